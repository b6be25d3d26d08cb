/*
 * Crop menu entry with id "Original", its own title string and icon, plus one shared instance.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class OriginalRatio extends CropItem {

    public static final OriginalRatio instance = new OriginalRatio();

    public OriginalRatio() {
        super("Original", R.string.editor_tool_crop_origin, R.drawable.ic_ratio_original);
    }
}
