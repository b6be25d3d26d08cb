/*
 * Looks up each view by id inside the given root when constructed; findViewById returns null for
 * an id the layout lacks, so those fields can be null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dorneria.soft.evvafen.R;

/** The restoration screen's views (activity_restoration), read by UiStateHandler kind 10. */
public final class RestorationBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final LinearLayout blockView;
    public final TextView tvMessage;
    public final TextView btnRetry;
    public final TextView btnImage;
    public final TextView btnVideo;
    public final Button btnSave;
    public final Button btnBack;
    public final SaveCounterBinding saveCounter;

    public RestorationBinding(@NonNull View root) {
        this.rootView = root;
        this.blockView = root.findViewById(R.id.blockView);
        this.tvMessage = root.findViewById(R.id.tvMessage);
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.btnImage = root.findViewById(R.id.btnImage);
        this.btnVideo = root.findViewById(R.id.btnVideo);
        this.btnSave = root.findViewById(R.id.btnSave);
        this.btnBack = root.findViewById(R.id.btnBack);
        // SaveCounterBinding searches inside the view it is given, so the layout must contain the
        // saveCounter view or bind throws NullPointerException.
        this.saveCounter = SaveCounterBinding.bind(root.findViewById(R.id.saveCounter));
    }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
