// Stand-in for androidx.databinding:viewbinding (not served): the interface of generated bindings.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
