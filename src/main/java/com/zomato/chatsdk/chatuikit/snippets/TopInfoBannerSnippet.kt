/*
 * Binds a banner of an icon, an image and a rich-text message from TopInfoBannerData, inflating
 * top_info_banner into itself. setData ignores null; otherwise it stores the data and sets
 * message, image, icon and background in turn. Message text and the icon use the sushi_yellow_900
 * colour, and a missing background colour falls back to yellow with tint 200.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.chat.ui.TopInfoBannerData
import app.chat.ui3.ChatUiUtils
import app.ui.label.LabelSpec
import app.alert.data.ColorData
import app.alert.data.IconData
import image.model.ImageModel
import app.snippet2.setLabel
import app.snippet2.bindRichText
import app.snippet2.dpToPxInt
import app.snippet2.getColorOrNull
import app.snippet2.loadImage
import app.snippet2.setCircleBackground
import app.ui.label.TextLabel
import app.ui.label.RichTextData

class TopInfoBannerSnippet @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs, 0, 0) {

    private val iconView: ZIconFontTextView?
    private val imageView: ZRoundedImageView?
    private val messageView: ZTextView?
    var bannerData: TopInfoBannerData? = null

    init {
        inflate(ctx, R.layout.top_info_banner, this)
        iconView = findViewById(R.id.iconView)
        imageView = findViewById(R.id.imageView)
        messageView = findViewById(R.id.messageView)
    }

    private fun applyBannerBackground(backgroundColor: ColorData?) {
        // If even the colour picked here does not resolve, the background is left as it was.
        context.getColorOrNull(backgroundColor ?: ColorData(type = "yellow",
            tint = "200"))?.let {
            setBackgroundColor(it)
        }
    }

    private fun setIcon(icon: IconData?) {
        iconView?.setLabel(TextLabel.FACTORY.create(icon = icon, colorResId = R.color.sushi_yellow_900))
        var iconBackgroundColor: Int? = null
        context.getColorOrNull(icon?.bgColor)?.let {
            iconBackgroundColor = it
        }
        // The circle background is applied only when the icon's bgColor resolves; otherwise the
        // icon view keeps its previous background.
        iconBackgroundColor?.let {
            iconView?.setCircleBackground(it, null, null)
        }
    }

    private fun setImage(image: ImageModel?) {
        // Size the image only when both dimensions are given
        if (image?.width != null && image.height != null) {
            // Both values go through dpToPxInt before being set on the existing layout params.
            imageView?.layoutParams?.width = image.width?.dpToPxInt() ?: 0
            imageView?.layoutParams?.height = image.height?.dpToPxInt() ?: 0
        }
        imageView?.loadImage(image)
    }

    private fun setMessage(message: RichTextData?) {
        // The message is bound at text size 23 with at most two lines, then linkified at the
        // resolved size.
        val messageModel = LabelSpec.fromSource(
            textData = message,
            textColorId = R.color.sushi_yellow_900,
            textSize = 23,
        )
        messageView.bindRichText(messageModel, maxLines = 2)
        messageView?.let {
            ChatUiUtils.linkifyText(
                it,
                messageModel.resolveSize(context)
            )
        }
    }


    fun setData(bannerData: TopInfoBannerData?) {
        // A null argument returns early, so the previous banner and bannerData stay as they were.
        bannerData ?: return
        this@TopInfoBannerSnippet.bannerData = bannerData
        setMessage(bannerData.message)
        setImage(bannerData.image)
        setIcon(bannerData.icon)
        applyBannerBackground(bannerData.backgroundColor)
    }

}
