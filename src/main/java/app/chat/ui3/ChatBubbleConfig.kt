package app.chat.ui3

import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.SpacingConfig

/**
 * Passes every argument through to SpacingConfig unchanged and in the same order (the chat window
 * hands it the untyped Function objects of its spacing helpers). It adds no state or behaviour of
 * its own.
 */
@Suppress("UNCHECKED_CAST")
class ChatBubbleConfig(
    betweenSpacing: Function1<*, *>,
    shouldApplyOffset: Function1<*, *>,
    shouldApplyStartOffset: Function1<*, *>,
    shouldApplyEndOffset: Function1<*, *>,
    sizeProvider: Function1<*, *>,
    spacingProvider: Function1<*, *>,
    viewHolderOffsetProvider: Function1<*, *>?,
    spanOffsetProvider: Function4<*, *, *, *, *>?,
    pairOffsetProvider: Function5<*, *, *, *, *, *>?,
    holderSpacingProvider: Function1<*, *>?,
) : SpacingConfig(
    betweenSpacing as (Int) -> Number,
    shouldApplyOffset as (Int) -> Boolean,
    shouldApplyStartOffset as (Int) -> Boolean,
    shouldApplyEndOffset as (Int) -> Boolean?,
    sizeProvider as (Int) -> Int,
    spacingProvider as (Int) -> Number,
    viewHolderOffsetProvider as ((RecyclerView.ViewHolder) -> Boolean)?,
    spanOffsetProvider as ((Int, Int, Int, (Int) -> Int) -> Int?)?,
    pairOffsetProvider as ((Int, Int, Int, Int, Boolean) -> Pair<Int, Int>?)?,
    holderSpacingProvider as ((RecyclerView.ViewHolder) -> Int?)?,
)
