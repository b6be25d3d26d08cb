package rj;

/** The app's name for kotlin.jvm.functions.Function2, whose invoke the app calls L. */
public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {

    Object L(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return L(first, second);
    }
}
