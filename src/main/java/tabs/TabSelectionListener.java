/*
 * One listener class serves two tab bars: it picks its action by the kind given at construction
 * and casts the owner to the matching fragment.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import maineditor.BrushMode;

/** Tab changes by kind: 5 picks the background editor's tab, 6 picks the main editor's brush mode (erase, restore). */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private final Object owner;
    private final int kind;

    public TabSelectionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any kind other than 5 takes the brush path, so the owner must then be a
        // RemoveBackgroundMainEditorFragment or the cast throws ClassCastException.
        switch (kind) {
            case 5:
                ((EditBackgroundFragment) owner).getViewModel().selectTab(tab.getPosition());
                return;
            // The tab position indexes BrushMode.values(), so the tabs must follow the enum's
            // order. Position 0 picks the first constant.
            default:
                ((RemoveBackgroundMainEditorFragment) owner).getMainModel().setBrushMode(BrushMode.values()[tab.getPosition()]);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
