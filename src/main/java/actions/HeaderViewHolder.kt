/*
 * Drives a chat header view: init sets its elevation, its background colour and the back button's
 * description once, then bind fills the title, subtitle, right icons, user image and tag from a
 * ChatHeaderType1Data. Taps on right icons and on back go to the optional HeaderListener. A
 * right-icon tap sends the icon's action and a weak reference to the tapped view. The last bound
 * data is cached in headerData, and bind redraws the rounded background only when the top or
 * bottom radius differs from that cache.
 */
package actions

import android.view.View
import android.widget.LinearLayout
import app.chat.model5.ChatHeaderType1Data
import app.snippet2.*
import app.theme.AppHelper
import app.resources.AppGlobals
import app.timer.setGradientColorBackground
import app.ui.label.LabelSpec
import app.alert.data.ColorToken
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference

class HeaderViewHolder(
    val itemView: View,
    val interaction: HeaderListener?
) {

    /**
     * Last data passed to bind, and null before the first bind. So if the first data has both
     * radii null, the comparison matches (null == null) and the init background colour stays.
     */
    var headerData: ChatHeaderType1Data? = null

    // --------------------------------------------------------------------
    // UI
    // --------------------------------------------------------------------
    val title: ZTextView = itemView.findViewById(com.razorpay.R.id.title)
    val titleTag: ZTag = itemView.findViewById(R.id.title_tag)
    val titleImageTag: ZRoundedImageView = itemView.findViewById(R.id.title_image_tag)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val rightIcons: LinearLayout = itemView.findViewById(R.id.right_icons)
    val backIcon: ZIconFontTextView = itemView.findViewById(R.id.back)
    val userImage: ZCircularImageView = itemView.findViewById(R.id.user_image)
    /**
     * Pixel padding applied on all four sides of each right icon built in bind.
     */
    val miniSpacing = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    init {
        itemView.elevation =
            AppHelper.getDimensionPixelOffset(R.dimen.elevation_regular).toFloat()
        itemView.setBackgroundColor(itemView.context.resolveColorToken(ColorToken.COLOR_BACKGROUND_PRIMARY))

        backIcon.contentDescription = AppGlobals.getStringRes(R.string.accessibility_toolbar_back)
    }

    /**
     * Logs HEADER_RIGHT_ICON_VISIBLE or HEADER_RIGHT_ICON_GONE only when the requested state
     * differs from the current one, so repeated binds in the same state send no event. INVISIBLE
     * counts as not visible.
     */
    fun updateRightIcons(icons: String, visible: Boolean) {
        if (visible != (rightIcons.visibility == View.VISIBLE))
            AppHelper.trackEvent(
                if (visible) "HEADER_RIGHT_ICON_VISIBLE" else "HEADER_RIGHT_ICON_GONE",
                hashMapOf(
                    Pair("icons", icons)
                )
            )

        rightIcons.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun bind(headerData: ChatHeaderType1Data) {
        val bottomRadius = headerData.bottomRadius
        val topRadius = headerData.topRadius
        title.bindLabel(
            LabelSpec.fromSource(
                size = 24,
                source = headerData.title,
                textAppearance = R.attr.color_text_default,
                typefaceRes = R.color.sushi_black
            )
        )
        subtitle.bindLabel(
            LabelSpec.fromSource(
                size = 13,
                source = headerData.subtitle,
                textAppearance = R.attr.color_text_tertiary,
                typefaceRes = R.color.sushi_grey_600
            )
        )

        val iconsData = headerData.rightIcons
        // Cleared on every bind so icons from an earlier bind do not pile up. A null entry in the
        // list still adds an icon view, bound with null icon data.
        rightIcons.removeAllViews()

        if (iconsData != null) {
            for (iconData in iconsData) {
                val iconTextView =
                    ZIconFontTextView(itemView.context, null, 14)
                iconTextView.apply {
                    bindIconData(iconData?.iconData, AppHelper.getThemeColor(itemView.context))
                    setPadding(miniSpacing, miniSpacing, miniSpacing, miniSpacing)
                    setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(clickedView: View) {
                            // The action may be null and is passed on as is.
                            interaction?.onHeaderData(iconData?.action, WeakReference(clickedView))
                        }
                    })
                }
                rightIcons.addView(iconTextView)
            }
        }

        // The codes string for icons "a" and "b" is "a, b", joinToString's default separator. A
        // null list makes the ?. chain null, and toString() then gives "null". Icons are shown
        // only for a non-empty list.
        updateRightIcons(
            iconsData?.map { it?.iconData?.code }?.joinToString().toString(),
            !iconsData.isNullOrEmpty()
        )

        userImage.applyImageDimensions(
            headerData.userImage,
            R.dimen.size_36,
            R.dimen.size_36
        )

        userImage.bindImageModel(
            headerData.userImage
        )

        val tag = headerData.tagData
        // An image tag takes precedence: the image is bound and the text tag hidden. Otherwise the
        // text tag is bound even when tag is null, and the image tag is hidden.
        if (tag?.image != null) {
            titleImageTag.applyImageAspectRatio(
                tag.image,
                6f,
                R.dimen.sushi_spacing_extra
            )
            titleImageTag.bindImageModel(tag.image)

            titleTag.visibility = View.GONE
        } else {
            titleTag.bindTagProperties(
                data = tag,
                defaultTextColorRes = R.color.color_transparent,
                defaultBorderColorRes = R.color.sushi_red_500,
                defaultBgColorRes = R.color.sushi_red_500
            )

            titleImageTag.visibility = View.GONE

            // Tag corner radius converted from dp to whole pixels, or 0 when the tag or its radius
            // is null.
            val radius = tag?.cornerRadius?.dpToPxInt()?.toFloat() ?: 0f

            // With a gradient, all eight radii, two per corner, take the same value. The border is
            // pico-wide when a border colour is given and femto-wide otherwise. Without a
            // gradient, titleTag.bindTagBackground handles the tag.
            tag?.gradient?.let { gradient ->
                titleTag.setGradientColorBackground(
                    gradientColorData = gradient,
                    cornerRadii = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius
                    ),
                    strokeColor = AppHelper.resolveColor(
                        itemView.context,
                        tag?.borderColor
                    ) ?: AppHelper.getColor(itemView.context, R.color.color_transparent),
                    strokeWidth = AppHelper.getDimensionPixelOffset(
                        tag?.borderColor?.let { R.dimen.sushi_spacing_pico }
                            ?: R.dimen.sushi_spacing_femto
                    ),
                )
            } ?: titleTag.bindTagBackground(tag)
        }

        backIcon.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(clickedView: View) {
                // Back taps carry no data, only the callback.
                interaction?.onHeaderAction()
            }
        })
        // cache data & set background
        if (
            topRadius == this.headerData?.topRadius &&
            bottomRadius == (this.headerData?.bottomRadius)
        ) {
            // The radii match the cached data, so only the cache is updated and the existing
            // background drawable is kept.
            this.headerData = headerData
            return
        }

        // A null radius gives square corners. For example, topRadius 12 and bottomRadius null give
        // 12dp in pixels for the first four entries and 0 for the last four.
        val topRadiusPx = topRadius?.dpToPx() ?: 0f
        val bottomRadiusPx = bottomRadius?.dpToPx() ?: 0f

        // The first four entries, two per corner, go to the top corners and the last four to the
        // bottom corners.
        val radii = floatArrayOf(
            topRadiusPx, topRadiusPx,
            topRadiusPx, topRadiusPx,
            bottomRadiusPx, bottomRadiusPx,
            bottomRadiusPx, bottomRadiusPx
        )
        itemView.setBackgroundWithCornerRadii(
            AppHelper.getColor(
                itemView.context,
                R.color.sushi_white
            ), radii
        )
        // Cached after drawing so the next bind can compare radii against it.
        this.headerData = headerData
    }

    /**
     * Implemented by the header's owner. onHeaderData receives a right icon's action and a weak
     * reference to the tapped view, and onHeaderAction receives the back tap.
     */
    interface HeaderListener {
        fun onHeaderData(data: Any?, ref: WeakReference<*>)
        fun onHeaderAction()
    }

}
