package kg;

import android.content.Context;
import android.content.Intent;

/** The app's merged helpers: j0 = the intent that opens the premium plans screen. */
public final class l_2 {
    private l_2() {}

    public static Intent j0(String source, boolean enablePopup, Context context) {
        return new Intent().setClassName(context, "dorneria.soft.evvafen.screen.premium.PremiumPlanActivity")
                .putExtra("source", source)
                .putExtra("enable_popup", enablePopup);
    }
}
