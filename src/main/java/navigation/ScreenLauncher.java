/*
 * Builds explicit intents by class-name string for the picker, each service screen and the plans
 * screen, so these classes need not be referenced directly. The service name travels under
 * EXTRA_SERVICE from the picker's intent to the service screen's, and serviceScreen maps that name
 * to the target class. A class name that does not match a declared activity fails only when the
 * intent is started.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents between screens: the image picker for a service, and the service's own screen for the
 * picked image.
 */
public final class ScreenLauncher {
    public static final String EXTRA_SERVICE = "SERVICE";

    private ScreenLauncher() {
    }

    /** The image picker; the picked image goes to the screen of [service]. */
    public static Intent imagePickerIntent(Context context, String service) {
        return new Intent().setClassName(context, "dorneria.soft.evvafen.screen.picker.ImagePickerActivity")
                .putExtra(EXTRA_SERVICE, service);
    }

    /** The screen of [service] with [image] as its data (the service's screens read intent.data). */
    public static Intent serviceIntent(Context context, String service, Uri image) {
        // The extra_is_photo_selected flag is always set to true on this path.
        return new Intent().setClassName(context, serviceScreen(service))
                .setData(image)
                .putExtra(EXTRA_SERVICE, service)
                .putExtra("extra_is_photo_selected", true);
    }

    /** The premium plans screen, opened from [source]; [enablePopup] lets it offer its popup. */
    public static Intent premiumPlanIntent(Context context, String source, boolean enablePopup) {
        return new Intent().setClassName(context, "dorneria.soft.evvafen.screen.premium.PremiumPlanActivity")
                .putExtra("source", source)
                .putExtra("enable_popup", enablePopup);
    }

    /** The class name of the screen that serves [service]; remove_object when unknown. */
    public static String serviceScreen(String service) {
        // Every name below is appended to this package prefix, so restyle yields
        // dorneria.soft.evvafen.screen.restyle.RestyleActivity.
        String screen = "dorneria.soft.evvafen.screen.";
        // A null service is switched as an empty string, so it reaches the default instead of
        // throwing NullPointerException; matching is case-sensitive, so "Editor" also reaches the
        // default.
        switch (service == null ? "" : service) {
            case "editor":
                return screen + "photoeditor.EditorActivity";
            case "enhance_image":
                return screen + "enhance.EnhanceImageActivity";
            case "anime":
                return screen + "anime.effects.EffectSelectionActivity";
            case "remove_background":
                return screen + "removebg.RemoveBackgroundActivity";
            case "restoration":
                return screen + "restore.RestorationActivity";
            case "restyle":
                return screen + "restyle.RestyleActivity";
            case "sky_wizard":
                return screen + "skywizard.SkyWizardActivity";
            case "profile_photo":
                return screen + "profilephoto.ProfilePhotoActivity";
            default:
                // remove_object, remove_text and remove_wire: RemoveObjectActivity picks its tab
                return screen + "editor.RemoveObjectActivity";
        }
    }
}
