package app.editor.handlers2;

import dorneria.soft.evvafen.network.model.EditorSticker;

/**
 * Has no members of its own. It fixes the type argument of Gson's TypeToken to EditorSticker.
 */
public final class EditorStickerList extends com.google.gson.reflect.TypeToken<EditorSticker> {
}
