/*
 * main starts a backend stub on a port it chooses and sets evvafen.backend to its URL. It then
 * runs start() in-process through JUnitCore, so the property exists before Robolectric builds the
 * Application. Afterwards it stops the stub, prints each failure's trace and exits with 0 or 1.
 * start() resolves the launcher activity through the package manager, lets the main looper drain,
 * prints every visible non-empty text depth-first and draws the decor view into a PNG.
 */
package dorneria.soft.evvafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would: the launcher activity of the manifest, under Robolectric, through
 * the real Application. Prints the texts the first screen shows and writes its screenshot to
 * target/app-start/first-screen.png, with the backend stand-in (stubs/backend) running and the app pointed at it
 * (evvafen.backend). Run by the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    public static void main(String[] args) throws IOException {
        // Set before JUnitCore starts Robolectric, which reads this property when it prepares its
        // Android classes.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String values = new String(Files.readAllBytes(Paths.get("src/main/res/values/network.xml")), StandardCharsets.UTF_8);
        // Takes the text of the first api_key string element, up to the next tag. If the file has
        // none, find() returns false and group(1) throws IllegalStateException.
        Matcher key = Pattern.compile("<string name=\"api_key\"[^>]*>([^<]+)</string>").matcher(values);
        key.find();
        // Port 0 is passed here; the address actually in use is read back through url().
        BackendStub backend = new BackendStub(0, key.group(1).trim());
        System.setProperty("evvafen.backend", backend.url());
        System.out.println("Backend stand-in: " + backend.url());
        Result result = JUnitCore.runClasses(AppStart.class);
        // Stopped whether or not the test passed, because runClasses reports failures in its
        // Result instead of throwing.
        backend.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        Context app = ApplicationProvider.getApplicationContext();
        // getLaunchIntentForPackage gives the manifest's launcher activity, so the first screen
        // follows the manifest and not a class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Runs the work the activity posted during setup, so the printed texts and the screenshot
        // show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("First screen: " + activity.getClass().getName());
        printTexts(root);

        File out = new File("target/app-start/first-screen.png");
        out.getParentFile().mkdirs();
        // Sized from the laid-out decor view. At the mdpi qualifier one dp is one pixel, so the
        // image covers the 360 by 640 window. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree. Buttons are TextViews too,
     * so their labels print under their own simple class names.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
