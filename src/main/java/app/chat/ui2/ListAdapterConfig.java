package app.chat.ui2;

import app.recyclerview.spacing.SpacingConfig;

import kotlin.jvm.functions.Function1;

/**
 * Passes the six spacing functions to SpacingConfig unchanged and in the same order; the four
 * optional providers are left unset.
 */
public final class ListAdapterConfig extends SpacingConfig {
    public ListAdapterConfig(
            final Function1 function1,
            final Function1 function12,
            final Function1 function13,
            final Function1 function14,
            final Function1 function15,
            final Function1 function16) {
        super(function1, function12, function13, function14, function15, function16, null, null, null, null);
    }
}
