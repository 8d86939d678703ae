package app.chat.ui3

import app.chat.ui2.ChatCallbacks
import app.chat.ui2.SpacingInvoker
import app.recyclerview.spacing.SpacingConfig

/**
 * Passes every argument through to SpacingConfig unchanged and in the same order. It adds no state
 * or behaviour of its own.
 */
class ChatBubbleConfig(
    sizeProvider: Function1<*, *>?,
    spacingProvider: Function1<*, *>?,
    staggeredSpanSizeProvider: Function1<*, *>?,
    viewHolderOffsetProvider: Function1<*, *>?,
    spanOffsetProvider: Function1<*, *>?,
    pairOffsetProvider: Function1<*, *>?,
    callbacks: ChatCallbacks?,
    spacingInvoker: SpacingInvoker?,
    holderSpacingProvider: Function5<*, *, *, *, *, *>?,
    bubbleCallbacks: ChatCallbacks?,
    requestIdentifierProvider: Int
) : SpacingConfig(
    sizeProvider,
    spacingProvider,
    staggeredSpanSizeProvider,
    viewHolderOffsetProvider,
    spanOffsetProvider,
    pairOffsetProvider,
    callbacks,
    spacingInvoker,
    holderSpacingProvider,
    bubbleCallbacks,
    requestIdentifierProvider
)
