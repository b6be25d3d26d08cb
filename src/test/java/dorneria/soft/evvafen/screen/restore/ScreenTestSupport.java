/*
 * Shared setup for the screen tests. startBackend builds a BackendStub with port argument 0 and
 * the app's api_key, then publishes its URL through the system property the network module reads.
 * stopBackend clears that property before stopping the server, so the two are paired around each
 * test. pickedPhoto writes a 40x40 PNG, makes it the ServiceHolder working file through Koin and
 * returns an intent for the given screen with the file's URI as data. waitFor pumps the main
 * looper while polling a condition.
 */
package dorneria.soft.evvafen.screen.restore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.network.NetworkModuleKt;
import backend.BackendStub;
import dorneria.soft.evvafen.R;
import evvafen.jobs.ServiceHolder;

/** The backend stand-in and a picked photo for the other screens' tests. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    public static BackendStub startBackend() throws java.io.IOException {
        Context context = ApplicationProvider.getApplicationContext();
        BackendStub stub = new BackendStub(0, context.getString(R.string.api_key));
        // Tests call this in @Before, before building any activity, so the URL is in place when
        // the screen first reaches the network.
        System.setProperty(NetworkModuleKt.BACKEND_PROPERTY, stub.url());
        return stub;
    }

    public static void stopBackend(BackendStub stub) {
        // The property is cleared first, so nothing set up later keeps the stopped server's URL.
        System.clearProperty(NetworkModuleKt.BACKEND_PROPERTY);
        stub.stop();
    }

    /** A photo with a blue sky over green ground and one dark speck, made the working file as the picker does. */
    public static Intent pickedPhoto(Class<?> screen) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            // Rows 0..19 are sky blue (90,160,240) and rows 20..39 green (40,140,40). The sky
            // tests read (5,5) and (5,35) on either side of that line.
            for (int x = 0; x < 40; x++) photo.setPixel(x, y, y < 20 ? Color.rgb(90, 160, 240) : Color.rgb(40, 140, 40));
        }
        photo.setPixel(30, 30, Color.BLACK);
        // The fixed name in the cache dir means each call overwrites the previous photo, and
        // ProfilePhotoActivityTest overwrites it again with its own image.
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ServiceHolder) org.koin.java.KoinJavaComponent.get(ServiceHolder.class)).setWorkingFile(file);
        return new Intent(context, screen).setData(Uri.fromFile(file));
    }

    /** Runs the main looper until condition holds (the stand-in answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 15-second deadline; past it the test fails with AssertionError instead of hanging.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            // idle() runs every main-looper task due now, delivering results that server threads
            // posted back; the 20 ms sleep gives those threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
