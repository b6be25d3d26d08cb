/*
 * Applies one RemoveObjectUiModel emission to the remove-object screen, running to the end without
 * suspending. invoke builds a fresh instance through create, which stores the model in state, and
 * then runs invokeSuspend on that instance once. invokeSuspend first pushes any detected objects
 * into the drawing view and the AI tool list, and selects the suggested ids. It then writes a copy
 * of the model with an empty suggestion list back into the view model's removeState. Finally it
 * shows or hides the suggestion message, installs the text and wire masks, and sets the controls
 * that depend on isProUser.
 */
package app.editor.removeobject;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;


import androidx.core.view.ViewCompat;

import kotlinx.coroutines.Job;

import em.DetectedObjectAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.editor.handlers.AutoAiTab;
import app.editor.handlers.AutoHideCoroutine;
import app.editor.handlers.LazyInflater;
import app.editor.handlers.VisibilityAnimator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import nm.EditorBinding;
import nm.VideoThumbnailBinding;
import sj.Extensions;
import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.SnapDrawingView;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.customview.SuperEraseSwitchView;
import dorneria.soft.evvafen.network.model.DetectObjectModel;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;
import dorneria.soft.evvafen.screen.editor.RemoveObjectButton;

public final class ApplyUiStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * The model this instance applies. Only create sets it, so an instance built by the constructor
    * alone holds null here.
    */
   public Object state;
   public final RemoveObjectActivity activity;

   /**
    * The arity 2 given to SuspendLambda matches the two-argument invoke.
    */
   public ApplyUiStateCoroutine(RemoveObjectActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Each call works on a new instance, so one model's state never carries over to the next.
      // The result of invokeSuspend is discarded, and ej.n_2.a is returned.
      ApplyUiStateCoroutine coroutine = (ApplyUiStateCoroutine)this.create((RemoveObjectUiModel)value, (kotlin.coroutines.Continuation)completion);
      Object unit = ej.n_2.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      ApplyUiStateCoroutine coroutine = new ApplyUiStateCoroutine(this.activity, completion);
      coroutine.state = value;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      wh.k_2.g0(result);
      RemoveObjectUiModel uiModel = (RemoveObjectUiModel)this.state;
      List detectedObjects = uiModel.detectedObjects;
      RemoveObjectActivity activity = this.activity;
      // A null list means there is no detection result yet. The object rects, the selection and
      // the tool list are then left as they are.
      if (detectedObjects != null) {
         EditorBinding binding = activity.binding;
         // binding must be set before this runs. A null binding ends the call with an exception,
         // thrown either from af.a_2.P or from the throw null after it.
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         SnapEditPadView editorView = (SnapEditPadView)binding.editorView;
         editorView.getClass();
         VideoThumbnailBinding padBinding = editorView.binding;
         if (padBinding == null) {
            af.a_2.P("binding");
            throw null;
         }

         SnapDrawingView drawingView = (SnapDrawingView)padBinding.videoView;
         drawingView.getClass();
         HashMap objectRects = drawingView.objectRects;
         // Only objectRects is cleared here. objectMasks keeps its earlier entries, and a later
         // object with the same requiredMaskId replaces that key's pair.
         objectRects.clear();

         for (DetectObjectModel model : (List<DetectObjectModel>)detectedObjects) {
            // getBox() holds left, top, right and bottom in image coordinates. mapRect rewrites
            // the rect in place through imageMatrix, so a box of 10,20,110,220 under a pure 0.5
            // scale becomes 5,10,55,110.
            RectF rect = new RectF(model.getBox()[0], model.getBox()[1], model.getBox()[2], model.getBox()[3]);
            drawingView.imageMatrix.mapRect(rect);
            objectRects.put(model, rect);
            Map objectMasks = drawingView.objectMasks;
            String requiredMaskId = model.getRequiredMaskId();
            String mask = model.getMask();
            // The mask is stored together with the same mapped rect object that objectRects holds
            // for this model.
            objectMasks.put(requiredMaskId, new kotlin.Pair(mask, rect));
         }

         // One invalidate after the loop redraws all rects together, instead of once per object.
         drawingView.invalidate();
         List suggestedObjectIds = uiModel.suggestedObjectIds;
         // The selection uses the suggestion list read from this model, before removeState is
         // given the emptied copy below.
         editorView.selectObjects(suggestedObjectIds, true);
         binding = activity.binding;
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         AutoAiToolView aiToolView = (AutoAiToolView)binding.aiToolView;
         aiToolView.getClass();
         ArrayList toolObjects = aiToolView.detectedObjects;
         toolObjects.clear();
         // The tool view and its adapter each get the detected list's contents. The adapter is
         // then rebuilt, reselected and notified, in that order, after its list is replaced.
         Collection collection = (Collection)detectedObjects;
         toolObjects.addAll(collection);
         DetectedObjectAdapter adapter = aiToolView.adapter;
         adapter.getClass();
         ArrayList adapterObjects = adapter.objects;
         adapterObjects.clear();
         adapterObjects.addAll(collection);
         adapter.rebuildItems();
         adapter.updateSelection();
         adapter.notifyDataSetChanged();
         aiToolView.refreshState();
         aiToolView.selectSuggestions((Collection)suggestedObjectIds, true);
         MutableStateFlow removeState = activity.getViewModel().removeState;

         // suggestions are applied, clear them from the state
         while(true) {
            // Mask 253 sets every bit except 2, so only suggestedObjectIds is replaced and every
            // other field is kept. The loop rereads the state until compareAndSet accepts the copy.
            Object current = removeState.getValue();
            if (removeState.compareAndSet(current, RemoveObjectUiModel.copy((RemoveObjectUiModel)current, null, java.util.Collections.emptyList(), false, null, null, false, false, false, 253))) {
               break;
            }
         }
      }

      LazyInflater suggestionMessage = activity.suggestionMessageController;
      Boolean messageVisible;
      if (suggestionMessage != null) {
         View view = suggestionMessage.view;
         // Visibility 0 is View.VISIBLE. When the view has not been inflated, null is passed to
         // orFalse.
         messageVisible = Extensions.orFalse(view != null ? Boolean.valueOf(view.getVisibility() == 0) : null);
      } else {
         messageVisible = null;
      }

      boolean isMessageShown = Extensions.orFalse(messageVisible);
      boolean shouldShowMessage = uiModel.shouldShowSuggestionMessage;
      // The suggestion-found event is logged only when the message is wanted but not yet visible.
      // Later emissions while it stays visible log nothing more.
      if (!isMessageShown && shouldShowMessage) {
         String sessionId = activity.getSessionId();
         EditorBinding binding = activity.binding;
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         AutoAiTab currentTab = ((AutoAiToolView)binding.aiToolView).getCurrentTab();
         af.a_2.k(currentTab, "tab");
         // The tab ordinal maps 0 to Object, 1 to Text and 2 to Wire. Any other ordinal throws
         // IllegalStateException.
         int ordinal = currentTab.ordinal();
         String suggestionType;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  throw new IllegalStateException("tab " + ordinal);
               }

               suggestionType = "Wire";
            } else {
               suggestionType = "Text";
            }
         } else {
            suggestionType = "Object";
         }

         Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("session_id", sessionId), new kotlin.Pair("suggestion_type", suggestionType));
         ld.a_2.a().a.b((String)null, "REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle, false);
      }

      suggestionMessage = activity.suggestionMessageController;
      // 8 is View.GONE. It is used below to hide the super-erase switch.
      int goneVisibility = 8;
      if (suggestionMessage != null) {
         // bindOnInflate chooses between animating through viewBinding and setting the visibility
         // directly.
         boolean animated = suggestionMessage.bindOnInflate;
         if (shouldShowMessage) {
            // A null value means the message has not been inflated yet. inflate runs here once,
            // and later emissions take the direct show branches.
            if (suggestionMessage.value == null) {
               suggestionMessage.value = suggestionMessage.inflate();
               View view = suggestionMessage.view;
               if (view != null) {
                  boolean laidOut = ViewCompat.isLaidOut(view);
                  // Showing is put off when the view is not laid out yet or has a layout pending.
                  // doOnLayout then calls showSuggestion.
                  if (laidOut && !view.isLayoutRequested()) {
                     if (animated) {
                        VisibilityAnimator animator = suggestionMessage.viewBinding;
                        if (animator != null) {
                           VisibilityAnimator.setShown(animator, true);
                        }
                     } else {
                        View inflatedView = suggestionMessage.view;
                        if (inflatedView != null) {
                           inflatedView.setVisibility(0);
                        }
                     }
                  } else {
                     // show once the view has been laid out
                     LazyInflater laidOutMessage = suggestionMessage; androidx.core.view.ViewKt.doOnLayout(view, layoutView -> { showSuggestion(laidOutMessage); return kotlin.Unit.INSTANCE; });
                  }
               }
            } else if (animated) {
               VisibilityAnimator animator = suggestionMessage.viewBinding;
               if (animator != null) {
                  VisibilityAnimator.setShown(animator, true);
               }
            } else {
               View view = suggestionMessage.view;
               if (view != null) {
                  view.setVisibility(0);
               }
            }

            // With autoStart, any earlier job is cancelled first, so only the newest
            // AutoHideCoroutine job is kept. A null scope leaves job null. This step runs even
            // when showing was put off until layout.
            if (suggestionMessage.autoStart) {
               Job job = suggestionMessage.job;
               if (job != null) {
                  job.cancel(null);
               }

               kotlinx.coroutines.CoroutineScope scope = suggestionMessage.scope;
               suggestionMessage.job = scope != null ? fd.b_2.J(scope, (kotlin.coroutines.CoroutineContext)null, 0, new AutoHideCoroutine(suggestionMessage, (kotlin.coroutines.Continuation)null), 3) : null;
            }
         } else if (animated) {
            VisibilityAnimator animator = suggestionMessage.viewBinding;
            if (animator != null) {
               VisibilityAnimator.setShown(animator, false);
            }
         } else {
            View view = suggestionMessage.view;
            if (view != null) {
               view.setVisibility(8);
            }
         }
      }

      String wireMask = uiModel.wireMask;
      // A null wire mask leaves the editor's current wire mask untouched. A set mask is installed
      // and shown unless isWireRemoved is true.
      if (wireMask != null) {
         EditorBinding binding = activity.binding;
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         ((SnapEditPadView)binding.editorView).setWireMask(wireMask);
         binding = activity.binding;
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         ((SnapEditPadView)binding.editorView).setWireMaskVisibility(!uiModel.isWireRemoved);
      }

      String textMask = uiModel.textMask;
      // The text mask follows the same rule, with isTextRemoved hiding it.
      if (textMask != null) {
         EditorBinding binding = activity.binding;
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         ((SnapEditPadView)binding.editorView).setTextMask(textMask);
         binding = activity.binding;
         if (binding == null) {
            af.a_2.P("binding");
            throw null;
         }

         ((SnapEditPadView)binding.editorView).setTextMaskVisibility(!uiModel.isTextRemoved);
      }

      // The editor refresh runs after the objects, selection and masks from this model are
      // applied.
      activity.refreshEditorState();
      EditorBinding binding = activity.binding;
      if (binding == null) {
         af.a_2.P("binding");
         throw null;
      }

      View switchView = (SuperEraseSwitchView)binding.superEraseSwitchView;
      af.a_2.j(switchView, "superEraseSwitchView");
      boolean isProUser = uiModel.isProUser;
      // The super-erase switch is shown only for non-pro users: 0 is VISIBLE and 8 is GONE. The
      // remove button below takes its PRO or FREE type from the same flag.
      switchView.setVisibility(!isProUser ? 0 : goneVisibility);
      binding = activity.binding;
      if (binding == null) {
         af.a_2.P("binding");
         throw null;
      }

      RemoveObjectButton removeButton = (RemoveObjectButton)binding.removeObjectButton;
      RemoveButtonType type;
      if (isProUser) {
         type = RemoveButtonType.PRO;
      } else {
         type = RemoveButtonType.FREE;
      }

      removeButton.setType(type);
      return ej.n_2.a;
   }

   /** Shows the suggestion message once its view is laid out. */
   static void showSuggestion(LazyInflater suggestionMessage) {
      VisibilityAnimator animator = suggestionMessage.viewBinding;
      // Unlike the inline path in invokeSuspend, a missing animator here falls back to setting
      // plain visibility.
      if (suggestionMessage.bindOnInflate && animator != null) {
         VisibilityAnimator.setShown(animator, true);
      } else if (suggestionMessage.view != null) {
         suggestionMessage.view.setVisibility(View.VISIBLE);
      }
   }
}
