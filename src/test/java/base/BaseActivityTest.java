/*
 * Drives BaseActivity's error handling under Robolectric. A minimal subclass supplies the
 * SubscriptionViewModel from Koin and counts resetState calls. An error is then emitted from a
 * coroutine on the main scope. The main looper is idled after each step so the emission, the popup
 * and the retry click have all run before they are checked.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.subscription.SubscriptionViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import state.ErrorInfo;

/** The base screen's error path: a view model error shows the error popup, and its retry resets the screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Only the two hooks are filled in; resets records how many times the retry path reached
     * resetState.
     */
    public static class Screen extends BaseActivity {
        final SubscriptionViewModel model = KoinJavaComponent.get(SubscriptionViewModel.class);
        int resets;

        @Override
        public SubscriptionViewModel getViewModel() {
            return model;
        }

        @Override
        public void resetState() {
            resets++;
        }
    }

    @Test
    public void viewModelErrorShowsPopupWhoseRetryResets() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // emitError suspends, so it needs a coroutine. MainScope dispatches on the main looper,
        // which Robolectric keeps paused until the idle below.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> screen.model.emitError(1600, new ErrorInfo("No internet", null, null), continuation));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The title is not in the ErrorInfo passed, so the screen supplies it itself for error
        // code 1600.
        assertEquals("No connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the looper, so a second idle is needed before resets can
        // read 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.resets);
    }
}
