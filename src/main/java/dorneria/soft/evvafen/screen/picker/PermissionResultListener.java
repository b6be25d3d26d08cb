/*
 * Dexter listener that turns a multiple-permission report into one boolean for the caller's
 * callback. A full grant answers true; any other report answers false, and when some permission is
 * permanently denied while the activity is at least started, it first logs a popup event and shows
 * a PermissionDialog whose action is wired to the helper.
 */
package dorneria.soft.evvafen.screen.picker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dialogs.PermissionDialog;

import java.util.List;

import ld.a_2;

import kotlin.jvm.functions.Function1;

import sj.a0_2;

import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda;

public final class PermissionResultListener implements MultiplePermissionsListener {
    public final Function1 callback;
    public final ImagePermissionHelper permissionHelper;

    public PermissionResultListener(Function1 callback, ImagePermissionHelper permissionHelper) {
        this.callback = callback;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        if (token != null) {
            // Continues the request without showing any rationale of its own.
            token.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (a0_2.O(report != null ? Boolean.valueOf(report.areAllPermissionsGranted()) : null)) {
            this.callback.invoke(Boolean.TRUE);
            return;
        }
        if (a0_2.O(report != null ? Boolean.valueOf(report.isAnyPermissionPermanentlyDenied()) : null)) {
            ImagePermissionHelper imagePermissionHelper = this.permissionHelper;
            AppCompatActivity activity = imagePermissionHelper.activity;
            // The dialog is only shown while the activity is at least started
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                Bundle bundle = new Bundle();
                a_2.a().a.b(null, "POPUP_PERMISSION_LAUNCH", bundle, false);
                PermissionDialog permissionDialog = new PermissionDialog();
                permissionDialog.show(activity.getSupportFragmentManager(), "");
                // The action is attached after show, with the helper that holds the activity.
                permissionDialog.onAction = new EditorActionLambda(imagePermissionHelper, 5);
            }
        }
        // Reached by every report that is not a full grant, dialog or not, so the callback runs
        // once per report.
        this.callback.invoke(Boolean.FALSE);
    }
}
