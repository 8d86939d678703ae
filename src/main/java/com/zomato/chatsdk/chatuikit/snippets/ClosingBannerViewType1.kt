/*
 * Renders a closing banner: a title and a Flexbox of buttons, each inflated together with its own
 * subtitle. setData rebuilds the buttons only when the banner id changes or the id is missing or
 * empty, so binding the same banner again leaves the existing views alone. Buttons are stacked in
 * a column unless every subtitle matches and the data asks for a horizontal layout. Each tap goes
 * through a ClickDispatcher built with the button data and this view, and the listener is set
 * through setInteraction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.chat.model5.ActionableButton
import app.chat.model5.ClosingBannerType1ViewData
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.elsator.android.R
import com.elsator.android.views.aiChat.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.snippet2.bindTextData
import app.snippet2.ListUtils.getSafely
import app.snippet2.setMarginsFromResources

class ClosingBannerViewType1 @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) :
    LinearLayout(ctx, set, 0, 0) {

    private val closingText: ZTextView

    private val buttonsContainer: FlexboxLayout

    /**
     * Id of the banner whose buttons are currently built; used to skip rebuilding the same banner.
     */
    private var lastCtaId: String? = null

    init {
        val view = inflate(ctx,R.layout.closing_banner_type_1_layout,this)
        closingText = view.findViewById(R.id.chat_closing_banner_text)
        buttonsContainer = view.findViewById(R.id.chat_closing_buttons_container)
    }
    internal var interaction: ClosingBannerInteraction? = null

    interface ClosingBannerInteraction {
        /** A closing-banner CTA was tapped (ClickDispatcher kind 18). */
        fun onButtonClicked(button: ActionableButton?)
    }

    /**
     * Comparing each subtitle with the one before it means a row is possible only when all
     * subtitles are equal. For example, [null, null] with alignment "horizontal" gives ROW, while
     * [null, "x"] always gives COLUMN. An empty list falls through to the alignment check.
     */
    private fun setButtonContainerAlignment(cta: ClosingBannerType1ViewData) {
        var isHorizontalAllowed = true
        cta.buttons.forEachIndexed{ index, it ->
            if (index>0 && it.subtitle != getSafely(index.minus(1), cta.buttons)?.subtitle) {
                isHorizontalAllowed = false
            }
        }
        if (!isHorizontalAllowed) {
            buttonsContainer.flexDirection = FlexDirection.COLUMN
        } else if (cta.alignment == "horizontal") {
            buttonsContainer.flexDirection = FlexDirection.ROW
        } else {
            buttonsContainer.flexDirection = FlexDirection.COLUMN
        }
    }

    fun setData(cta: ClosingBannerType1ViewData?) {
        // Null data also clears the buttons and resets lastCtaId, but it leaves the title text
        // unchanged.
        if(cta?.id == null || cta.id.isEmpty() || cta.id != lastCtaId ){
            buttonsContainer.removeAllViews()
            lastCtaId = cta?.id
            cta?.apply {
                val buttonsCount = buttons.size
                buttonsContainer.visibility = if(buttonsCount == 0) View.GONE else View.VISIBLE
                buttons.forEachIndexed { index, it ->
                    val buttonWithSubTitle = inflate(context,R.layout.layout_button_with_subtitle,null)
                    val subtitleView: ZTextView = buttonWithSubTitle.findViewById(R.id.subtitle)
                    val button: ZButton = buttonWithSubTitle.findViewById(R.id.button)
                    val buttonType = it.actionButton?.buttonData?.type
                    setButtonContainerAlignment(this@apply)

                    // Two subtitle-less buttons in a row are both given full width with wrapping
                    // turned off, so they share one line.
                    if(buttonsCount == 2 && it.subtitle == null && buttonsContainer.flexDirection == FlexDirection.ROW){
                        buttonsContainer.flexWrap = FlexWrap.NOWRAP // Same level
                        buttonWithSubTitle.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        button.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }else if(buttonType != null && buttonType != "text"){
                        buttonWithSubTitle.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        button.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        if(index  < buttonsCount - 1){
                            buttonWithSubTitle.setPadding(0,0,0,AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
                        }else{
                            buttonWithSubTitle.setPadding(0,0,0,0)
                        }
                    }
                    button.bindData(it.actionButton?.buttonData)
                    val subtitleLabelSpec = LabelSpec.create(13, it.subtitle)
                    subtitleView.bindTextData(subtitleLabelSpec)
                    button.setOnClickListener(ClickDispatcher(it,this@ClosingBannerViewType1, 18))
                    buttonsContainer.addView(buttonWithSubTitle)
                }
                val textLabelSpec = LabelSpec.create(13, title)
                closingText.bindTextData(textLabelSpec)

                // With no title text, the button block gets an extra top margin; with a title, the
                // margin is zero.
                buttonsContainer.apply {
                    if (title?.text.isNullOrEmpty())
                        setMarginsFromResources(top = R.dimen.sushi_spacing_extra)
                    else
                        setMarginsFromResources(top = R.dimen.dimen_0)
                }
            }
        }
    }

    fun setInteraction(interactionProvider: ClosingBannerInteraction) {
        interaction = interactionProvider
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
