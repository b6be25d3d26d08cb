/*
 * Crop menu entry with id "Free" and its own title and icon; the controller selects it first and
 * resets to it.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class FreeRatio extends CropItem {

    public static final FreeRatio instance = new FreeRatio();

    public FreeRatio() {
        super("Free", R.string.editor_tool_crop_free, R.drawable.ic_ratio_free_normal);
    }
}
