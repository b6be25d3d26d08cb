package app.editor.removeobject;

public final class ViewModelSuspendContinuation extends kj.c_2 {
   public RemoveObjectViewModel savedViewModel;
   public Object result;
   public int label;
   public final RemoveObjectViewModel viewModel;

   public ViewModelSuspendContinuation(RemoveObjectViewModel viewModel, ij.e_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes null and false arguments, so applyEraseResponse has to take its state from
      // this continuation's result and label.
      return RemoveObjectViewModel.applyEraseResponse(this.viewModel, null, null, false, false, this);
   }
}
