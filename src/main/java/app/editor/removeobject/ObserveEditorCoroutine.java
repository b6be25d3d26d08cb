package app.editor.removeobject;

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/**
 * Starts the remove-object screen observers from one scope.
 */
public final class ObserveEditorCoroutine extends kj.h_2 implements rj.e_2 {
   public Object scope;
   public final RemoveObjectActivity activity;

   public ObserveEditorCoroutine(RemoveObjectActivity activity, ij.e_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Object L(Object value, Object completion) {
      ObserveEditorCoroutine coroutine = (ObserveEditorCoroutine)this.h((kotlinx.coroutines.CoroutineScope)value, (ij.e_2)completion);
      ej.n_2 unit = ej.n_2.a;
      coroutine.j(unit);
      return unit;
   }

   @Override
   public final ij.e_2 h(Object value, ij.e_2 completion) {
      ObserveEditorCoroutine coroutine = new ObserveEditorCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object j(Object result) {
      jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
      wh.k_2.g0(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.scope;
      RemoveObjectActivity activity = this.activity;
      // The five observers are each passed to the scope separately, and this method returns right
      // after the five calls without waiting on any of them.
      fd.b_2.J(scope, (ij.i_2)null, 0, new RemoveObjectEditorObserver(activity, (ij.e_2)null), 3);
      fd.b_2.J(scope, (ij.i_2)null, 0, new ObserveUiStateCollector(activity, (ij.e_2)null), 3);
      fd.b_2.J(scope, (ij.i_2)null, 0, new ObserveProgressCollector(activity, (ij.e_2)null), 3);
      fd.b_2.J(scope, (ij.i_2)null, 0, new ObserveResultCollector(activity, (ij.e_2)null), 3);
      fd.b_2.J(scope, (ij.i_2)null, 0, new CollectEditorStateJob(activity, (ij.e_2)null), 3);
      return ej.n_2.a;
   }
}
