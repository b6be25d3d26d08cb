/*
 * An immutable snapshot of the remove-object screen: detection results, suggestions, text and wire
 * masks with their removed flags, and the pro flag, plus two mutable history flags. Updates go
 * through copy, whose bit mask picks which fields keep their current value, while callers pass new
 * values for the cleared bits. equals, hashCode and toString cover the eight final fields only.
 */
package app.editor.removeobject;

import java.util.List;

public final class RemoveObjectUiModel {
   /**
    * Null until a detection list exists. ApplyUiStateCoroutine skips all object updates while it
    * is null.
    */
   public final List detectedObjects;
   /**
    * Passed to af.a_2.k before it is assigned. The no-argument constructor starts it as an empty
    * list.
    */
   public final List suggestedObjectIds;
   public final boolean shouldShowSuggestionMessage;
   /**
    * Null means there is no text mask, and the editor's text mask is then left unchanged. wireMask
    * follows the same rule.
    */
   public final String textMask;
   public final String wireMask;
   public final boolean isTextRemoved;
   public final boolean isWireRemoved;
   public final boolean isProUser;
   /** Whether the edit history can go back or forward (not part of equality). */
   public boolean canUndo;
   public boolean canRedo;

   /** The screen's first state: nothing detected, no masks, no suggestions. */
   public RemoveObjectUiModel() {
      this(null, null, null, java.util.Collections.emptyList(), false, false, false, false);
   }

   /** A copy with isTextRemoved set. */
   public final RemoveObjectUiModel withTextRemoved(boolean textRemoved) {
      // 255 - 32 = 223 keeps every field except bit 32, so only isTextRemoved takes the argument
      // and the other values passed are ignored.
      return copy(this, null, null, false, null, null, textRemoved, false, false, 255 - 32);
   }

   /** A copy with the history flags set. */
   public final RemoveObjectUiModel withHistory(boolean canUndo, boolean canRedo) {
      // Mask 255 keeps all eight fields. The history flags are set afterwards because copy never
      // carries them over.
      RemoveObjectUiModel model = copy(this, null, null, false, null, null, false, false, false, 255);
      model.canUndo = canUndo;
      model.canRedo = canRedo;
      return model;
   }

   public RemoveObjectUiModel(String textMask, String wireMask, List detectedObjects, List suggestedObjectIds, boolean shouldShowSuggestionMessage, boolean isTextRemoved, boolean isWireRemoved, boolean isProUser) {
      af.a_2.k(suggestedObjectIds, "suggestedObjectIds");
      this.detectedObjects = detectedObjects;
      this.suggestedObjectIds = suggestedObjectIds;
      this.shouldShowSuggestionMessage = shouldShowSuggestionMessage;
      this.textMask = textMask;
      this.wireMask = wireMask;
      this.isTextRemoved = isTextRemoved;
      this.isWireRemoved = isWireRemoved;
      this.isProUser = isProUser;
   }

