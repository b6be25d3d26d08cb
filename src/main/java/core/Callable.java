package core;

/** The app's name for kotlin.Function: any of its lambdas. */
public interface Callable {
}
