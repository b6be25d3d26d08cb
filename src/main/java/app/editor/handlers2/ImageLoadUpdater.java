/*
 * Coroutine body that asks ImageRepository.createGraphicInfo for a save result from a bitmap and
 * image URI. On a non-null result it marks the current history state as saved, publishes the
 * result to the save-gallery state with the popup flag on, and opens the "editor" screen. A null
 * result changes nothing.
 */
package app.editor.handlers2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.graphics.Bitmap;


import gallery.SaveImageResult;


import repository.ImageRepository;

import dorneria.soft.evvafen.screen.photoeditor.EditorState;

public final class ImageLoadUpdater extends SuspendLambda
        implements Function2<Object, Object, Object> {
    
    public final EditorViewModel owner;
    public final Bitmap bitmap;
    public final String imageUri;

    public ImageLoadUpdater(
            EditorViewModel viewModel,
            Bitmap src, 
            String imageUri,
            Continuation completion) {
        super(2, completion);
        this.owner = viewModel;
        this.bitmap = src;
        this.imageUri = imageUri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageLoadUpdater updater = (ImageLoadUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = ej.n_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Bitmap src = this.bitmap;
        String imageUri = this.imageUri;
        return new ImageLoadUpdater(
                this.owner, src, imageUri, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EditorState state;
        MutableStateFlow uiState;
        Object currentValue;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);

        SaveImageResult saveInfo =
                ImageRepository.createGraphicInfo(this.owner.repository, this.bitmap, this.imageUri, null, 12);
        // The history entry is recorded before the UI model is published, and only when a result
        // exists.
        if (saveInfo != null) {
            state = (EditorState) owner.history.current();
            if (state != null) {
                owner.savedStates.add(state);
            }
            // The new value does not depend on the old one, so the loop only retries when another
            // write lands between the read and compareAndSet. It always ends with the new model
            // stored.
            do {
                uiState = this.owner.getSaveGalleryState();
                currentValue = uiState.getValue();
            } while (!uiState.compareAndSet(
                    currentValue, new EditorSaveGalleryUiModel(saveInfo, true)));
            this.owner.openScreen("editor");
        }
        return ej.n_2.a;
    }
}
