/*
 * Handles two-argument callbacks from the remove-object editor; the variant chosen at construction
 * decides what the two arguments mean. Variants 0 and 2 take a mask id string and a selected flag.
 * They pass on a select or deselect event, then change either the drawing view's selectedMaskIds
 * list or the AutoAI tool's mask selection. Variant 1 takes a list of ids and a flag and sends
 * them to the edit pad. Any other variant takes a visibility flag and a size, and uses them to
 * drive the editorContent view and the brush size.
 */
package app.editor.removeobject;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.SnapDrawingView;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

import nm.EditorBinding;
import nm.VideoThumbnailBinding;

public final class MaskSelectLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the activity's callbacks this instance stands for.
    public final int variant;
    public final RemoveObjectActivity activity;

    public MaskSelectLambda(RemoveObjectActivity removeObjectActivity, int i) {
        // super(2) sets the Kotlin Lambda arity to two, which matches invoke(Object, Object).
        super(2);
        this.variant = i;
        this.activity = removeObjectActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = ej.n_2.a;
        final RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.variant) {
            case 0:
                // Variants 0 and 2 both come here. onMaskToggled switches on the same variant, so
                // variant 0 edits the drawing view and variant 2 edits the AutoAI tool view.
                onMaskToggled((String) obj, ((Boolean) obj2).booleanValue());
                return unit;
            case 1:
                List list = (List) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // The list and its parameter name are passed to af.a_2.k first. Then the ids and
                // the flag go to selectObjects on the edit pad, and refreshEditorState runs after
                // the selection has changed.
                af.a_2.k(list, "ids");
                EditorBinding editorBinding = removeObjectActivity.binding;
                // binding is read again before each use, and each read is checked. On null,
                // af.a_2.P is called with the field name and the branch then throws, so a callback
                // must not run before binding is set.
                if (editorBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                ((SnapEditPadView) editorBinding.toolLayout).selectObjects(list, booleanValue);
                removeObjectActivity.refreshEditorState();
                return unit;
            case 2:
                onMaskToggled((String) obj, ((Boolean) obj2).booleanValue());
                return unit;
            default:
                // In the default variant, obj is a Boolean and obj2 a Number that serves as the
                // width, height and brush size in pixels. true shows editorContent as a square of
                // that size; for example, 40 gives a 40 by 40 view and a brush size of 40. false
                // hides it with GONE (8).
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int intValue = ((Number) obj2).intValue();
                if (booleanValue2) {
                    EditorBinding editorBinding2 = removeObjectActivity.binding;
                    if (editorBinding2 == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    editorBinding2.editorContent.setVisibility(0);
                    EditorBinding editorBinding3 = removeObjectActivity.binding;
                    if (editorBinding3 == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = editorBinding3.editorContent.getLayoutParams();
                    layoutParams.width = intValue;
                    layoutParams.height = intValue;
                    EditorBinding editorBinding4 = removeObjectActivity.binding;
                    if (editorBinding4 == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    // Changing width and height on the fetched LayoutParams object does not
                    // relayout the view by itself. setLayoutParams applies the new size, and
                    // invalidate then asks for a redraw.
                    editorBinding4.editorContent.setLayoutParams(layoutParams);
                    EditorBinding editorBinding5 = removeObjectActivity.binding;
                    if (editorBinding5 == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    editorBinding5.editorContent.invalidate();
                    EditorBinding editorBinding6 = removeObjectActivity.binding;
                    if (editorBinding6 == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    ((SnapEditPadView) editorBinding6.toolLayout).setBrushSize(intValue);
                    // The slider event is passed on only in the show path; hiding the content
                    // passes on no event.
                    Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER", bundle, false);
                } else {
                    EditorBinding editorBinding7 = removeObjectActivity.binding;
                    if (editorBinding7 == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    editorBinding7.editorContent.setVisibility(8);
                }
                return unit;
        }
    }

    /**
     * Shared by variants 0 and 2. str must parse as an int, because Integer.parseInt throws
     * NumberFormatException otherwise; for example, "12" goes in as mask_id 12.
     */
    public final void onMaskToggled(String str, boolean z) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.variant) {
            case 0:
                af.a_2.k(str, "maskId");
                // In variant 0, z picks only the event name. The change to the selection below
                // reads the list, not z.
                if (z) {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskId = Integer.parseInt(str);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskId);
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_OBJECT_SELECT", bundle, false);
                } else {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskId = Integer.parseInt(str);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskId);
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_OBJECT_DESELECT", bundle, false);
                }
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                SnapEditPadView snapEditPadView = (SnapEditPadView) editorBinding.toolLayout;
                VideoThumbnailBinding videoThumbnailBinding = snapEditPadView.binding;
                if (videoThumbnailBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView = (SnapDrawingView) videoThumbnailBinding.videoView;
                final ArrayList arrayList = snapDrawingView.selectedMaskIds;
                // selectedMaskIds is changed in place as a toggle: an id already present is
                // removed and an absent one is added. With the list ["3"], for example, "3" leaves
                // it and "5" joins it. invalidate then redraws the drawing view.
                boolean contains = arrayList.contains(str);
                if (contains) {
                    arrayList.remove(str);
                } else {
                    arrayList.add(str);
                }
                snapDrawingView.invalidate();
                // updateRemoveButton is called only after the list has changed, so it reads the
                // new selection.
                removeObjectActivity.updateRemoveButton();
                return;
            default:
                af.a_2.k(str, "maskId");
                if (z) {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskId = Integer.parseInt(str);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskId);
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_OBJECT_SELECT_MASK", bundle, false);
                } else {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskId = Integer.parseInt(str);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskId);
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_OBJECT_DESELECT_MASK", bundle, false);
                }
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                ((AutoAiToolView) editorBinding2.aiToolView).setMaskSelected(fd.b_2.V(str), z);
                removeObjectActivity.updateRemoveButton();
                removeObjectActivity.getViewModel().resetState();
                return;
        }
    }
}
