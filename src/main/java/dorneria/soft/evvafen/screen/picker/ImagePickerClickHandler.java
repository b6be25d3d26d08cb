/*
 * One Epoxy click listener class serving three kinds of picker items, forwarding each click to the
 * matching static handler on ImagePickerController. The type given at construction fixes both
 * which handler runs and which model and holder classes the click arguments are cast to.
 */
package dorneria.soft.evvafen.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import items.AlbumPhotosItemHolder;
import items.AlbumPhotosItemModel;
import items.AllAlbumsItemHolder;
import items.AllAlbumsItemModel;
import items.HeaderItemHolder;
import items.HeaderItemModel;

public final class ImagePickerClickHandler implements OnModelClickListener {
    public final ImagePickerController controller;
    public final int type;

    public ImagePickerClickHandler(ImagePickerController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // The type selects which picker item the listener was created for
        switch (this.type) {
            case 0:
                // Type 0 serves header items; the casts assume the clicked model and holder are of
                // that kind.
                ImagePickerController.onHeaderClick(this.controller, (HeaderItemModel) model, (HeaderItemHolder) parentView, clickedView, position);
                return;
            case 1:
                ImagePickerController.onAlbumPhotosClick(this.controller, (AlbumPhotosItemModel) model, (AlbumPhotosItemHolder) parentView, clickedView, position);
                return;
            default:
                // Any type other than 0 or 1 reaches this branch, so the type must match the model
                // the listener is attached to, or these casts throw ClassCastException.
                ImagePickerController.onAllAlbumsClick(this.controller, (AllAlbumsItemModel) model, (AllAlbumsItemHolder) parentView, clickedView, position);
                return;
        }
    }
}
