package dorneria.soft.evvafen.customview.layer.editor;

/** One text style of the photo editor's text menu, known by its id. */
public class TextStyleBuilder {
    public final int id;

    public TextStyleBuilder(int id) {
        this.id = id;
    }
}
