/*
 * Holds the suspended state of RemoveObjectViewModel.applyEraseResponse. On resumption it records
 * the result, sets the sign bit of label and re-enters that method with null and false arguments
 * plus itself.
 */
package app.editor.removeobject;

public final class ViewModelSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RemoveObjectViewModel savedViewModel;
   public Object result;
   public int label;
   public final RemoveObjectViewModel viewModel;

   public ViewModelSuspendContinuation(RemoveObjectViewModel viewModel, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.applyEraseResponse(null, null, false, false, this);
   }
}
