// Stand-in for androidx.media3.ui.PlayerView (androidx.media3 is not served): a plain frame that
// takes the place of the video surface in layouts and bindings; it plays nothing.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
