package app.mylibrary.viewmodel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final int variant;
    public final Function1 function;

    public FunctionPredicate(Function1 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Every variant delegates to the same filter function
        switch (variant) {
            case 0:
                // The stored function (e.g. a SeriesIdMatcher) must return a Boolean, and a null
                // result fails when it is unboxed.
                return (Boolean) this.function.invoke(obj);
            default:
                return (Boolean) this.function.invoke(obj);
        }
    }
}
