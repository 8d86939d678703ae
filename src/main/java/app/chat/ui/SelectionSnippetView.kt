/*
 * Renders one selection section: a header text with rounded top corners and a background and
 * border taken from the section data, then one SelectionItemV2View per item. Item events go
 * through a SnippetItemInteractionRelay, which calls the interaction set at the time of the event.
 * The constructor sets that interaction and setInteraction can replace it. The nested
 * ItemSelectionListener is the contract that the relay and SelectionInteractionForwarder use to
 * pass item events upward.
 */
package app.chat.ui

import android.content.Context
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.chat.model5.ChatItemSelectionSectionData
import app.chat.model5.ItemSelectionV2Data
import app.recyclerview.spacing.DataBindable
import app.snippet2.dpToPxFloat
import app.snippet2.ListUtils.getSafely
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setPaddingFromSpacing
import app.snippet2.setBackgroundWithRadii
import app.ui.label.LabelSpec
import app.chat.ui3.ChatUiUtils
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import app.textstyle.bindStaticLabel

class SelectionSnippetView @JvmOverloads constructor(
    context: Context,
    itemSelectionListener: SelectionInteractionForwarder?,
) : LinearLayout(context), DataBindable<ChatItemSelectionSectionData> {
    val sectionsContainer: LinearLayout?
    val headerTextView: StaticTextView?
    val surfaceColor: Int = context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY)
    val transparentColor: Int = context.resolveColorToken(ColorToken.COLOR_BASE_TRANSPARENT)
    @JvmField
    var interaction: ItemSelectionListener? = null
    @JvmField
    var data: ChatItemSelectionSectionData? = null

    init {
        interaction = itemSelectionListener
        val view = inflate(context, R.layout.chat_item_selection_snippet, this)
        headerTextView = view.findViewById(R.id.header)
        sectionsContainer = view.findViewById(R.id.sections_container)
        setOrientation(VERTICAL)
    }

    override fun setData(t: ChatItemSelectionSectionData?) {
        // A null bind keeps the previous data and the previous rows.
        if (t == null) {
            return
        }
        this.data = t
        // A missing top radius gives 0, so the corners stay square.
        val topRadius: Float = t.headerContainerData?.topRadius?.dpToPxFloat() ?: 0.0f
        val currentData = this.data
        // The first four entries get topRadius and the last four get 0.
        val radii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, 0.0f, 0.0f, 0.0f, 0.0f)
        val textView = headerTextView
        if (textView != null) {
            val colorData = currentData?.headerContainerData?.headerTextData
            if (currentData != null && colorData != null) {
                // The header text color is overwritten on the data object itself with the value
                // from ChatUiUtils.createBubbleData, so the section data changes on each bind.
                colorData.color = ChatUiUtils.createBubbleData(colorData.color, this.data)
            }
            textView.bindStaticLabel(LabelSpec.fromSource(33, colorData))
        }
        if (textView != null) {
            val stroke = transparentColor
            val backgroundColorData = currentData?.headerContainerData?.headerBgColor
            // If the computed color resolves to null, surfaceColor is used.
            val backgroundColor: Int = context.resolveColor(ChatUiUtils.createBubbleData(backgroundColorData, currentData)) ?: surfaceColor
            val strokeColorData = currentData?.headerContainerData?.border
            // Only the first entry of the border's colors is read. A null result falls back to
            // transparent.
            val strokeColor = context.resolveColor(strokeColorData?.colors?.let { getSafely(0, it) }) ?: stroke
            // The border width is converted from dp to px, then truncated to Int. No width gives
            // 0.
            val size = (currentData?.headerContainerData?.border?.width?.dpToPxFloat()?.toInt() ?: 0)
            textView.setBackgroundWithRadii(backgroundColor, radii, strokeColor, size)
        }
        if (textView != null) {
            textView.setPaddingFromSpacing(currentData?.headerContainerData?.spacingConfigData)
        }

        // Old rows are always cleared before the new rows are added. The container is shown when it
        // is GONE and there are rows to add.
        sectionsContainer?.removeAllViews()
        if (sectionsContainer != null && sectionsContainer.visibility == GONE && (data?.itemSelectionSnippetsData?.size ?: 0) > 0) {
            sectionsContainer.visibility = VISIBLE
        }

        data?.itemSelectionSnippetsData?.forEach { itemData ->
            val itemView = SelectionItemV2View(context, SnippetItemInteractionRelay(this))
            itemView.setData(itemData)
            // Row padding comes from the section's spacingConfigData and is applied after the row
            // is bound.
            itemView.setPaddingFromSpacing(data?.spacingConfigData)
            sectionsContainer?.addView(itemView)
        }
    }

    /**
     * Replaces the listener that all existing and future rows report to.
     */
    fun setInteraction(itemSelectionListener: ItemSelectionListener?) {
        interaction = itemSelectionListener
    }

    interface ItemSelectionListener {
        fun onItemSelected(selectionV2data: ItemSelectionV2Data)

        /**
         * The ids default to null so the relay can pass only snippetId.
         * SelectionInteractionForwarder then fills in the section and multi-selection ids.
         */
        fun onItemSelectionStepperDecrement(
            selectionV2data: ItemSelectionV2Data,
            snippetId: String? = null,
            sectionId: String? = null,
            multiSelectionSnippetId: String? = null
        )

        fun onItemSelectionStepperIncrement(
            selectionV2data: ItemSelectionV2Data,
            snippetId: String? = null,
            sectionId: String? = null,
            multiSelectionSnippetId: String? = null
        )
    }
}
