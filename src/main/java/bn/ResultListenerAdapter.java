package bn;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function1;

/** A fragment-result listener; kind 1 hands the Boolean posted under the request key on. */
public final class ResultListenerAdapter implements FragmentResultListener {
    public final int kind;
    public final Function1<Object, ?> callback;

    @SuppressWarnings("unchecked")
    public ResultListenerAdapter(int kind, Function1<?, ?> callback) {
        this.kind = kind;
        this.callback = (Function1<Object, ?>) callback;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (kind == 1) {
            callback.invoke(result.getBoolean(requestKey));
        } else {
            callback.invoke(result);
        }
    }
}
