package nm;

import android.view.View;

import dorneria.soft.evvafen.R;

/**
 * Views of layout_anime_result_share, under the names the result screen uses: c save, g feed,
 * e story, f message, h more.
 */
public final class LayoutAnimeResultShareBinding {
    public final View rootView;
    public final View c;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    private LayoutAnimeResultShareBinding(View rootView) {
        this.rootView = rootView;
        this.c = rootView.findViewById(R.id.btn_save);
        this.g = rootView.findViewById(R.id.btn_share_feed);
        this.e = rootView.findViewById(R.id.btn_share_story);
        this.f = rootView.findViewById(R.id.btn_share_message);
        this.h = rootView.findViewById(R.id.btn_share_more);
    }

    /** Binds the included share row. */
    public static LayoutAnimeResultShareBinding a(View rootView) {
        return new LayoutAnimeResultShareBinding(rootView);
    }
}
