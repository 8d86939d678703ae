/*
 * Looks up a popup layout's views once at construction and keeps each as a nullable field, because
 * findViewById gives null for an id the layout lacks. It also reads four dimension resources in
 * pixels. bindButton styles a ZButton from TextData in one of two ways. With a prefix or suffix
 * icon, it builds the label itself and sets text, color, type and size directly. Otherwise it
 * leaves the label to the button's own bindData and applies margins and padding from tooltipData.
 */
package popup.ui

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.snippet2.PopupParams
import app.snippet2.SnippetText
import app.snippet2.getButtonTypeIndex
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.parseSizeType
import app.snippet2.resolveColorOrNull
import app.snippet2.setMarginsFromStyle
import app.snippet2.setPaddingFromStyle
import app.theme3.ThemeUtils
import com.elsator.android.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import symelix.TextData

/**
 * Every lookup runs in the constructor, so itemView must already hold the inflated layout when
 * this is created.
 */
class PopupViewHolder(val itemView: View,
                      val communicator: PopupParams) {
    val containerLayout: LinearLayout? = itemView.findViewById(com.razorpay.R.id.container)
    val alertImage: ZRoundedImageView? = itemView.findViewById(R.id.alert_image)
    val bgImage: ZRoundedImageView? = itemView.findViewById(R.id.bg_image)
    val bottomContainer: FrameLayout? = itemView.findViewById(R.id.fl_bottom_container)
    val fullImage: ZRoundedImageView? = itemView.findViewById(R.id.full_image)
    val fullBgImage: ZRoundedImageView? = itemView.findViewById(R.id.full_bg_image)
    val lottieAnimationView: ZLottieAnimationView? = itemView.findViewById(R.id.lottie_animation_view)
    val negativeButton: ZButton? = itemView.findViewById(R.id.negative_button)
    val neutralButton: ZButton? = itemView.findViewById(R.id.neutral_button)
    val popupIcon: ZIconFontTextView? = itemView.findViewById(R.id.popup_icon)
    val popupMessage: ZTextView? = itemView.findViewById(R.id.popup_message)
    val popupTitle: ZTextView? = itemView.findViewById(R.id.popup_title)
    val popupSubtitle2: StaticTextView? = itemView.findViewById(R.id.popup_subtitle2)
    val positiveButton: ZButton? = itemView.findViewById(R.id.positive_button)
    val separator1: View? = itemView.findViewById(R.id.separator1)
    val separator2: View? = itemView.findViewById(R.id.separator2)
    val separator3: View? = itemView.findViewById(R.id.separator3)
    val bottomText: ZTextView? = itemView.findViewById(R.id.tv_bottom_container)
    val popupSubtitle1: ZTextView? = itemView.findViewById(R.id.popup_subtitle1)
    val popupMessageLeftImage: ZRoundedImageView? = itemView.findViewById(R.id.popup_message_left_image)
    /**
     * getDimension returns pixels as Float. size12 keeps the fraction, while the others truncate
     * through toInt, so 80.7px becomes 80.
     */
    val size12: Float = itemView.context.resources.getDimension(R.dimen.size_12)
    val size80 = itemView.context.resources.getDimension(R.dimen.size_80).toInt()
    val size14 = itemView.context.resources.getDimension(R.dimen.dimen_14).toInt()
    val size100 = itemView.context.resources.getDimension(R.dimen.size_100).toInt()

    fun bindButton(button: ZButton, data: TextData) {
        // Either icon alone is enough to take the manual formatting path.
        if (data.prefixIcon != null || data.suffixIcon != null) {
            // The "solid" type forces white text. Other types resolve data.color and fall back to
            // the theme's themeColor400 when it resolves to null.
            val textColor = if (data.type == "solid") {
                Color.WHITE
            } else {
                button.context.resolveColorOrNull(data.color)
                    ?: ThemeUtils.resolveColor(R.attr.themeColor400,itemView.context )
            }
            val text = data.text
            // A null icon gives null here through the safe call, and the isNullOrEmpty checks
            // below skip both null and empty codes.
            val suffix = data.suffixIcon?.codeOrEmpty
            val prefix = data.prefixIcon?.codeOrEmpty
            // Each "$" placeholder is replaced by the matching icon argument
            val builder = StringBuilder()
            val arguments = mutableListOf<String>()
            // Arguments are added in the same order their "$" marks appear. Example: prefix P,
            // text Pay, suffix S gives "$  Pay  $" with arguments [P, S], while no icons give
            // plain text and an empty array.
            if (!prefix.isNullOrEmpty()) {
                builder.append("$  ")
                arguments.add(prefix)
            }
            builder.append(text)
            if (!suffix.isNullOrEmpty()) {
                builder.append("  $")
                arguments.add(suffix)
            }

            // The text size is the sushi_textsize_300 dimension converted to pixels, and textColor
            // is the color chosen above.
            button.text = SnippetText.formatter.formatWithSpans(
                button.context,
                builder,
                arguments.toTypedArray(),
                null,
                null,
                false,
                getDimensionPixelSize(R.dimen.sushi_textsize_300, button.context).toFloat(),
                textColor)

            button.buttonType = getButtonTypeIndex(data.type)

            button.buttonDimension = data.size.parseSizeType()

            // Runs after the formatted text is set, and only when data.color resolves to a
            // non-null color.
            button.context.resolveColorOrNull(data.color)?.let {
                button.setTextColor(it)
            }
        } else {
            // With no icons, bindData handles the text, and tooltipData then supplies the margins
            // and padding.
            button.bindData(data)
            button.setMarginsFromStyle(data.tooltipData)
            button.setPaddingFromStyle(data.tooltipData)
        }
    }
}
