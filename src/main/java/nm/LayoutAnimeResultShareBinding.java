/*
 * Looks up the share row's five buttons once, by id, inside the given root; bind is the only way
 * to create it, since the constructor is private.
 */
package nm;

import android.view.View;

import dorneria.soft.evvafen.R;

/** Views of layout_anime_result_share: the save button and the four share buttons. */
public final class LayoutAnimeResultShareBinding {
    public final View rootView;
    public final View btnSave;
    public final View btnShareStory;
    public final View btnShareMessage;
    public final View btnShareFeed;
    public final View btnShareMore;

    private LayoutAnimeResultShareBinding(View rootView) {
        this.rootView = rootView;
        this.btnSave = rootView.findViewById(R.id.btn_save);
        this.btnShareFeed = rootView.findViewById(R.id.btn_share_feed);
        this.btnShareStory = rootView.findViewById(R.id.btn_share_story);
        this.btnShareMessage = rootView.findViewById(R.id.btn_share_message);
        this.btnShareMore = rootView.findViewById(R.id.btn_share_more);
    }

    /** Binds the included share row. */
    public static LayoutAnimeResultShareBinding bind(View rootView) {
        // Each call makes a new binding and repeats the five lookups, so callers keep the result
        // rather than binding again.
        return new LayoutAnimeResultShareBinding(rootView);
    }
}
