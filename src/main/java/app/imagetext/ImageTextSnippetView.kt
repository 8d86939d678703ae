/*
 * Renders one image-and-text card. The init block inflates the layout, finds the image, the right
 * icon and three text views, and attaches a press-scale animator and a click listener. setData
 * stores the item, applies card styling, sizes and loads the image over a rounded background, then
 * fills the title, subtitles and right icon. On each non-null bind it resets the image size, scale
 * type, colours and icon padding, so those values do not carry over from an earlier item.
 */
package app.imagetext

import android.animation.AnimatorInflater
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import adapter.dispatch.ClickDispatcher
import app.recyclerview.spacing.DataBindable
import app.snippet2.setRoundedBackgroundColor
import app.snippet2.applyScaleType
import app.snippet2.dpToPx
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.loadImage
import app.theme.AppHelper.resolveColor
import app.snippet2.setCircleBackground
import app.snippet2.setIconData
import app.snippet2.setTextData
import app.theme3.ThemeUtils
import app.timer.applyCardStyle
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import image.model.ImageModel
import ui.delegates.ChatInteraction

class ImageTextSnippetView(ctx: Context, interaction: Interaction?) : LinearLayout(ctx, null, 0), DataBindable<ImageTextSnippetData>, ChatInteraction {

    var interaction: Interaction? = interaction

    /**
     * Last value given to setData, including null. The text and icon bindings read from it.
     */
    var currentData: ImageTextSnippetData? = null

    /**
     * Default image height, used when the image has no height of its own.
     */
    private val imageSize: Int = getDimensionPixelSize(R.dimen.size50, context)
    /**
     * Padding placed around the right icon only when the icon has a background colour.
     */
    private val spacing: Int = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context)
    private val image: ZRoundedImageView
    private val rightIcon: ZIconFontTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val titleView: ZTextView

    init {
        // Inflates into this view itself, so the lookups below must come after this call.
        View.inflate(context, R.layout.layout_image_text_snippet_type_45, this)

        image = findViewById(com.razorpay.R.id.image)
        rightIcon = findViewById(com.razorpay.R.id.right_icon)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(com.razorpay.R.id.title)

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener(ClickDispatcher(this, 4))

        // Fills the parent's width, wraps its content's height and centres its children.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
    }

    override fun setData(t: ImageTextSnippetData?) {
        currentData = t
        // A null item clears currentData but leaves the previous item's image and text in the
        // views.
        if (t == null) return

        applyCardStyle(t)

        setupImageParams(t.getImage())

        image.loadImage(t.getImage())

        // The border radius becomes pixels. With no image, border or radius it is 0f, giving
        // square corners. The same radius rounds both the image and its background.
        val cornerRadiusPx = t.getImage()?.border?.radius?.dpToPx() ?: 0f
        image.cornerRadius = cornerRadiusPx
        // Uses the image's bgColor when resolveColor yields a colour, and the transparent colour
        // otherwise.
        setRoundedBackgroundColor(
                resolveColor(context, t.getImage()?.bgColor) ?: ThemeUtils.getColorSafe(context, R.color.color_transparent),
                cornerRadiusPx,
                image
        )

        // currentData equals t at this point because it was assigned above. The title uses the
        // default text colour attribute, and both subtitles use the grey 500 colour resource.
        titleView.setTextData(LabelSpec.factory(24, currentData?.getTitle(), textColorAttr = R.attr.color_text_default))
        subtitle1View.setTextData(LabelSpec.factory(22, currentData?.getSubtitle1(), colorText = R.color.sushi_grey_500))
        subtitle2View.setTextData(LabelSpec.factory(22, currentData?.getSubtitle2(), colorText = R.color.sushi_grey_500))

        rightIcon.setIconData(currentData?.getIcon())

        // With no icon bgColor, the circle is transparent and the padding is 0. With one, the icon
        // gets micro spacing on every side, so the coloured circle extends past the glyph.
        val iconRes = resolveColor(context, t.getIcon()?.bgColor) ?: context.getColor(R.color.color_transparent)
        rightIcon.setCircleBackground(iconRes, context.getColor(R.color.color_transparent), 0)
        val padding = if (t.getIcon()?.bgColor != null) spacing else 0
        rightIcon.setPadding(padding, padding, padding, padding)
    }

    /**
     * Height is the image's own height converted to pixels, or imageSize. An explicit width wins.
     * Otherwise the width is height times aspectRatio, truncated; for example, a 100px height and
     * ratio 1.5 give 150px. With neither, the width is WRAP_CONTENT.
     */
    private fun setupImageParams(imageData: ImageModel?) {
        val fixedHeight = imageData?.height?.dpToPxInt() ?: imageSize
        image.layoutParams.height = fixedHeight
        val contentWidth = imageData?.width?.dpToPxInt()
        val aspectRatio = imageData?.aspectRatio
        val width = contentWidth ?: if (aspectRatio == null) LinearLayout.LayoutParams.WRAP_CONTENT else (fixedHeight * aspectRatio).toInt()
        image.layoutParams.width = width

        // Only a wrap-content width lets the view size itself to the drawable through
        // adjustViewBounds and CENTER_INSIDE. A fixed width applies the image's scaleMode, with
        // CENTER_CROP as the fallback argument.
        if (width == LinearLayout.LayoutParams.WRAP_CONTENT) {
            image.adjustViewBounds = true
            image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            image.adjustViewBounds = false
            image.applyScaleType(imageData?.scaleMode, ImageView.ScaleType.CENTER_CROP)
        }
    }

    /** The card holds no form fields, so form updates and submits change nothing in it. */
    override fun onFormUpdated() {}

    override fun onFormSubmitted() {}

    /**
     * Declares no callbacks. The view only stores the instance in interaction.
     */
    interface Interaction
}
