/*
 * A text view preset as a centred banner, with its text and colours taken from resources; what a
 * click does is up to the listener set on it.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import dorneria.soft.evvafen.R;

/** The "Unlock Pro" banner; a click opens the plans (its listener). */
public class UnlockProBannerView extends AppCompatTextView {
    public UnlockProBannerView(Context context) {
        this(context, null);
    }

    public UnlockProBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These calls run after super, so they override any gravity, text or colours given in the
        // layout XML.
        setGravity(Gravity.CENTER);
        setText(R.string.unlock_pro_banner);
        setBackgroundColor(ContextCompat.getColor(context, R.color.remove_button_pro));
        setTextColor(ContextCompat.getColor(context, R.color.snap_on_control));
    }
}