   /** Copies the model; each set bit of {@code mask} keeps the current value of that property. */
   public static RemoveObjectUiModel copy(RemoveObjectUiModel model, List detectedObjects, List suggestedObjectIds, boolean shouldShowSuggestionMessage, String textMask, String wireMask, boolean isTextRemoved, boolean isWireRemoved, boolean isProUser, int mask) {
      // Bits follow the parameter order: 1 detectedObjects, 2 suggestedObjectIds, 4
      // shouldShowSuggestionMessage, 8 textMask, 16 wireMask, 32 isTextRemoved, 64 isWireRemoved,
      // 128 isProUser. For example, mask 253 keeps every field but bit 2, so the passed suggestion
      // list is used.
      if ((mask & 1) != 0) {
         detectedObjects = model.detectedObjects;
      }

      List newSuggestedObjectIds = suggestedObjectIds;
      if ((mask & 2) != 0) {
         newSuggestedObjectIds = model.suggestedObjectIds;
      }

      boolean newShouldShowSuggestionMessage = shouldShowSuggestionMessage;
      if ((mask & 4) != 0) {
         newShouldShowSuggestionMessage = model.shouldShowSuggestionMessage;
      }

      String newTextMask = textMask;
      if ((mask & 8) != 0) {
         newTextMask = model.textMask;
      }

      String newWireMask = wireMask;
      if ((mask & 16) != 0) {
         newWireMask = model.wireMask;
      }

      boolean newIsTextRemoved = isTextRemoved;
      if ((mask & 32) != 0) {
         newIsTextRemoved = model.isTextRemoved;
      }

      boolean newIsWireRemoved = isWireRemoved;
      if ((mask & 64) != 0) {
         newIsWireRemoved = model.isWireRemoved;
      }

      boolean newIsProUser = isProUser;
      if ((mask & 128) != 0) {
         newIsProUser = model.isProUser;
      }

      model.getClass();
      // With bit 2 cleared, the caller's list reaches af.a_2.k as it is. The result is built fresh
      // through the constructor, so canUndo and canRedo start false.
      af.a_2.k(newSuggestedObjectIds, "suggestedObjectIds");
      return new RemoveObjectUiModel(newTextMask, newWireMask, detectedObjects, newSuggestedObjectIds, newShouldShowSuggestionMessage, newIsTextRemoved, newIsWireRemoved, newIsProUser);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RemoveObjectUiModel)) {
         return false;
      } else {
         RemoveObjectUiModel model = (RemoveObjectUiModel)other;
         // Reference fields are compared through af.a_2.c, and booleans are compared directly.
         if (!af.a_2.c(this.detectedObjects, model.detectedObjects)) {
            return false;
         } else if (!af.a_2.c(this.suggestedObjectIds, model.suggestedObjectIds)) {
            return false;
         } else if (this.shouldShowSuggestionMessage != model.shouldShowSuggestionMessage) {
            return false;
         } else if (!af.a_2.c(this.textMask, model.textMask)) {
            return false;
         } else if (!af.a_2.c(this.wireMask, model.wireMask)) {
            return false;
         } else if (this.isTextRemoved != model.isTextRemoved) {
            return false;
         } else if (this.isWireRemoved != model.isWireRemoved) {
            return false;
         } else {
            return this.isProUser == model.isProUser;
         }
      }
   }

   @Override
   public final int hashCode() {
      List detectedObjects = this.detectedObjects;
      // Each field is added to the running result, which is then multiplied by 31, with null
      // references counting 0 and true counting 1. Arithmetic wraps on overflow. For the
      // no-argument model, the empty list's hash of 1 gives 31, then 961, and finally 887503681.
      int result = (detectedObjects == null ? 0 : detectedObjects.hashCode()) * 31;
      result = (result + this.suggestedObjectIds.hashCode()) * 31;
      result = (result + (this.shouldShowSuggestionMessage ? 1 : 0)) * 31;
      String textMask = this.textMask;
      result = (result + (textMask == null ? 0 : textMask.hashCode())) * 31;
      String wireMask = this.wireMask;
      result = (result + (wireMask == null ? 0 : wireMask.hashCode())) * 31;
      result = (result + (this.isTextRemoved ? 1 : 0)) * 31;
      result = (result + (this.isWireRemoved ? 1 : 0)) * 31;
      return result + (this.isProUser ? 1 : 0);
   }

   @Override
   public final String toString() {
      // Lists the eight final fields in declaration order. The history flags are not included.
      StringBuilder builder = new StringBuilder("RemoveObjectUiModel(detectedObjects=");
      builder.append(this.detectedObjects);
      builder.append(", suggestedObjectIds=");
      builder.append(this.suggestedObjectIds);
      builder.append(", shouldShowSuggestionMessage=");
      builder.append(this.shouldShowSuggestionMessage);
      builder.append(", textMask=");
      builder.append(this.textMask);
      builder.append(", wireMask=");
      builder.append(this.wireMask);
      builder.append(", isTextRemoved=");
      builder.append(this.isTextRemoved);
      builder.append(", isWireRemoved=");
      builder.append(this.isWireRemoved);
      builder.append(", isProUser=");
      builder.append(this.isProUser);
      builder.append(")");
      return builder.toString();
   }
}
