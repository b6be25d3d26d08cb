/*
 * Holds the suspended state of a FlowCollector's emit. On resumption it records the result, sets
 * the sign bit of label and calls owner.emit again with a null value and itself.
 */
package app.editor.removeobject;

public final class OwnerSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final kotlinx.coroutines.flow.FlowCollector owner;

   public OwnerSuspendContinuation(kotlinx.coroutines.flow.FlowCollector owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // emit is re-entered with null, so its state comes from this continuation.
      return this.owner.emit(null, this);
   }
}
