/*
 * Holds a token string and its expiry time in milliseconds. Both fields are final, so an instance
 * never changes after construction.
 */
package token;

/** A signed bearer token and the time (ms) it expires at. */
public final class AccessToken {
    public final long expiresAt;
    public final String value;

    public AccessToken(long expiresAt, String value) {
        this.expiresAt = expiresAt;
        this.value = value;
    }
}
