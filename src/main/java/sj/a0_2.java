/*
 * Provides three stateless forwarders. D returns the view model's scope, which is cancelled when
 * the view model is cleared; G asks app.util whether the device is online; O treats null as false.
 */
package sj;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** Forwarding facade: D = androidx.lifecycle viewModelScope, G = app.util.isOnline, O = Boolean? == true. */
public final class a0_2 {
    private a0_2() {}

    public static CoroutineScope D(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static boolean G(Context context) {
        return app.util.NetworkKt.isOnline(context);
    }

    public static boolean O(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
