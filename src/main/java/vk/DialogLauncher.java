package vk;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.function.Supplier;

/** Shows a new instance of one dialog fragment under a tag. */
public final class DialogLauncher {
    private final Supplier<? extends DialogFragment> factory;

    public DialogLauncher(Supplier<? extends DialogFragment> factory) {
        this.factory = factory;
    }

    public DialogFragment show(FragmentManager manager, String tag) {
        DialogFragment dialog = factory.get();
        dialog.show(manager, tag);
        return dialog;
    }
}
