/*
 * Takes the coroutine scope it is invoked with and hands five fresh activity-bound coroutine
 * objects to fd.b_2.J with that scope. It then returns ej.n_2.a without suspending. invoke creates
 * a new instance that holds the scope in scope and runs it once.
 */
package app.editor.removeobject;

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

public final class ObserveEditorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Set only by create. invokeSuspend casts it back to CoroutineScope.
    */
   public Object scope;
   public final RemoveObjectActivity activity;

   public ObserveEditorCoroutine(RemoveObjectActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ObserveEditorCoroutine coroutine = (ObserveEditorCoroutine)this.create((kotlinx.coroutines.CoroutineScope)value, (kotlin.coroutines.Continuation)completion);
      Object unit = ej.n_2.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      ObserveEditorCoroutine coroutine = new ObserveEditorCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      wh.k_2.g0(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.scope;
      RemoveObjectActivity activity = this.activity;
      // Each coroutine object gets its own instance with a null completion. The calls run in a
      // fixed order (editor observer, UI state, progress, result, editor state job), and each
      // passes null, 0 and 3.
      fd.b_2.J(scope, (kotlin.coroutines.CoroutineContext)null, 0, new RemoveObjectEditorObserver(activity, (kotlin.coroutines.Continuation)null), 3);
      fd.b_2.J(scope, (kotlin.coroutines.CoroutineContext)null, 0, new ObserveUiStateCollector(activity, (kotlin.coroutines.Continuation)null), 3);
      fd.b_2.J(scope, (kotlin.coroutines.CoroutineContext)null, 0, new ObserveProgressCollector(activity, (kotlin.coroutines.Continuation)null), 3);
      fd.b_2.J(scope, (kotlin.coroutines.CoroutineContext)null, 0, new ObserveResultCollector(activity, (kotlin.coroutines.Continuation)null), 3);
      fd.b_2.J(scope, (kotlin.coroutines.CoroutineContext)null, 0, new CollectEditorStateJob(activity, (kotlin.coroutines.Continuation)null), 3);
      return ej.n_2.a;
   }
}
