/*
 * Writes a new isProUser flag into the view model's removeState and leaves every other model field
 * as it was. invoke unboxes the Boolean, creates a fresh instance holding it and runs it once.
 * invokeSuspend retries compareAndSet until its copy is accepted, and it never suspends.
 */
package app.editor.removeobject;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Set only by create. A null Boolean fails when it is unboxed in invoke.
    */
   public boolean isProUser;
   public final RemoveObjectViewModel viewModel;

   public FlagUpdateCoroutine(RemoveObjectViewModel viewModel, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      boolean booleanValue = (Boolean)value;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)completion;
      FlagUpdateCoroutine coroutine = (FlagUpdateCoroutine)this.create(booleanValue, continuation);
      Object unit = ej.n_2.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      FlagUpdateCoroutine coroutine = new FlagUpdateCoroutine(this.viewModel, completion);
      coroutine.isProUser = (Boolean)value;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      wh.k_2.g0(result);
      boolean isProUser = this.isProUser;
      // The copy is built through the model's constructor, so canUndo and canRedo are false on the
      // model written back.
      MutableStateFlow removeState = this.viewModel.removeState;

      while(true) {
         Object current = removeState.getValue();
         // Mask 127 keeps every field except isProUser, which takes the new value. The loop
         // rereads the state until compareAndSet accepts the copy.
         if (removeState.compareAndSet(current, RemoveObjectUiModel.copy((RemoveObjectUiModel)current, null, null, false, null, null, false, false, isProUser, 127))) {
            return ej.n_2.a;
         }
      }
   }
}
