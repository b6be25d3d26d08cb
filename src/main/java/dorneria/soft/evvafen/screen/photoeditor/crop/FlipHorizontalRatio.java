/*
 * Crop menu entry with id "Flip", a horizontal-flip title string and icon, plus one shared
 * instance.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class FlipHorizontalRatio extends CropItem {

    public static final FlipHorizontalRatio instance = new FlipHorizontalRatio();

    public FlipHorizontalRatio() {
        super("Flip", R.string.editor_tool_crop_flip_horizontal, R.drawable.ic_ratio_flip_horizontal);
    }
}
