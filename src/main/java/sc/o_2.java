package sc;

import android.view.View;

import dorneria.soft.evvafen.screen.photoeditor.crop.CropItem;
import dorneria.soft.evvafen.screen.photoeditor.crop.CropMenuEpoxyController;

/** Click lambdas of menu rows; kind 5 is a ratio of the crop menu (CropMenuEpoxyController.onRatioClick). */
public final class o_2 implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object item;

    public o_2(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            CropMenuEpoxyController.onRatioClick((CropMenuEpoxyController) owner, (CropItem) item, view);
            return;
        }
        throw new IllegalArgumentException("unknown click kind " + kind);
    }
}
