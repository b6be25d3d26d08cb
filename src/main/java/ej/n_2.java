/*
 * Holds one static constant; the private constructor keeps the class from being instantiated.
 */
package ej;

/** Forwarding facade: ej.n_2.a is kotlin.Unit.INSTANCE. */
public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private n_2() {}
}
