/*
 * Draws one RadioButtonDataType8 as a row: image, optional top-left badge over a gradient, title,
 * rating, three subtitles and a radio button. setData binds each part in turn and holds the data
 * in boundData. A row click and the checked listener both read boundData, so user selections are
 * stored back into the bound model. A recycled view therefore reports into whichever data was
 * bound last.
 */
package radiobutton.model

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.recyclerview.spacing.DataBindable
import app.snippet2.applyImageDimensions
import app.snippet2.bindImageModel
import app.snippet2.dpToPx
import app.snippet2.setRoundedBackgroundWithStroke
import app.snippet2.setTrackedClickListener
import app.textstyle.TextViewStyler.bindText
import app.theme3.ThemeUtils
import app.timer.setGradientBackground
import app.resources.AppGlobals
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.lib.snippets.ZImageWithTextView

class RadioButtonType8View(ctx: Context, val interaction: RadioButtonInteraction) :
    ConstraintLayout(ctx, null, 0), DataBindable<RadioButtonDataType8> {

    /**
     * This init runs before the property initializers below it, because Kotlin runs them in
     * declaration order. The layout must be inflated before any findViewById call, or those
     * lookups find nothing.
     */
    init {
        View.inflate(context, R.layout.layout_radio_button_type_8, this)
    }

    private val title: StaticTextView = findViewById(R.id.title)
    /**
     * Declared nullable, unlike the other views, so every use goes through a safe call.
     */
    val radioButton: ZRadioButton? = findViewById(R.id.radio_button)
    private val image: ZRoundedImageView = findViewById(R.id.image)
    private val imageGradient: View = findViewById(R.id.image_gradient)
    private val topLeftImage: ZRoundedImageView = findViewById(R.id.top_left_image)
    private val ratingSnippet: RatingSnippetItem = findViewById(R.id.rating_snippet)
    private val subtitle1: ZImageWithTextView = findViewById(R.id.subtitle_1)
    private val subtitle2: StaticTextView = findViewById(R.id.subtitle_2)
    private val subtitle3: StaticTextView = findViewById(R.id.subtitle_3)
    private val verticalSeparator: View = findViewById(R.id.vertical_separator)

    private val borderStrokeWidth = AppGlobals.getDimensionOffset(R.dimen.border_stroke_width)
    /**
     * Seven stops: the two named dark alphas come first and five transparent ones follow. Drawn
     * top-left to bottom-right, the tint stays near the corner under topLeftImage.
     */
    private val gradientColors = intArrayOf(
        ThemeUtils.getColorSafe(context, R.color.color_black_alpha_twenty_five),
        ThemeUtils.getColorSafe(context, R.color.color_black_alpha_ten),
        ThemeUtils.getColorSafe(context, R.color.color_transparent),
        ThemeUtils.getColorSafe(context, R.color.color_transparent),
        ThemeUtils.getColorSafe(context, R.color.color_transparent),
        ThemeUtils.getColorSafe(context, R.color.color_transparent),
        ThemeUtils.getColorSafe(context, R.color.color_transparent)
    )

    /**
     * The latest model passed to setData. The click and checked listeners read it when they fire,
     * not when they are created.
     */
    var boundData: RadioButtonDataType8? = null

    /**
     * A single listener instance shared by every binding. It always writes into the current
     * boundData.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            boundData?.isDefaultSelected = isChecked
        }

    /**
     * A null argument returns at once and leaves the previous binding and boundData in place.
     */
    override fun setData(data: RadioButtonDataType8?) {
        data ?: return
        this.boundData = data

        bindText(title,
            LabelSpec.factory.fromSource(
                type = 24,
                source = data.titleData,
                colorAttr = R.attr.color_text_default,
                maxLines = 1
            )
        )

        val imageModel = boundData?.imageData
        image.applyImageDimensions(imageModel, R.dimen.size_60, R.dimen.size_60)
        image.bindImageModel(imageModel)
        // A missing border or radius gives 0, meaning square corners. The same dp-to-px radius is
        // reused for the stroke background and the gradient, so all three outlines line up.
        image.cornerRadius = boundData?.imageData?.border?.radius?.dpToPx() ?: 0.0f
        setRoundedBackgroundWithStroke(
            image,
            ThemeUtils.getColorSafe(context, R.color.color_transparent),
            boundData?.imageData?.border?.radius?.dpToPx() ?: 0.0f,
            ThemeUtils.getColorSafe(context, R.color.sushi_grey_100),
            borderStrokeWidth
        )

        // The badge and its gradient are shown or hidden together. Both branches set visibility so
        // a recycled row does not keep the last item's state.
        if (boundData?.topLeftImageData != null) {
            topLeftImage.visibility = View.VISIBLE
            topLeftImage.bindImageModel(boundData?.topLeftImageData)
            imageGradient.setGradientBackground(
                gradientColors,
                orientation = GradientDrawable.Orientation.TL_BR,
                radius = boundData?.imageData?.border?.radius?.dpToPx() ?: 0.0f
            )
            imageGradient.visibility = View.VISIBLE
        } else {
            topLeftImage.visibility = View.GONE
            imageGradient.visibility = View.GONE
        }

        val ratingData = data.ratingData
        if (ratingData != null) {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingSnippetItem(ratingData)
        } else {
            ratingSnippet.visibility = View.GONE
        }

        subtitle1.bind(
            LabelSpec.factory.fromSource(
                type = 12,
                source = data.subtitleData,
                colorRes = R.color.sushi_grey_800
            ),
            data.subtitleData?.prefixImage
        )

        bindText(subtitle2,
            LabelSpec.factory.fromSource(
                type = 13,
                source = data.subtitle2Data,
                colorRes = R.color.sushi_grey_800
            )
        )

        bindText(subtitle3,
            LabelSpec.factory.fromSource(
                type = 13,
                source = data.subtitle3Data,
                colorRes = R.color.sushi_grey_800
            )
        )

        // Reads subtitle1's visibility as left by the bind call above, so this must stay after it.
        // Example: rating present but subtitle1 hidden gives GONE.
        verticalSeparator.visibility =
            if (ratingSnippet.visibility == View.VISIBLE && subtitle1.visibility == View.VISIBLE) View.VISIBLE
            else View.GONE

        // Tapping anywhere on the row checks the radio button. If the listener is attached, that
        // also sets boundData.isDefaultSelected to true. While the button is hidden, the tap still
        // checks it but nothing is written back.
        this.setTrackedClickListener(
            { boundData },
            { radioButton?.isChecked = true }
        )

        // The checked listener is only attached while the radio button is shown
        val showRadioButton = boundData?.shouldShowRadioButton ?: true
        // The listener is attached before isChecked is set. Restoring the checked state below may
        // fire it, but it only writes the same value back into boundData.
        radioButton?.setOnCheckedChangeListener(if (showRadioButton) checkedChangeListener else null)
        // A null isDefaultSelected shows as unchecked.
        radioButton?.isChecked = boundData?.isDefaultSelected ?: false
        // Uses the same null-means-shown default as showRadioButton above, so visibility and
        // listener attachment always agree.
        radioButton?.visibility = if (boundData?.shouldShowRadioButton ?: true) View.VISIBLE else View.GONE
    }

    /**
     * Declares no methods.
     */
    interface RadioButtonInteraction
}
