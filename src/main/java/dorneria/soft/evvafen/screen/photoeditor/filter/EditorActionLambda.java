/*
 * A zero-argument function whose behaviour is chosen by the type code given at construction, with
 * the target cast to the class that code expects. Types 0 to 4 and 6 build and return an object:
 * either a FilterCacheHolder from a FilterViewModel's context, or an Epoxy controller wired with a
 * callback that points back at the target view, fragment or activity. Type 5, type 7 and any other
 * code run performAction for its side effect and return one fixed value. A code paired with the
 * wrong target class fails with a ClassCastException on the first call.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import af.a_2;

import ej.n_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

import lambdas.IndexedCallback;

import kotlin.jvm.functions.Function1;

import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler;
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorNavigationEpoxyController;
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerMenuView;
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabEpoxyController;
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItemEpoxyController;
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItemFragment;
import dorneria.soft.evvafen.screen.photoeditor.text.pager.TextItemEpoxyController;
import dorneria.soft.evvafen.screen.photoeditor.text.pager.TextPagerCallback;
import dorneria.soft.evvafen.screen.picker.ImagePermissionHelper;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoActivity;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoColorEpoxyController;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoLambda;
import dorneria.soft.evvafen.screen.removebg.customview.EditBackgroundView;
import dorneria.soft.evvafen.screen.restore.RestorationActivity;

import config.RemoteConfig;

public final class EditorActionLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in both invoke and performAction. Codes 0 to 7 have their own cases, and
     * any other code falls to the default, which finishes a RestorationActivity.
     */
    public final int type;
    /**
     * Held as Object and cast in each branch, so each code needs its class: 0 FilterViewModel, 1
     * EditorMainBottomNavigationView, 2 StickerMenuView, 3 StickerItemFragment, 4
     * TextPagerCallback, 5 ImagePermissionHelper, 6 ProfilePhotoActivity, 7 EditBackgroundView,
     * and any other code RestorationActivity.
     */
    public final Object target;

    public EditorActionLambda(Object obj, int i) {
        super(0);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int i = this.type;
        Object obj2 = this.target;
        Object unit = n_2.a;
        switch (i) {
            case 0:
                // Each call builds a new holder, so the holder is shared only if the caller
                // invokes this once and keeps the result.
                obj = new FilterCacheHolder(((FilterViewModel) obj2).context);
                return obj;
            case 1:
                EditorNavigationEpoxyController editorNavigationEpoxyController = new EditorNavigationEpoxyController();
                EditorMainBottomNavigationView editorMainBottomNavigationView = (EditorMainBottomNavigationView) obj2;
                // Setting callbacks goes through a rebuild-on-change delegate, so the controller
                // schedules a model build as soon as it is wired here.
                editorNavigationEpoxyController.setCallbacks(new EditorClickHandler(editorMainBottomNavigationView, 2));
                return editorNavigationEpoxyController;
            case 2:
                StickerTabEpoxyController stickerTabEpoxyController = new StickerTabEpoxyController();
                StickerMenuView stickerMenuView = (StickerMenuView) obj2;
                stickerTabEpoxyController.setCallbacks(new IndexedCallback(stickerMenuView, 20));
                return stickerTabEpoxyController;
            case 3:
                StickerItemEpoxyController stickerItemEpoxyController = new StickerItemEpoxyController();
                StickerItemFragment stickerItemFragment = (StickerItemFragment) obj2;
                stickerItemEpoxyController.setCallbacks(new EditorClickHandler(stickerItemFragment, 4));
                return stickerItemEpoxyController;
            case 4:
                TextItemEpoxyController textItemEpoxyController = new TextItemEpoxyController();
                TextPagerCallback textPagerCallback = (TextPagerCallback) obj2;
                textItemEpoxyController.setCallbacks(new EditorClickHandler(textPagerCallback, 6));
                return textItemEpoxyController;
            case 5:
                // The three side-effect branches all delegate to performAction, which switches on
                // the same type code again.
                performAction();
                return unit;
            case 6:
                ProfilePhotoColorEpoxyController profilePhotoColorEpoxyController = new ProfilePhotoColorEpoxyController();
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) obj2;
                RemoteConfig configProvider = RemoteConfig.INSTANCE;
                // A null colour list from remote config becomes empty, so the controller shows no
                // colours and nothing is preselected below.
                List colors = RemoteConfig.getConfig().getColors();
                if (colors == null) {
                    colors = CollectionsKt.emptyList();
                }
                profilePhotoColorEpoxyController.setColors(colors);
                profilePhotoColorEpoxyController.setCallbacks(new ProfilePhotoLambda(profilePhotoActivity, 0));
                // Only the first colour is preselected. With an empty list str is null and the
                // preview card keeps its background. Color.parseColor throws
                // IllegalArgumentException for a string that is not a colour such as "#RRGGBB".
                String str = (String) CollectionsKt.firstOrNull(profilePhotoColorEpoxyController.getColors());
                if (str != null) {
                    profilePhotoColorEpoxyController.setSelectedItem(str);
                    int activityFlags = ProfilePhotoActivity.CLASS_FLAGS;
                    profilePhotoActivity.getBinding().colorPreviewCard.setCardBackgroundColor(Color.parseColor(str));
                }
                return profilePhotoColorEpoxyController;
            case 7:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }

    /**
     * Runs the side effect for types 5 and 7, and finishes the target as a RestorationActivity for
     * any other code.
     */
    public final void performAction() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 5:
                ImagePermissionHelper imagePermissionHelper = (ImagePermissionHelper) obj;
                // Opens the system app-details settings screen for this app, addressed by a
                // "package" URI built from the activity's own package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", imagePermissionHelper.activity.getPackageName(), null);
                a_2.j(fromParts, "fromParts(...)");
                intent.setData(fromParts);
                imagePermissionHelper.activity.startActivity(intent);
                return;
            case 7:
                EditBackgroundView editBackgroundView = (EditBackgroundView) obj;
                // With no listener registered nothing happens. Otherwise the listener receives the
                // view's current transform from the static helper, and its return value is
                // ignored.
                Function1 backgroundTransformListener = editBackgroundView.getBackgroundTransformListener();
                if (backgroundTransformListener != null) {
                    backgroundTransformListener.invoke(EditBackgroundView.currentTransform(editBackgroundView));
                    return;
                }
                return;
            default:
                ((RestorationActivity) obj).finish();
                return;
        }
    }
}
