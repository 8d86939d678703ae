/*
 * Styles Android views from style and image models. It builds GradientDrawable and RippleDrawable
 * backgrounds and foregrounds, sizes and borders image containers, and places a font icon before
 * or after label text. It also starts height animations that expand or collapse a view. Color
 * models are resolved against the view's Context; when that yields null, transparent, white or a
 * caller-supplied resource is used instead. Dimensions come from resource IDs given as defaulted
 * parameters, so callers override only the ones they need. The functions share no state and each
 * works only on the views passed to it.
 */
package app.timer

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.alert.data.GradientColorData
import app.model3.StyleProvider
import app.snippet2.SnippetText
import app.snippet2.ListUtils
import app.snippet2.applyScaleType
import app.snippet2.bindRichText
import app.snippet2.dpToPx
import app.snippet2.dpToPxInt
import app.snippet2.getGradientOrientation
import app.snippet2.getTextSizeType
import app.snippet2.parseColorOrDefault
import app.snippet2.parseTextSizeData
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.setRoundedBackground
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.label.TextColorSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import image.model.ImageModel
import image.model.ImageScaleType

/**
 * Renders rich text into this ZTextView, with an optional font icon. When both icons are present
 * the prefix icon wins and the suffix is dropped. max reaches LabelSpec as maxWidth only on the
 * plain-text path; the icon path does not use it.
 */
fun ZTextView.setIconTextStyle(
    data: RichTextData,
    defaultTextSizeType: Int,
    defaultTextColorAttr: Int,
    max: Int = Int.MIN_VALUE
) {
    // With no icon at all, the whole label spec, including size, color and width, is handed to
    // bindRichText.
    if (data.prefixIcon == null && data.suffixIcon == null) {
        bindRichText(
            LabelSpec.create(
                defaultTextSizeType,
                data,
                defaultTextColorAttr = defaultTextColorAttr,
                maxWidth = max
            )
        )
    } else {
        val icon = data.prefixIcon ?: data.suffixIcon ?: return
        val iconCode = icon.codeOrEmpty
        val colorSpec = TextColorSpec.FACTORY.create(data.color, colorAttrId = defaultTextColorAttr)
        val textTypeData = data.font
        // The label's own font data overrides the caller's default size type. The same type gives
        // both the pixel text size below and the setTextViewType call at the end.
        val textTypeStyle = if (textTypeData != null) getTextSizeType(textTypeData) else defaultTextSizeType
        val defaultTextColor = colorSpec.resolveDefaultColor(context)

        // Icon size in pixels, or null when the icon has no fontSize or it does not parse. In that
        // case null is passed as the size array.
        var iSize = icon.fontSize
            ?.let { icon.parseTextSizeData() }
            ?.let { size ->
                context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(size))
                    .toFloat()
            }


        setTextColor(defaultTextColor)
        val ctx = context
        val isPrefix = data.prefixIcon != null
        val textValue: CharSequence = data.text ?: ""
        val textSize = context.resources
            .getDimensionPixelOffset(ZTextView.getTextSizeRes(textTypeStyle))
            .toFloat()
        // May be null, in which case no color array is passed to the formatter.
        val iconColor = context.resolveColor(icon.color)
        val iconSizes = iSize?.let { floatArrayOf(it) }

        var source: CharSequence = textValue
        // Without a context the plain text is shown and no icon is inserted. Example: a prefix
        // icon with text "Pay" gives the builder "$ Pay"; a suffix icon gives "Pay $".
        if (ctx != null) {
            val builder = SpannableStringBuilder()
            // "$" is the placeholder that gets replaced by the icon
            if (isPrefix) {
                builder.append("\$")
                builder.append(" ")
                builder.append(textValue)
            } else {
                builder.append(textValue)
                builder.append(" ")
                builder.append("\$")
            }
            source = SnippetText.SpanFormatter.formatWithSpans(
                ctx,
                builder,
                arrayOf(iconCode),
                iconColor?.let { intArrayOf(it) },
                iconSizes,
                false,
                textSize,
                defaultTextColor
            )
        }

        // The text view type is applied after the text, from the same textTypeStyle used to size
        // the spans.
        text = source
        setTextViewType(textTypeStyle)
    }
}


/**
 * Turns an optional StyleProvider into a card look: stroke, corner radii, solid or gradient fill,
 * padding and elevation. Each *Res parameter is a dimension or color resource ID read through this
 * view's resources.
 */
