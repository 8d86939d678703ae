/*
 * Builds a vertical list of radio-button option rows and separators, followed by one action
 * button, from one ZiaRadioSelectionSnippetData. The init block sets padding and background and
 * prepares two LayoutParams that every bind reuses. setData clears the view, rebuilds the rows in
 * snippet order and adds the button last, so the button always sits at the bottom. On each bind
 * the button's disabled flag is reset to 1, and any default-selected option lowers it to 0; that
 * flag then picks the button colour. All option rows share one ChildActionListener.
 */
package app.chat.ui

import android.content.Context
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.chat.model2.ZiaRadioSelectionSnippetData
import app.recyclerview.spacing.DataBindable
import app.snippet2.setPaddingFromResources
import app.snippet2.resolveColorToken
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.ListUtils
import app.snippet2.getThemeColor
import app.rating2.SnippetConfigData
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import radiobutton.model.RadioButtonDataType8
import radiobutton.model.RadioButtonType8View
import actions.ActionClickListener
import `in`.SeparatorSnippetView

class ActionListView(ctx: Context, val host: BaseChatBubbleView?) :
    LinearLayout(ctx, null, 0, 0), DataBindable<ZiaRadioSelectionSnippetData> {

    val actionButton: ZButton = ZButton(ctx)
    /**
     * Renames the JVM setter so it does not clash with the setData override, which has the same
     * JVM signature; Kotlin code still assigns data normally.
     */
    @set:JvmName("assignData")
    var data: ZiaRadioSelectionSnippetData? = null
    val itemParams: LayoutParams
    val dividerParams: LayoutParams
    val itemListener = ChildActionListener(this)

    init {
        setBackgroundColor(resolveColorToken(getContext(), ColorToken.COLOR_SURFACE_PRIMARY))
        setPaddingFromResources(leftPaddingRes = R.dimen.sushi_spacing_base, rightPaddingRes = R.dimen.sushi_spacing_base)
        orientation = VERTICAL
        actionButton.setOnClickListener(ActionClickListener(this, 11))
        itemParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = getDimensionPixelSize(R.dimen.sushi_spacing_base, context)
        }
        dividerParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = getDimensionPixelSize(R.dimen.sushi_spacing_base, context)
            // Minus the same base spacing that the init block uses as left padding, so separators
            // reach into the padding on the start side while option rows stay inset.
            marginStart = getDimensionPixelSize(R.dimen.sushi_spacing_base, context) * -1
        }
    }

    override fun setData(t: ZiaRadioSelectionSnippetData?) {
        data = t
        // Drops the previous bind's rows and button before rebuilding, so binding again does not
        // stack duplicate views.
        removeAllViews()

        // The button starts disabled; a default-selected option enables it
        t?.buttonData?.isActionDisabled = 1

        // A single option without a visible radio button passes its payload to the child data
        if (data?.snippets?.size == 1) {
            // Only counts when the sole snippet is a RadioButtonDataType8 whose
            // shouldShowRadioButton is explicitly false; a null value leaves optionPayLoad
            // unchanged.
            if (data?.snippets?.let { ListUtils.getOrNull(0, it) } is RadioButtonDataType8 &&
                (data?.snippets?.let { ListUtils.getOrNull(0, it) } as? RadioButtonDataType8)?.shouldShowRadioButton == false
            )
                data?.ziaInteractiveChildData?.optionPayLoad =
                    (data?.snippets?.let { ListUtils.getOrNull(0, it) } as? RadioButtonDataType8)?.payload
        }
        // Snippets of any other type are skipped, so there can be fewer rows than snippets.
        data?.snippets?.forEach { s ->

            if (s is RadioButtonDataType8) {
                if (s.isDefaultSelected == true && t != null) {
                    t.buttonData?.isActionDisabled = 0
                }
                addView(RadioButtonType8View(context, itemListener).apply {
                    setData(s)
                }, itemParams)
                if (s.isDefaultSelected == true && t != null) {
                    t.buttonData?.isActionDisabled = 0
                }
            } else if (s is SnippetConfigData) {
                addView(SeparatorSnippetView(context).apply {
                    setData(s)
                }, dividerParams)
            }
        }
        actionButton.apply {
            // Type and size are written into the bound buttonData object itself before it is
            // applied; a null buttonData is passed on as null.
            applyDataAndVisibility(t?.buttonData?.apply {
                type = "solid"
                size = "medium"
            })
        }
        addView(actionButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Example: if no option is default-selected, the flag stays 1 and the button is grey; one
        // default-selected option sets 0 and gives the theme colour. A null buttonData also gets
        // the theme colour.
        val color = when (data?.buttonData?.isActionDisabled) {
            1 -> AppHelper.getColor(context, R.color.sushi_grey_500)
            else -> getThemeColor(R.attr.themeColor500, context)
        }
        actionButton.buttonColor = color
    }
}
