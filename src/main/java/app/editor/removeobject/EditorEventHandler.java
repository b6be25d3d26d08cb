/*
 * Routes three kinds of flow values from the remove-object view model into the activity, with one
 * handler instance per flow chosen by kind. For screen states, emit logs the state and runs the
 * branch for that singleton or ShowMessages value. After the branch it sets the view model's
 * screen state back to Idle. Bitmaps replace the editor image. Selected-id sets are copied into
 * both the drawing view and the AI tool adapter. emit never suspends and returns ej.n_2.a in every
 * case.
 */
package app.editor.removeobject;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import em.DetectedObjectAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import nm.EditorBinding;
import nm.ManualToolsBinding;
import nm.VideoThumbnailBinding;
import sj.Extensions;
import base.Prefs;
import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.ManualToolsView;
import dorneria.soft.evvafen.customview.SnapDrawingView;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;
import yn.Idle;
import yn.NoObjectsFound;
import yn.ObjectsFound;
import yn.RedoCompleted;
import yn.RemoveCompleted;
import yn.RemoveObjectScreenState;
import yn.RequestFailed;
import yn.ResetCompleted;
import yn.SaveCompleted;
import yn.ShowMessages;
import yn.SomethingWrong;
import yn.SwitchToManual;
import yn.UndoCompleted;

/**
 * Flow collector for the remove-object screen; {@code kind} selects the flow it handles:
 * 0 screen state, 1 source bitmap, anything else the selected object ids.
 */
public final class EditorEventHandler implements kotlinx.coroutines.flow.FlowCollector {
   /**
    * 0 handles screen states, 1 handles bitmaps, and any other value handles id sets. It is fixed
    * at construction.
    */
   public final int kind;
   public final RemoveObjectActivity activity;

