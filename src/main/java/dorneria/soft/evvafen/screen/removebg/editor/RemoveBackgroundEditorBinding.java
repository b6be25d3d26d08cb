/*
 * Wraps the remove-background editor's layout. Every view goes to EditorBinding's constructor
 * unchanged, and six of them are also kept in public final fields typed as the concrete classes
 * the editor uses. The fields hold the same objects the superclass receives, so a view reached
 * either way is one instance. The editor view arrives as vSnapPad and is exposed as editorView,
 * and the slider is exposed as sliderView; the other four keep their names.
 */
package dorneria.soft.evvafen.screen.removebg.editor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import dorneria.soft.evvafen.customview.MiniMapImageView;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView;
import nm.EditorBinding;

/**
 * nm.EditorBinding's remove-background layout (its third constructor), with the views the editor
 * fragment reads under their own types and names.
 */
public class RemoveBackgroundEditorBinding extends EditorBinding {
    public final RemoveBackgroundEditorView editorView;
    public final TabLayout tabLayout;
    public final Slider sliderView;
    public final MiniMapImageView minimap;
    public final View blockView;
    public final TextView btnRetry;

    public RemoveBackgroundEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
            @NonNull View blockView, @NonNull View brushSize, @NonNull TextView brushSizeTitle,
            @NonNull ImageView btnCrop, @NonNull ImageView btnRefresh, @NonNull TextView btnRetry,
            @NonNull MaterialButton editBackground, @NonNull MiniMapImageView minimap,
            @NonNull ImageButton preview, @NonNull ImageButton redo, @NonNull SaveButton save,
            @NonNull Slider slider, @NonNull TabLayout tabLayout, @NonNull TextView tabLayoutDes,
            @NonNull Toolbar toolbar, @NonNull ImageButton undo, @NonNull RemoveBackgroundEditorView vSnapPad) {
        // The argument order must match EditorBinding's constructor exactly. Several parameters
        // share a type (ImageButton, TextView, View), so a swap would still compile but bind the
        // wrong view.
        super(rootView, back, blockView, brushSize, brushSizeTitle, btnCrop, btnRefresh, btnRetry,
                editBackground, minimap, preview, redo, save, slider, tabLayout, tabLayoutDes, toolbar, undo,
                vSnapPad);
        this.editorView = vSnapPad;
        this.tabLayout = tabLayout;
        this.sliderView = slider;
        this.minimap = minimap;
        this.blockView = blockView;
        this.btnRetry = btnRetry;
    }
}
