/*
 * A Throwable that only records a message string; @Keep keeps the class through code shrinking.
 */
package dorneria.soft.evvafen.error;

import androidx.annotation.Keep;

@Keep
public final class GoogleBillingException extends Throwable {
    public static final int $stable = 0;

    public GoogleBillingException(String message) {
        super(message);
    }
}
