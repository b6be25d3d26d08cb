package app.editor.removeobject;

public final class OwnerSuspendContinuation extends kj.c_2 {
   public Object result;
   public int label;
   public final y.j_2 owner;

   public OwnerSuspendContinuation(y.j_2 owner, ij.e_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // b is re-entered with null, so its state comes from this continuation.
      return this.owner.b(null, this);
   }
}
