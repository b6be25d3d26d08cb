package app.editor.removeobject;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Copies each new pro flag into removeState.
 */
public final class FlagUpdateCoroutine extends kj.h_2 implements rj.e_2 {
   public boolean isProUser;
   public final RemoveObjectViewModel viewModel;

   public FlagUpdateCoroutine(RemoveObjectViewModel viewModel, ij.e_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object L(Object value, Object completion) {
      boolean booleanValue = (Boolean)value;
      ij.e_2 continuation = (ij.e_2)completion;
      FlagUpdateCoroutine coroutine = (FlagUpdateCoroutine)this.h(booleanValue, continuation);
      ej.n_2 unit = ej.n_2.a;
      coroutine.j(unit);
      return unit;
   }

   @Override
   public final ij.e_2 h(Object value, ij.e_2 completion) {
      FlagUpdateCoroutine coroutine = new FlagUpdateCoroutine(this.viewModel, completion);
      coroutine.isProUser = (Boolean)value;
      return coroutine;
   }

   @Override
   public final Object j(Object result) {
      jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
      wh.k_2.g0(result);
      boolean isProUser = this.isProUser;
      MutableStateFlow removeState = this.viewModel.removeState;

      while(true) {
         Object current = removeState.getValue();
         // Mask 127 keeps every field except isProUser, which takes the new value. The loop
         // rereads the state until j accepts the copy.
         if (removeState.compareAndSet(current, RemoveObjectUiModel.copy((RemoveObjectUiModel)current, null, null, false, null, null, false, false, isProUser, 127))) {
            return ej.n_2.a;
         }
      }
   }
}
