/*
 * Builds a card that shows no controls, as a vertical LinearLayout with a surface background and
 * base side margins, filled once from the constructor's data. A "pair" card gets one inflated
 * key/value row per ZiaCardItemContent item, with spacer views between rows. A "label" card gets a
 * single text view. Any other data type or card type leaves the card empty.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.chat.model5.ZiaCardNonInteractiveType
import app.chat.model5.ZiaCardItem
import app.snippet2.setLabel
import app.ui.label.LabelSpec
import app.chat.model5.ZiaCardItemContent
import app.chat.model5.ZiaInteractiveChildData
import app.chat.ui3.ChatUiUtils
import app.resources.AppGlobals
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.resolveColorToken
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

class PairLabelCardView(val ctx: Context, ziaCardViewType: ZiaInteractiveChildData) : LinearLayout(ctx) {
    init {
        setBackgroundColor(context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_base)
            marginEnd = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_base)
        }
        setOrientation(VERTICAL)
        bindCard(ziaCardViewType)
    }

    private fun bindCard(ziaCardViewType: ZiaInteractiveChildData) {
        val data = ziaCardViewType.type
        val zIaCardNonInteractive: ZiaCardNonInteractiveType? = if (data is ZiaCardNonInteractiveType) data else null
        // Returns early, adding no views, when the child's type is not a
        // ZiaCardNonInteractiveType.
        val zCardType: ZiaCardItem = (zIaCardNonInteractive ?: return).cardContent
        when (zIaCardNonInteractive.cardType) {
            "pair" -> {
                // Items of other types are filtered out, and a null item list adds nothing.
                val attributes = zCardType.items?.filterIsInstance<ZiaCardItemContent>() ?: return
                attributes.forEachIndexed { index, item ->
                    val view = View.inflate(ctx, R.layout.zia_card_view_type_pair, null)
                    view.findViewById<ZTextView>(R.id.keyTextView).setLabel(LabelSpec.fromSource(13, item.key))
                    view.findViewById<ZTextView>(R.id.valueTextView).setLabel(LabelSpec.fromSource(13, item.value))
                    addView(view)
                    // Spacers go only between rows, so n rows get n - 1 spacers. For example,
                    // three items give row, spacer, row, spacer, row.
                    if (index != attributes.size - 1) {
                        View(ctx).apply {
                            // Spacer height is size_6 for a null or "medium" margin and size_2 for
                            // "small" or any other value.
                            layoutParams = LayoutParams(
                                LayoutParams.MATCH_PARENT, when (zCardType.margin) {
                                    null -> getDimensionPixelSize(R.dimen.size_6, ctx)
                                    "medium" -> getDimensionPixelSize(R.dimen.size_6, ctx)
                                    "small" -> getDimensionPixelSize(R.dimen.size_2, ctx)
                                    else -> getDimensionPixelSize(R.dimen.size_2, ctx)
                                }
                            )
                            // Inside apply, this is the spacer while addView resolves to the card,
                            // so the spacer is added to the card.
                            addView(this)
                        }
                    }
                }
            }

            "label" -> {
                setCardLabelType(zIaCardNonInteractive)
            }
        }
    }


    /**
     * Shows the card content as one text view. Only the "label" branch calls it, and addView again
     * adds the new text view to the card.
     */
    private fun setCardLabelType(cardLabelType: ZiaCardNonInteractiveType) {
        ZTextView(ctx).apply {
            setLabel(LabelSpec.fromSource(13, cardLabelType.cardContent.content))
            addView(this)
        }
    }


}
