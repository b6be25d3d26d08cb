/*
 * Crop menu entry with id "Rotate", its own title string and icon, plus one shared instance.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class RotateRatio extends CropItem {

    public static final RotateRatio instance = new RotateRatio();

    public RotateRatio() {
        super("Rotate", R.string.editor_tool_crop_rotate, R.drawable.ic_ratio_rotate);
    }
}
