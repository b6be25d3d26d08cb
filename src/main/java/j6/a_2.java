package j6;

import android.view.View;

/** The app's name for androidx.viewbinding.ViewBinding (not served): a binding's root view. */
public interface a_2 {
    View getRoot();
}
