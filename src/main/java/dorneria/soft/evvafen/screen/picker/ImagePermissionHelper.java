/*
 * Checks and requests the permissions the picker needs to read images, choosing the set by Android
 * API level. requestStoragePermissions answers through the callback at once with true when all are
 * already granted; otherwise it asks through Dexter and leaves the answer to
 * PermissionResultListener, which receives this helper so it can reach the activity.
 */
package dorneria.soft.evvafen.screen.picker;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import af.a_2;

import com.karumi.dexter.Dexter;

import java.util.Collection;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

public final class ImagePermissionHelper {
    public final AppCompatActivity activity;

    public ImagePermissionHelper(AppCompatActivity activity) {
        a_2.k(activity, "activity");
        this.activity = activity;
    }

    public final boolean hasStoragePermissions() {
        Iterable permissions;
        // API level 33 and later use READ_MEDIA_IMAGES alone; 32 and below need both external
        // storage permissions.
        if (Build.VERSION.SDK_INT > 32) {
            permissions = CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"});
        }
        for (Object permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted ends the
            // check with false.
            if (ContextCompat.checkSelfPermission(this.activity, (String) permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public final void requestStoragePermissions(Function1 callback) {
        if (hasStoragePermissions()) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        Iterable permissions;
        // This list must stay the same as the one hasStoragePermissions checks, or a granted
        // request could still read as missing.
        if (Build.VERSION.SDK_INT > 32) {
            permissions = CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"});
        }
        Dexter.withContext(this.activity).withPermissions((Collection) permissions).withListener(new PermissionResultListener(callback, this)).check();
    }
}