fun View.applyCardStyle(
    style: StyleProvider?,
    strokeWidthRes: Int = R.dimen.sushi_spacing_pico,
    cornerRadiusRes: Int = R.dimen.corner_radius_base,
    marginPaddingRes: Int = R.dimen.sushi_spacing_base,
    paddingRes: Int = R.dimen.dimen_0,
    elevationRes: Int = R.dimen.elevation_small,
    bgColorRes: Int = R.color.color_transparent,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT
) {
    // A null style clears the background, applies the flat paddingRes on all sides and removes
    // elevation, so any earlier card style on the view is undone.
    if (style == null) {
        background = null
        val flatPadding = context.resources.getDimensionPixelSize(paddingRes)
        setPadding(flatPadding, flatPadding, flatPadding, flatPadding)
        elevation = context.resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat()
        return
    }

    val context = this.context ?: return
    val backgroundDrawable = GradientDrawable().apply { mutate() }

    // Stroke
    val strokeWidthPx = context.resources.getDimensionPixelSize(
        if (style.strokeColor == null) R.dimen.dimen_0 else strokeWidthRes
    )

    // A stroke gets width only when the style names a stroke color; otherwise its width is
    // dimen_0. A stroke color that fails to resolve falls back to transparent, so the stroke keeps
    // its width but is invisible.
    val resolvedStrokeColor = context.resolveColorOrNull(style.strokeColor)
    val defaultStrokeColor = ContextCompat.getColor(context, R.color.color_transparent)
    backgroundDrawable.setStroke(
        strokeWidthPx,
        resolvedStrokeColor
            ?: defaultStrokeColor
    )

    // Corners
    val corners = style.corners
    // The corner radius is read from cornerRadiusRes.
    val radius = context.resources
        .getDimensionPixelSize(cornerRadiusRes)
        .toFloat()

    // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
    // With all set, every pair gets the radius. Otherwise each flagged corner gets it and the rest
    // stay square, and a null corners object gives all zeros. Example: topLeft and topRight only
    // gives [r, r, r, r, 0, 0, 0, 0].
    val radiusArray = if (corners?.all == true) {
        floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    } else {
        floatArrayOf(
            if (corners?.topLeft == true) radius else 0f,
            if (corners?.topLeft == true) radius else 0f,
            if (corners?.topRight == true) radius else 0f,
            if (corners?.topRight == true) radius else 0f,
            if (corners?.bottomRight == true) radius else 0f,
            if (corners?.bottomRight == true) radius else 0f,
            if (corners?.bottomLeft == true) radius else 0f,
            if (corners?.bottomLeft == true) radius else 0f
        )
    }

    backgroundDrawable.cornerRadii = radiusArray

    // Background Color or Gradient
    val effectiveColors = style.gradient?.colors
    // A real gradient needs at least two colors. Each color that fails to resolve becomes white
    // rather than being dropped, so the array keeps its size and color positions.
    if ((effectiveColors?.size ?: 0) >= 2) {
        val gradientColors = IntArray(effectiveColors?.size ?: 0)
        for (i in (style.gradient?.colors ?: emptyList()).indices) {
            val color = context.resolveColorOrNull(effectiveColors?.get(i))
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            gradientColors[i] = color
        }

        backgroundDrawable.apply {
            this.gradientType = gradientType
            orientation = gradientOrientation
            setColors(gradientColors)
        }
    } else {
        // Solid fill: an explicit bgColor wins, otherwise a one-color gradient list supplies its
        // first color. If nothing resolves, bgColorRes (transparent by default) is used. Example:
        // bgColor null and gradient [red] gives a solid red card.
        val calcBgColor = style.bgColor
            ?: style.gradient?.colors?.let { ListUtils.getOrNull(0, it) }
        val fallbackColor = calcBgColor
        val fallbackColorInt = context.resolveColorOrNull(fallbackColor)
            ?: ContextCompat.getColor(context, bgColorRes)
        backgroundDrawable.setColor(fallbackColorInt)

    }

    background = backgroundDrawable

    // Padding
    if (style.showMargin == true) {
        // showMargin set to true swaps paddingRes for marginPaddingRes on all four sides; null
        // counts as false.
        val padding = context.resources.getDimensionPixelSize(marginPaddingRes)
        setPadding(padding, padding, padding, padding)
    } else {
        // No margin padding
        val defaultPadding = context.resources.getDimensionPixelSize(paddingRes)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    // Elevation
    elevation = if (style.elevation == true) {
        // Elevation applies only for an explicit true; null or false gives dimen_0.
        context.resources.getDimensionPixelSize(elevationRes).toFloat()
    } else {
        context.resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat()
    }
}

/**
 * Sizes and decorates an image and its parent container, which acts as the border ring. Nothing
 * changes when either view is null or the model has no URL.
 */
fun applyImageStyle(
    parentContainer: View?,
    imageView: ZRoundedImageView?,
    imageModel: ImageModel?,
    width: Int,
    borderWidthDP: Float,
    isTransparent: Boolean = false
) {
    if (imageView == null || parentContainer == null || imageModel?.url == null) return
    val height = imageModel.height

    // The model height is in dp and is converted to pixels; the caller's width is used as given.
    val size = if (height != null) height.dpToPxInt() else width

    var scaleType = ImageView.ScaleType.FIT_XY

    val borderConfig = imageModel.border
    val borderCal = borderConfig?.width?.dpToPx()?.toInt() ?: 0

    // The image shrinks by the border on both sides so it fits inside the container's padding.
    // Example: size 100 px and a 2 dp border at 2x density gives borderCal 4 and reducedSize 92.
    val reducedSize = size - (borderCal * 2)


    // Only FrameLayout params are resized. With any other params type the image keeps its size
    // while the container still changes.
    val layoutParams = (imageView.layoutParams as? FrameLayout.LayoutParams)
    layoutParams?.apply {
        this.height = reducedSize
        this.width = reducedSize
    }

    parentContainer.layoutParams?.apply {
        this.width = size
        this.height = size
    }

    // Container padding, which also becomes the border width passed to setRoundedBackground. The
    // model's border width is truncated to whole dp before conversion, so 1.5 dp counts as 1 dp.
    // Without a border config, borderWidthDP is truncated and used directly.
    val padding = borderConfig?.width?.toInt()?.dpToPxInt() ?: borderWidthDP.toInt()

    val transparentColor =
        ContextCompat.getColor(imageView.context, R.color.color_transparent)
    val borderColorData = borderConfig?.colors?.let { ListUtils.getOrNull(0, it) }

    val backGroundColorData = imageModel.bgColor

    // isTransparent overrides everything. Otherwise the resolved bgColor is tried, then the
    // bgColorHex string, then transparent.
    val backGroundColor = if (isTransparent) {
        transparentColor
    } else {
        imageView.context?.resolveColorOrNull(backGroundColorData)
            ?: parseColorOrDefault(
                default = ContextCompat.getColor(imageView.context, R.color.color_transparent),
                colorHex = imageModel.bgColorHex
            )
    }

    parentContainer.setPadding(padding, padding, padding, padding)
    imageView.setBackgroundColor(backGroundColor)

    // The shape type sets the scale type, the image's own corner radius and the container's
    // radius. For CIRCLE the image radius is half of reducedSize and the container's is half of
    // size, so both are round. Types other than CIRCLE and ROUNDED keep FIT_XY and square corners.
    val radius = when (imageModel.type) {
        ImageScaleType.CIRCLE -> {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.cornerRadius = reducedSize / 2f
            size / 2f
        }
        ImageScaleType.ROUNDED -> {
            scaleType = ImageView.ScaleType.CENTER
            imageView.cornerRadius = imageView.resources.getDimension(R.dimen.corner_radius)
            imageView.resources.getDimension(R.dimen.corner_radius)
        }
        else -> {
            imageView.cornerRadius = 0f
            0f
        }
    }

    // Without a resolvable first border color, the border takes the background color.
    val borderColor = imageView.context?.resolveColorOrNull(borderColorData) ?: backGroundColor

    imageView.applyScaleType(imageModel.scaleMode, scaleType)

    setRoundedBackground(
        parentContainer,
        bgColor = backGroundColor,
        cornerRadius = radius,
        borderColor = borderColor,
        borderWidth = padding
    )
}

/**
 * Fills this view from a color array. An empty array changes nothing. A single color sets a plain
 * background color and ignores shape, radius and stroke. Two or more colors build a
 * GradientDrawable.
 */
fun View.setGradientBackground(
    colorArr: IntArray,
    shape: Int = GradientDrawable.RECTANGLE,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP,
    radius: Float? = null,
    strokeColor: Int? = null,
    strokeWidth: Int? = null,
) {

    if (colorArr.isNotEmpty()) {
        if (colorArr.size == 1) {
            setBackgroundColor(colorArr[0])
        } else {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.apply {
                this.shape = shape
                this.gradientType = gradientType
                this.orientation = orientation
                this.colors = colorArr
                // Radius applies only when positive, and stroke only when both width and color are
                // supplied.
                if (radius != null && radius > 0) {
                    this.cornerRadius = radius
                }
                if (strokeWidth != null && strokeColor != null) {
                    this.setStroke(strokeWidth, strokeColor)
                }
            }

            background = gradientDrawable
        }
    }
}


/**
 * Starts a CollapseAnimation from the view's last measured height; the view ends up GONE.
 * calculateSpeed turns that height into the duration in milliseconds, truncated by toLong, so
 * 250.7 becomes 250.
 */
fun collapseView(
    view: View?,
    calculateSpeed: (initialHeight: Int) -> Number
) {
    if (view == null) return

    val initialHeight = view.measuredHeight
    val a = CollapseAnimation(view, initialHeight)
    a.duration = calculateSpeed.invoke(initialHeight).toLong()
    view.startAnimation(a)
}
/**
 * Measures the view at its parent's exact width with unbounded height to find its natural height,
 * then animates up to it with ExpandAnimation. The view must have a parent, since the cast to View
 * fails otherwise.
 */
fun View?.expandView(
    targetHeight: Int = 1,
    calculateSpeed: (initialHeight: Int) -> Number
) {
    if (this == null) return
    val parent = this.parent as View
    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(
        /* size = */ 0,
        /* mode = */ View.MeasureSpec.UNSPECIFIED
    )
    measure(widthSpec, heightSpec)

    val initialHeight = measuredHeight

    val layoutParams = this.layoutParams
    // The starting height is targetHeight, or 1 px when targetHeight is zero or negative.
    // ExpandAnimation then rewrites the height each frame and ends at WRAP_CONTENT.
    layoutParams.height = if (targetHeight > 0) targetHeight else 1
    visibility = View.VISIBLE

    val a = ExpandAnimation(this, initialHeight)
    // The duration comes from the measured natural height, not from targetHeight.
    a.duration = calculateSpeed.invoke(initialHeight).toLong()
    startAnimation(a)
}

/**
 * Sets a ripple as the view's foreground. The color comes from the customColorAttr theme
 * attribute, which has a default, so fallbackColorRes is used only when a caller passes null
 * explicitly.
 */
fun setRippleForeground(
    view: View?,
    fallbackColorRes: Int = R.color.sushi_white,
    cornerRadius: Float? = null,
    customColorAttr: Int? = R.attr.color_background_primary
) {
    if (view == null) return
    val rippleColor = when {
        customColorAttr != null -> {
            ThemeUtils.resolveColor(customColorAttr, view.context)
        }
        else -> {
            ContextCompat.getColor(view.context, fallbackColorRes)
        }
    }

    val colorStateList = ColorStateList.valueOf(rippleColor)
    // The mask bounds the ripple. With cornerRadius it is a rounded rectangle with that radius on
    // every corner; the inner radii are ignored because no inset is given. Without a radius the
    // mask is a plain rectangle.
    if (cornerRadius != null) {
        val radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        val maskDrawable = ShapeDrawable(RoundRectShape(radii, null, radii))
        val rippleDrawable = RippleDrawable(colorStateList, null, maskDrawable)
        view.foreground = rippleDrawable
    } else {
        val maskDrawable = ShapeDrawable(RoundRectShape(null, null, null))
        val rippleDrawable = RippleDrawable(colorStateList, null, maskDrawable)
        view.foreground = rippleDrawable
    }
}
/**
 * Paints a linear-gradient rectangle from GradientColorData with the given radii and stroke. A
 * null or empty color list returns early and leaves the background untouched.
 */
fun View.setGradientColorBackground(
    gradientColorData: GradientColorData,
    cornerRadii: FloatArray,
    defaultOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    strokeColor: Int,
    strokeWidth: Int
) {
    val colors = gradientColorData.effectiveData.colors?.takeIf { it.isNotEmpty() } ?: return

    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        // Orientation comes from the data, falling back to defaultOrientation.
        orientation = getGradientOrientation(gradientColorData) ?: defaultOrientation

        // context here is the view's, since the drawable has none. A single color becomes a solid
        // fill; if it fails to resolve, no fill is set but radii and stroke still apply. With
        // several colors, unresolvable ones are dropped, so the gradient can have fewer stops than
        // the data lists.
        if (colors.size == 1) {
            val solidColor = context?.resolveColorOrNull(colors.first())
            if (solidColor != null) {
                setColor(solidColor)
            }
        } else {
            val resolvedColors = colors.map { colorData ->
                context?.resolveColorOrNull(colorData)
            }.filterNotNull()

            setColors(resolvedColors.toIntArray())
        }

        this.cornerRadii = cornerRadii
        setStroke(strokeWidth, strokeColor)
    }

    background = drawable
}
