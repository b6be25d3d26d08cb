/*
 * Touch listener for the remove-background preview. owner must be a
 * RemoveBackgroundMainEditorFragment; the editor view is read from its binding on every touch, so
 * the listener follows a recreated view.
 */
package com.google.android.material.textfield;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/** Touch handlers by kind: 7 is the remove-background preview, the original shown while pressed. */
public final class h_2 implements View.OnTouchListener {
    private final Object owner;
    private final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) owner;
        RemoveBackgroundEditorView editor = fragment.binding == null ? null : (RemoveBackgroundEditorView) fragment.binding.editorView;
        if (editor == null) {
            // With no binding the touch is not consumed and nothing changes.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            editor.binding.brushView.setShowOriginal(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled too, so a gesture taken over by a parent does not leave the
            // original showing.
            editor.binding.brushView.setShowOriginal(false);
        }
        // Consuming ACTION_DOWN is what makes Android deliver the rest of the gesture, including
        // the UP or CANCEL, to this listener.
        return true;
    }
}
