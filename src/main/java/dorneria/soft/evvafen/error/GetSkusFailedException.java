/*
 * Holds just a failure message as a Throwable; @Keep keeps the class through shrinking.
 */
package dorneria.soft.evvafen.error;

import androidx.annotation.Keep;

@Keep
public final class GetSkusFailedException extends Throwable {
    public static final int $stable = 0;

    public GetSkusFailedException(String message) {
        super(message);
    }
}
