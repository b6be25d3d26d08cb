/*
 * Crop menu entry with id "Post", its own title string and icon, plus one shared instance.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class PostRatio extends CropItem {

    public static final PostRatio instance = new PostRatio();

    public PostRatio() {
        super("Post", R.string.editor_tool_crop_flip_post, R.drawable.ic_ratio_post);
    }
}
