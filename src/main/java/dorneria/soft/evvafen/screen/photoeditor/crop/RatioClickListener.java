/*
 * Binds one ratio to its row. onClick hands the controller, that ratio and the clicked view to
 * CropMenuEpoxyController.onRatioClick, which does the work.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import android.view.View;

/** Click listener of one ratio row of the crop menu: CropMenuEpoxyController.onRatioClick. */
public final class RatioClickListener implements View.OnClickListener {
    private final CropMenuEpoxyController controller;
    private final CropItem ratio;

    public RatioClickListener(CropMenuEpoxyController controller, CropItem ratio) {
        this.controller = controller;
        this.ratio = ratio;
    }

    @Override
    public void onClick(View view) {
        CropMenuEpoxyController.onRatioClick(controller, ratio, view);
    }
}
