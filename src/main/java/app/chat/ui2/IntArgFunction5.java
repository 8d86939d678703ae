/*
 * Five-argument function that unboxes four Integers and a Boolean, discards them and returns null.
 * A null argument throws NullPointerException and a wrong type throws ClassCastException.
 */
package app.chat.ui2;

import kotlin.jvm.functions.Function5;

public final class IntArgFunction5 implements Function5 {
    public final int mode;

    public IntArgFunction5(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        ((Integer) obj4).intValue();
        ((Boolean) obj5).booleanValue();
        return null;
    }
}
