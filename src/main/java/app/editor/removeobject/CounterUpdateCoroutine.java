package app.editor.removeobject;

import nm.EditorBinding;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/**
 * Shows each new counter value on the save button and then refreshes that button.
 */
public final class CounterUpdateCoroutine extends kj.h_2 implements rj.e_2 {
   public Object counter;
   public final RemoveObjectActivity activity;

   public CounterUpdateCoroutine(RemoveObjectActivity activity, ij.e_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Object L(Object value, Object completion) {
      CounterUpdateCoroutine coroutine = (CounterUpdateCoroutine)this.h((Integer)value, (ij.e_2)completion);
      ej.n_2 unit = ej.n_2.a;
      coroutine.j(unit);
      return unit;
   }

   @Override
   public final ij.e_2 h(Object value, ij.e_2 completion) {
      CounterUpdateCoroutine coroutine = new CounterUpdateCoroutine(this.activity, completion);
      coroutine.counter = value;
      return coroutine;
   }

   @Override
   public final Object j(Object result) {
      jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
      wh.k_2.g0(result);
      // The value may be null. It is passed to setCounter unchanged.
      Integer counter = (Integer)this.counter;
      RemoveObjectActivity activity = this.activity;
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
