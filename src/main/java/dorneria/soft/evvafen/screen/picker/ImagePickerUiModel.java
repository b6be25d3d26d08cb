/*
 * Immutable picker screen state: the list of all albums plus the selected album, which may be
 * null. Equality, hashing and toString cover both fields, so a MutableStateFlow holding it treats
 * an equal new state as no change.
 */
package dorneria.soft.evvafen.screen.picker;

import af.a_2;

import java.util.List;

import gallery.Album;

public final class ImagePickerUiModel {
    public final List allAlbums;
    public final Album selectedAlbum;

    @Override
    public final int hashCode() {
        int hashCode = this.allAlbums.hashCode() * 31;
        Album album = this.selectedAlbum;
        // A null selection adds 0; for example an empty album list and no selection gives 1 * 31 +
        // 0 = 31.
        return hashCode + (album == null ? 0 : album.hashCode());
    }

    @Override
    public final String toString() {
        return "ImagePickerUiModel(allAlbums=" + this.allAlbums + ", selectedAlbum=" + this.selectedAlbum + ")";
    }

    public ImagePickerUiModel(List allAlbums, Album selectedAlbum) {
        a_2.k(allAlbums, "allAlbums");
        this.allAlbums = allAlbums;
        this.selectedAlbum = selectedAlbum;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) other;
        return a_2.c(this.allAlbums, imagePickerUiModel.allAlbums) && a_2.c(this.selectedAlbum, imagePickerUiModel.selectedAlbum);
    }
}
