package app.editor.handlers2;

import android.graphics.Bitmap;

import dk.b0_2;

import gallery.SaveImageResult;

import gk.k1_2;

import repository.ImageRepository;

import dorneria.soft.evvafen.screen.photoeditor.EditorState;

/**
 * Coroutine block that turns bitmap and imageUri into a save result and shows it.
 */
public final class ImageLoadUpdater extends kj.h_2
        implements rj.e_2 {
    
    public final EditorViewModel owner;
    public final Bitmap bitmap;
    public final String imageUri;

    public ImageLoadUpdater(
            EditorViewModel viewModel,
            Bitmap src, 
            String imageUri,
            ij.e_2 completion) {
        super(2, completion);
        this.owner = viewModel;
        this.bitmap = src;
        this.imageUri = imageUri;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        ImageLoadUpdater updater = (ImageLoadUpdater) h((b0_2) obj, (ij.e_2) obj2);
        ej.n_2 unit = ej.n_2.a;
        updater.j(unit);
        return unit;
    }

    @Override
    public final ij.e_2 h(Object obj, ij.e_2 completion) {
        Bitmap src = this.bitmap;
        String imageUri = this.imageUri;
        return new ImageLoadUpdater(
                this.owner, src, imageUri, completion);
    }

    @Override
    public final Object j(Object obj) {
        EditorState state;
        k1_2 uiState;
        Object currentValue;
        jj.a_2 coroutineSuspended = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);

        // A null result means nothing below runs: no state is marked saved and no screen opens.
        SaveImageResult saveInfo =
                ImageRepository.createGraphicInfo(this.owner.repository, this.bitmap, this.imageUri, null, 12);
        if (saveInfo != null) {
            // Marks the current history entry saved before the popup is shown.
            state = (EditorState) owner.history.current();
            if (state != null) {
                owner.savedStates.add(state);
            }
            // Re-reads and retries until j returns true. The new model does not depend on the
            // value read.
            do {
                uiState = this.owner.uiState;
                currentValue = uiState.getValue();
            } while (!uiState.j(
                    currentValue, new EditorSaveGalleryUiModel(saveInfo, true)));
            // Opened only after uiState holds the popup model.
            this.owner.openScreen("editor");
        }
        return ej.n_2.a;
    }
}
