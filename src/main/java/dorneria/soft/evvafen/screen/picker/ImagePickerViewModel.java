/*
 * Album metadata flows from the image source into uiState, a MutableStateFlow of
 * ImagePickerUiModel seeded empty and read by the picker screen; choosing an album replaces only
 * the selection, and an album's images come as paged data. A picked image is copied into the cache
 * and handed to the shared ServiceHolder as the working file. The same ServiceHolder and
 * SubscriptionRepository go to the subscription base class and are returned by its overridden
 * getters.
 */
package dorneria.soft.evvafen.screen.picker;

import android.content.Context;
import android.net.Uri;

import app.subscription.SubscriptionViewModel;

import evvafen.jobs.ServiceHolder;
import core.ImageSource;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import gallery.Album;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.network.ApiService;

import dorneria.soft.evvafen.repository.SubscriptionRepository;

public final class ImagePickerViewModel extends SubscriptionViewModel {
    /**
     * Page size passed to PagingData in albumImages, so each load asks the image source for up to
     * 60 images.
     */
    public static final int PAGE_SIZE = 60;
    public final ApiService helper;
    public final ImageSource imageSource;
    public File photoFile;
    public Uri photoUri;
    public final ServiceHolder pickerState;
    public final SubscriptionRepository subscriptionRepository;
    public final MutableStateFlow uiState;

    public ImagePickerViewModel(ImageSource imageSource, SubscriptionRepository subscriptionRepository, ServiceHolder pickerState, Context context, ApiService helper) {
        super(pickerState, subscriptionRepository, context, helper);
        this.imageSource = imageSource;
        this.subscriptionRepository = subscriptionRepository;
        this.pickerState = pickerState;
        this.helper = helper;
        // Seeds the state with no albums and no selected album, so there is always a current value
        // to read.
        this.uiState = StateFlowKt.MutableStateFlow(new ImagePickerUiModel(CollectionsKt.emptyList(), null));
    }

    @Override
    public final ServiceHolder getBitmapHandler() {
        return this.pickerState;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository;
    }

    /** Reads the albums from MediaStore and selects the first (all images). */
    public final void loadAlbums(String allImagesName) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, frame) -> {
            List<Album> albums = this.imageSource.albums(allImagesName);
            // An empty album list leaves selectedAlbum null; StateFlow.setValue may be called from
            // the IO thread.
            this.uiState.setValue(new ImagePickerUiModel(albums, albums.isEmpty() ? null : albums.get(0)));
            return Unit.INSTANCE;
        });
    }

    public final void selectAlbum(Album album) {
        // Keeps the current album list, so a call before loadAlbums finishes pairs the album with
        // the empty seed list.
        ImagePickerUiModel model = (ImagePickerUiModel) this.uiState.getValue();
        this.uiState.setValue(new ImagePickerUiModel(model.allAlbums, album));
    }

    /**
     * Copies the picked image into the app's cache and makes it the working file that the service's
     * screen edits.
     */
    public final File usePickedImage(Uri image) throws IOException {
        // A fixed file name, so each pick overwrites the previous copy in the cache directory.
        File file = new File(this.context.getCacheDir(), "picked_image.jpg");
        try (InputStream input = this.context.getContentResolver().openInputStream(image);
             OutputStream output = new FileOutputStream(file)) {
            // openInputStream may return null; that case becomes a FileNotFoundException carrying
            // the URI, and the output stream is still closed.
            if (input == null) {
                throw new FileNotFoundException(image.toString());
            }
            // Copies with an 8192-byte buffer; an IOException here propagates and skips setting
            // the working file.
            ByteStreamsKt.copyTo(input, output, 8192);
        }
        // Runs only after both streams are closed, so the working file is complete when it is
        // handed over.
        this.pickerState.setWorkingFile(file);
        return file;
    }

    /** The album's images, read from MediaStore page by page. */
    public final Flow albumImages(Album album) {
        // Emits a single PagingData whose loader passes each request's offset and size straight to
        // imageSource.images for this album.
        return FlowKt.flowOf(new PagingData(PAGE_SIZE, (offset, loadSize, frame) -> this.imageSource.images(album, (Integer) offset, (Integer) loadSize)));
    }
}