   public EditorEventHandler(RemoveObjectActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, kotlin.coroutines.Continuation completion) {
      Object unit = ej.n_2.a;
      int kind = this.kind;
      RemoveObjectActivity activity = this.activity;
      switch (kind) {
         case 0: {
            RemoveObjectScreenState state = (RemoveObjectScreenState)value;
            int noResult = RemoveObjectActivity.NO_RESULT;
            activity.getClass();
            // Every screen state is logged at debug level under the activity's tag before it is
            // handled.
            String message = "handleScreenState " + state;
            String tag = activity.tag;
            af.a_2.k(tag, "tag");
            af.a_2.k(message, "message");
            timber.log.Timber.Forest tree = timber.log.Timber.Forest;
            tree.tag(tag);
            tree.d(message);
            // Each branch tests the state against one singleton through af.a_2.c. ShowMessages is
            // the only state checked by type, because it carries data.
            if (af.a_2.c(state, NoObjectsFound.INSTANCE)) {
               // For NoObjectsFound the editor is not refreshed. Only the AI tab is marked empty
               // and its loader hidden.
               activity.hideLoading();
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((AutoAiToolView)binding.aiToolView).setCurrentTabEmpty(true);
               binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((AutoAiToolView)binding.aiToolView).setLoadingVisibility(false);
            } else if (af.a_2.c(state, ObjectsFound.INSTANCE)) {
               // ObjectsFound refreshes the editor before it clears the tab's empty flag and hides
               // the loader.
               activity.hideLoading();
               activity.refreshEditorState();
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((AutoAiToolView)binding.aiToolView).setCurrentTabEmpty(false);
               binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((AutoAiToolView)binding.aiToolView).setLoadingVisibility(false);
            } else if (af.a_2.c(state, RemoveCompleted.INSTANCE) || af.a_2.c(state, UndoCompleted.INSTANCE) || af.a_2.c(state, RedoCompleted.INSTANCE)) {
               // Remove, undo and redo results only hide loading and refresh the editor.
               activity.hideLoading();
               activity.refreshEditorState();
            } else if (af.a_2.c(state, ResetCompleted.INSTANCE)) {
               // Reset clears the selection and refreshes the editor. It then drops every drawn
               // path and the path in progress, and calls notifyPathsChanged before invalidate.
               activity.hideLoading();
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((SnapEditPadView)binding.editorView).clearSelection();
               activity.refreshEditorState();
               binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               VideoThumbnailBinding padBinding = ((SnapEditPadView)binding.editorView).binding;
               if (padBinding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               SnapDrawingView drawingView = (SnapDrawingView)padBinding.videoView;
               drawingView.paths.clear();
               drawingView.currentPath = null;
               drawingView.notifyPathsChanged();
               drawingView.invalidate();
            } else if (af.a_2.c(state, SwitchToManual.INSTANCE)) {
               activity.hideLoading();
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((SnapEditPadView)binding.editorView).clearSelection();
               binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ManualToolsBinding toolsBinding = ((ManualToolsView)binding.toolbar).binding;
               // The brush is clicked only when it is not already selected, so an active brush is
               // never clicked a second time.
               if (!((ImageView)toolsBinding.brushButton).isSelected()) {
                  ((ImageView)toolsBinding.brushButton).performClick();
               }

               activity.refreshEditorState();
               Extensions.showManualToolHint(activity);
            } else if (af.a_2.c(state, SaveCompleted.INSTANCE)) {
               // The total save count grows only while hasSaved is false, but
               // SAVED_REMOVE_IMAGE_COUNT grows on every save: a stored 4 becomes 5.
               if (!activity.hasSaved) {
                  Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1);
               }

               int savedCount = Prefs.getInt(Prefs.preferences(), "SAVED_REMOVE_IMAGE_COUNT") + 1;
               Prefs.putInt(Prefs.preferences(), "SAVED_REMOVE_IMAGE_COUNT", savedCount);
               activity.hideLoading();
               // The save screen receives the view model's event logger, the session id and the
               // image id.
               activity.openSaveScreen(activity.getViewModel().eventLogger, activity.getSessionId(), activity.getViewModel().getImageId());
            } else if (af.a_2.c(state, SomethingWrong.INSTANCE)) {
               // The bundle carries only the session id, and the event name is used exactly as
               // spelled.
               Bundle bundle = na.a_2.h("session_id", activity.getSessionId());
               ld.a_2.a().a.b((String)null, "POPUP_SOMEWTHING_WRONG_LAUNCH", bundle, false);
               activity.showSomethingWrongPopup();
            } else if (af.a_2.c(state, RequestFailed.INSTANCE)) {
               activity.showRequestFailed();
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((AutoAiToolView)binding.aiToolView).setLoadingVisibility(false);
            } else if (state instanceof ShowMessages) {
               ShowMessages showMessages = (ShowMessages)state;
               if (showMessages.show) {
                  Iterable messageResIds = (Iterable)showMessages.messageResIds;
                  // The list is sized to the id count. Each id is resolved as a string resource,
                  // in order.
                  ArrayList messages = new ArrayList<>(((Collection)messageResIds).size());
                  for (Number resId : (Iterable<Number>)messageResIds) {
                     String text = activity.getString(resId.intValue());
                     af.a_2.j(text, "getString(...)");
                     messages.add(text);
                  }

                  // messages are only shown while the screen is at least started
                  if (activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                     activity.showMessages(messages);
                  }
               } else {
                  // A ShowMessages with show false hides the messages whatever the lifecycle
                  // state.
                  activity.hideMessages();
               }
            } else if (af.a_2.c(state, yn.NoNetworkState.INSTANCE)) {
               activity.hideLoading();
               activity.showNoNetwork();
               ((AutoAiToolView)activity.binding.aiToolView).setLoadingVisibility(false);
            } else {
               // Idle, and any state not matched above, needs no view changes before the reset
               // below.
               af.a_2.c(state, Idle.INSTANCE);
            }

            // the state has been handled, reset it to idle
            MutableStateFlow screenState = activity.getViewModel().get_screenState();

            // The loop rereads the current value until compareAndSet accepts Idle. This runs after every
            // state, Idle included.
            Object current;
            do {
               current = screenState.getValue();
            } while(!screenState.compareAndSet(current, Idle.INSTANCE));

            return unit;
         }
         case 1: {
            Bitmap bitmap = (Bitmap)value;
            // A null bitmap is ignored, and the current image stays in place.
            if (bitmap != null) {
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  af.a_2.P("binding");
                  throw null;
               }

               ((SnapEditPadView)binding.editorView).setImageBitmap(bitmap);
            }

            return unit;
         }
         default: {
            // The id set replaces the drawing view's selection and clears its drawn paths, so a
            // selection change drops any paths drawn before it.
            Set ids = (Set)value;
            EditorBinding binding = activity.binding;
            if (binding == null) {
               af.a_2.P("binding");
               throw null;
            }

            SnapEditPadView editorView = (SnapEditPadView)binding.editorView;
            editorView.getClass();
            af.a_2.k(ids, "ids");
            VideoThumbnailBinding padBinding = editorView.binding;
            if (padBinding == null) {
               af.a_2.P("binding");
               throw null;
            }

            SnapDrawingView drawingView = (SnapDrawingView)padBinding.videoView;
            drawingView.getClass();
            Set selectedIds = drawingView.selectedIds;
            selectedIds.clear();
            Collection collection = (Collection)ids;
            selectedIds.addAll(collection);
            drawingView.paths.clear();
            drawingView.invalidate();
            binding = activity.binding;
            if (binding == null) {
               af.a_2.P("binding");
               throw null;
            }

            AutoAiToolView aiToolView = (AutoAiToolView)binding.aiToolView;
            aiToolView.getClass();
            DetectedObjectAdapter adapter = aiToolView.adapter;
            adapter.getClass();
            // The adapter's selection is replaced with the same ids. pendingIds is cleared after
            // rebuildItems and before updateSelection, and the tool view's refreshState runs last.
            Set adapterIds = adapter.selectedIds;
            adapterIds.clear();
            adapterIds.addAll(collection);
            adapter.rebuildItems();
            adapter.pendingIds.clear();
            adapter.updateSelection();
            adapter.notifyDataSetChanged();
            aiToolView.refreshState();
            return unit;
         }
      }
   }
}
