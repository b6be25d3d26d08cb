// Stand-in for androidx.media3.ui.PlayerView (androidx.media3 is not served): a frame in place of the
// video surface of layouts and bindings that plays a local video file with the platform VideoView,
// looping; play(path) and stop() are what the result screens' video pages call.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Unlike media3's PlayerView, which displays a Player set on it, this stub plays files itself
 * through a VideoView.
 */
public class PlayerView extends FrameLayout {
    private final VideoView videoView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the video file at path from its start. */
    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
    }
}
