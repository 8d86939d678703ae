/*
 * Both overloads build a FocusTargetNode. The hidden no-argument one passes only a
 * dispatch-completion callback, while the public one forwards focusability and the change
 * callback.
 */
package androidx.compose.ui.focus

import kotlin.DeprecationLevel

@Deprecated(
    message = "Use the other overload with added parameters for focusability and onFocusChange",
    level = DeprecationLevel.HIDDEN
)
public fun FocusTargetModifierNode(): FocusTargetModifierNode =
    FocusTargetNode(onDispatchEventsCompleted = InvalidateSemantics::onDispatchEventsCompleted)

/**
 * The defaults give a target that is always focusable and reports no focus changes.
 */
public fun FocusTargetModifierNode(
    focusability: Focusability = Focusability.Always,
    onFocusChange: ((FocusState, FocusState) -> Unit)? = null
): FocusTargetModifierNode = FocusTargetNode(
    focusability = focusability,
    onFocusChange = onFocusChange
)
