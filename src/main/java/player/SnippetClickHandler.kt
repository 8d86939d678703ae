/*
 * Handles a click on a snippet, choosing the behavior by kind and reading all state from the host
 * AnalyticsKeys. Kind 0 paints a ripple from the snippet's ripple color, then forwards the
 * snippet's click action and id to the host's interaction. Kind 1 binds the right container's
 * button and hides the content view. Kind 3 forwards the same action only when the right icon has
 * no click action of its own. Both forwarding paths cast the interaction to
 * ChatGenericListingFragment, so any other interaction type makes the click throw
 * ClassCastException.
 */
package player

import android.view.View
import app.chat.ui2.ChatGenericListingFragment
import app.drawable.ColorBuilder
import app.timer.setRippleForeground
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import com.elsator.android.R

class SnippetClickHandler(
    val host: AnalyticsKeys,
    val kind: Int
): View.OnClickListener {

    override fun    onClick(view: View) {
        when(kind) {
            0 -> {
                val keys = host
                val snippetData = keys.snippetData
                // With no snippet data or no ripple color, the ripple step is skipped, but the
                // click is still forwarded below.
                snippetData?.getRippleColorData()?.let { colorData ->
                    val colorBuilder         = ColorBuilder(keys.context)
                    // A missing color type falls back to grey.
                    colorBuilder.setColor (colorData.getType() ?: "grey")
                    // The builder's size is set only when a tint is present, after converting the
                    // tint with toInt.
                    colorData.getTint()?.let { tint -> colorBuilder.setSize ( tint.toInt()) }
                    keys.setRippleForeground              ( colorBuilder.build())
                }
                val interaction = keys.interaction
                // A null interaction means the ripple may still change, but no action is
                // dispatched.
                if (interaction != null) {
                    val data = keys.snippetData
                    (interaction as ChatGenericListingFragment).handleAction ( null, data?.getClickAction(), data?.getId(), null, null)
                }
            }

            1 -> {
                val keys = host
                val contentView = keys.contentView
                val button = keys.button
                val snippetData = keys.snippetData
                // The right button loader is never enabled, so only the else branch runs.
                when (snippetData?.let { false }) {
                    true -> {
                        button?.visibility = View.INVISIBLE
                        contentView?.visibility = View.VISIBLE
                    }
                    else -> {
                        // Both the h call and bindButton receive the right container's button
                        // data, which is null when the snippet data or its right container is
                        // missing.
                        button?.h                     ( keys.snippetData?.getRightContainer()?.button)
                        val textData = keys.snippetData?.getRightContainer()?.button
                        keys.bindButton         ( textData, button)
                        if (button != null) {
                            val size = keys.snippetData?.getRightButtonDrawablePadding()
                            // A configured padding is treated as dp and converted to pixels; when
                            // none is set, the micro spacing dimension is used.
                            button.compoundDrawablePadding = size?.dpToPxInt()
                                ?: getDimensionPixelSize(R.dimen.sushi_spacing_micro, keys.context)
                        }

                        // GONE rather than INVISIBLE, so the content view no longer takes up
                        // layout space once the button is shown.
                        contentView?.visibility = View.GONE
                    } }
            }

            2 -> {
                val interaction = host.interaction
            }

            3 -> {
                val keys = host
                val snippetData = keys.snippetData
                val icon = snippetData?.getRightContainer()?.icon
                // A null icon and a null click action both map to null and take the else branch;
                // only a non-null icon action lands on the empty true branch, which dispatches
                // nothing.
                when (icon?.clickAction.let { if (it == null) null else true }) {
                    true -> {}
                    else -> {
                        val interaction = keys.interaction
                        if (interaction != null) {
                            val data = keys.snippetData
                            (interaction as ChatGenericListingFragment).handleAction ( null, data?.getClickAction(), data?.getId(), null, null)
                        } } }
            }

            else -> {
                val interaction = host.interaction
            }
        }
    }
}
