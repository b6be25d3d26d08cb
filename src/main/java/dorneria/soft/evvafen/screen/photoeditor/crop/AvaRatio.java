/*
 * Crop menu entry with id "Ava", a fixed title string and an icon, plus one shared instance.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class AvaRatio extends CropItem {

    public static final AvaRatio instance = new AvaRatio();

    public AvaRatio() {
        super("Ava", R.string.editor_tool_crop_flip_avar, R.drawable.ic_ratio_ava);
    }
}
