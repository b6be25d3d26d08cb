package app.security;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.CloseableKt;

public final class FileCopier {
    public final Context context;

    public FileCopier(Application application) {
        this.context = application;
    }

    // Writes the contents of the file into the stream, then closes the stream.
    public static void copy(OutputStream outputStream, File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fis.read(buffer);
                if (read <= 0) break;
                outputStream.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            try {
                // The caught throwable is rethrown unchanged; the finally first closes the output
                // stream (adding any close failure to it as suppressed), then the input file.
                throw e;
            } finally {
                CloseableKt.closeFinally(outputStream, e);
                fis.close();
            }
        }
        CloseableKt.closeFinally(outputStream, null);
        fis.close();
    }
}
