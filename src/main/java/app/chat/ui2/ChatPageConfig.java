/*
 * Spacing settings for the chat page that pass their function arguments straight to SpacingConfig.
 * The two callback objects are cast to Function1 and the spacing invoker to Function4, so an
 * object that does not implement those throws ClassCastException.
 */
package app.chat.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import app.recyclerview.spacing.SpacingConfig;

public final class ChatPageConfig extends SpacingConfig {
    public static final int DEFAULT_FLAGS = 0;

    public ChatPageConfig(Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, ChatCallbacks chatCallbacks, SpacingInvoker spacingInvoker, Function5 function5, ChatCallbacks chatCallbacks2, int i) {
        super(function1, function12, function13, function14, function15, function16, (Function1) chatCallbacks, (kotlin.jvm.functions.Function4) spacingInvoker, function5, (Function1) chatCallbacks2);
    }
}
