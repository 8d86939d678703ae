/*
 * Horizontal row that shows an optional rounded image followed by a text label, centred
 * vertically. The init block fixes the child order (image, then text) and gives the image a square
 * default size. bind then decides whether the image shows from its URL, moves the text by
 * imageSpacing only when the image is shown, resizes the image through setImageSize and styles the
 * text through TextViewStyler. Each branch of bind resets the padding and visibility it touches,
 * so the view can be bound again with new data.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.snippet2.dpToPxInt
import app.snippet2.loadImage
import app.textstyle.TextViewStyler
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import image.model.ImageModel

class ZImageWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    val textView = StaticTextView(context, null)
    val imageView = ZRoundedImageView(context, null)

    /**
     * Pixel sizes are read once from dimension resources at construction; imageSize is the default
     * edge of the square image.
     */
    val imageSpacing =
        resources.getDimensionPixelOffset(R.dimen.size_3)
    val textPadding =
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    val imageSize = resources.getDimensionPixelOffset(R.dimen.dimen_14)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        imageView.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                height = imageSize
                width = imageSize
            }
        addView(imageView)
        addView(textView)
    }

    /**
     * A null drawablePadding falls back to textPadding, and textColor is passed unchanged to
     * TextViewStyler.bindText, with Int.MIN_VALUE as its default.
     */
    fun bind(
        textData: LabelSpec,
        imageData: ImageModel?,
        drawablePadding: Int? = null,
        textColor: Int = Int.MIN_VALUE
    ) {
        with(imageView) {
            // A null imageData or a null or empty url hides the image with GONE, so it takes no
            // space, and removes the text's left padding. Otherwise the image is shown with square
            // corners and a start gap of imageSpacing.
            if (!imageData?.url.isNullOrEmpty()) {
                visibility = View.VISIBLE
                textView.setPadding(imageSpacing, 0, 0, 0)
                cornerRadius = 0f
                setImageSize(imageData)
                imageView.loadImage(imageData, listener = null)
            } else {
                visibility = View.GONE
                textView.setPadding(0, 0, 0, 0)
            }
        }

        textView.compoundDrawablePadding = drawablePadding ?: textPadding

        TextViewStyler.bindText(textView, textData, textColor)
        // The row hides only when both children are hidden; the text's visibility is whatever
        // bindText left on it.
        visibility = if (imageView.visibility == View.VISIBLE || textView.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Acts only when both height and width are non-null. Those values are converted from dp to px,
     * and the layout params are written only when a value differs from the current one, so binding
     * the same sizes again leaves them untouched.
     */
    fun setImageSize(imageData: ImageModel?) {
        val hasValidHeightWithRatio = imageData?.height != null && imageData?.width != null

        if (hasValidHeightWithRatio) {
            val layoutParams = imageView.layoutParams
            if (layoutParams is LayoutParams) {
                val newWidth = imageData?.height?.dpToPxInt() ?: imageSize
                val newHeight = imageData?.width?.dpToPxInt() ?: imageSize
                if (newWidth != layoutParams.height || newHeight != layoutParams.width) {
                    layoutParams.apply {
                        height = newWidth
                        width = newHeight
                    }
                }
            }
        }
    }
}
