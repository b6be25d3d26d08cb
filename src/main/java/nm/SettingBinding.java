/*
 * Resolves the settings layout's plan row, unlock banner, title text, watermark row, its divider
 * and back button from the given root once, exposing the root through ViewBinding's getRoot.
 */
package nm;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.UnlockProBannerView;

/** The settings screen's views (activity_setting), read by ViewStateCollector kind 7. */
public final class SettingBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final LinearLayout layoutPremiumPlan;
    public final UnlockProBannerView bannerUnlockPro;
    public final TextView tvProTitle;
    public final LinearLayout layoutWatermark;
    public final View dividerWaterMark;
    public final Button btnBack;

    public SettingBinding(@NonNull View root) {
        this.rootView = root;
        // The root is never cast here, so any view type works; each missing id yields a null
        // field.
        this.layoutPremiumPlan = root.findViewById(R.id.layoutPremiumPlan);
        this.bannerUnlockPro = root.findViewById(R.id.bannerUnlockPro);
        this.tvProTitle = root.findViewById(R.id.tvProTitle);
        this.layoutWatermark = root.findViewById(R.id.layoutWatermark);
        this.dividerWaterMark = root.findViewById(R.id.dividerWaterMark);
        this.btnBack = root.findViewById(R.id.btnBack);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the constructor's argument unchanged.
        return rootView;
    }
}
