/*
 * Pushes one counter value from a flow into the save button, then asks the activity to update its
 * remove state. invoke builds a fresh instance holding the value in counter and runs it once,
 * without suspending.
 */
package app.editor.removeobject;

import nm.EditorBinding;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

public final class CounterUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Set only by create, from the Integer that invoke receives.
    */
   public Object counter;
   public final RemoveObjectActivity activity;

   public CounterUpdateCoroutine(RemoveObjectActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A fresh instance is used for every value, and the value from invokeSuspend is discarded in
      // favour of ej.n_2.a.
      CounterUpdateCoroutine coroutine = (CounterUpdateCoroutine)this.create((Integer)value, (kotlin.coroutines.Continuation)completion);
      Object unit = ej.n_2.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      CounterUpdateCoroutine coroutine = new CounterUpdateCoroutine(this.activity, completion);
      coroutine.counter = value;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      wh.k_2.g0(result);
      Integer counter = (Integer)this.counter;
      RemoveObjectActivity activity = this.activity;
      // binding must be set before this runs. Otherwise the call ends with an exception.
      EditorBinding binding = activity.binding;
      if (binding == null) {
         af.a_2.P("binding");
         throw null;
      } else {
         // The counter is set before updateRemoveState. Keep this order if the refresh reads the
         // counter.
         binding.saveButton.setCounter(counter);
         activity.updateRemoveState();
         return ej.n_2.a;
      }
   }
}
