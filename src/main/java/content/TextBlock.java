package content;

import androidx.compose.material3.v2_2;

import callbacks.Callback3;
import core.NoValue;
import runtime.UiComposer;

/** A row's text content (a button's label): the text in the current text style. */
public final class TextBlock implements Callback3 {
    public final String text;
    public final int kind;

    public TextBlock(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object call(Object scope, Object composer, Object flags) {
        v2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                (UiComposer) composer, 0, 0, 0x1fffe);
        return NoValue.INSTANCE;
    }
}
