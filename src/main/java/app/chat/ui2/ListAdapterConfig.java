package app.chat.ui2;

import app.recyclerview.spacing.SpacingConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

/**
 * Passes all eleven arguments to SpacingConfig unchanged and in the same order, so each
 * parameter's position must match the superclass constructor.
 */
public final class ListAdapterConfig extends SpacingConfig {
    public ListAdapterConfig(
            final Function1 function1,
            final Function1 function12,
            final Function1 function13,
            final Function1 function14,
            final Function1 function15,
            final Function1 function16,
            final ChatCallbacks callbackAdapter,
            final SpacingInvoker spacingInvoker,
            final Function5 function17,
            final ChatCallbacks callbackAdapter1,
            final int n) {
        super(function1, function12, function13, function14, function15, function16, callbackAdapter, spacingInvoker, function17, callbackAdapter1, n);
    }
}
