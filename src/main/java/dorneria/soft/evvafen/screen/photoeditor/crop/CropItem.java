/*
 * Base type for crop menu entries. Each holds an id, a title string resource and an icon resource,
 * and resolveTitle turns the resource into text through a Context. Subclasses may override the
 * getters, as FixedRatio does, so callers should read the getters rather than the fields.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import android.content.Context;

public abstract class CropItem {

    public final String ratioId;
    public final int titleRes;
    public final int iconRes;

    public CropItem(String ratioId, int titleRes, int iconRes) {
        this.ratioId = ratioId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public String getRatioId() {
        return this.ratioId;
    }

    public String resolveTitle(Context context) {
        af.a_2.k(context, "context");
        String title = context.getString(this.titleRes);
        af.a_2.j(title, "getString(...)");
        return title;
    }
}
