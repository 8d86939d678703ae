/*
 * Styles a text view as a tag whose padding, text style, background and border follow tagType,
 * tagSize, tagColor and borderColor. The init block reads these from XML attributes, sets
 * initialized, then applies the styling once; from then on each of those setters reapplies both
 * style helpers. Setting tagColor also resets borderColor, so a custom border must be set after
 * the colour. Text colour changes also tint the compound drawables.
 */
package app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.styleable.ViewAttrIds
import app.theme3.ThemeUtils
import com.elsator.android.R
import com.zomato.sushilib.atoms.textviews.SushiTextView
import sushi.tags.DrawableColorProvider
import sushi.tags.TextViewDrawables.applyCompoundDrawables
import sushi.tags.TagStyles.applyTagPaddingAndTextStyle
import sushi.tags.TagStyles.applyTagTypeBackground

abstract class TagTextView(ctx: Context, attrs: AttributeSet?) : SushiTextView(ctx, attrs, R.attr.tagStyle, R.style.Widget_Sushi_Tag), DrawableColorProvider {

    // Styling is only applied once the attributes have been read in init
    private var initialized = false
    var tagType = 0
        set(type) {
            field = type
            if (initialized) {
                applyTagPaddingAndTextStyle(this)
                applyTagTypeBackground(this)
            }
        }

    var tagSize = 0
        set(size) {
            field = size
            if (initialized) {
                applyTagPaddingAndTextStyle(this)
                applyTagTypeBackground(this)
            }
        }

    /**
     * -1 marks a padding attribute that was not supplied in XML.
     */
    internal var mPadding = -1
    internal var mPaddingLeft = -1
    internal var mPaddingRight = -1
    internal var mPaddingTop = -1
    internal var mPaddingBottom = -1

    var tagColor = 0
        @ColorInt
        get() {
            return field
        }
        set(@ColorInt tagColor) {
            field = tagColor
            // Overwrites any earlier custom border with the new colour.
            borderColor = tagColor
            if (initialized) {
                applyTagPaddingAndTextStyle(this)
                applyTagTypeBackground(this)
            }
        }

    var borderColor = tagColor
        @ColorInt
        get() {
            return field
        }
        set(@ColorInt color) {
            field = color
            if (initialized) {
                applyTagPaddingAndTextStyle(this)
                applyTagTypeBackground(this)
            }
        }

    init {
        tagColor = ThemeUtils.resolveColor(android.R.attr.colorAccent, context)
        borderColor = ThemeUtils.resolveColor(android.R.attr.colorAccent, context)
        val typedArray: TypedArray?
        val theme = context?.theme
        typedArray = theme?.obtainStyledAttributes(attrs, ViewAttrIds.paddingAttrs, R.attr.tagStyle, R.style.Widget_Sushi_Tag)
        // With no theme, nothing is read or applied and initialized stays false, so later setters
        // only store values.
        if (typedArray != null) {
            tagType = typedArray.getInt(9, 0)
            tagSize = typedArray.getInt(8, 0)
            // This also copies the colour into borderColor, and the next line defaults the border
            // to the same colour when its attribute is absent.
            tagColor = typedArray.getColor(7, tagColor)
            borderColor = typedArray.getColor(6, tagColor)
            mPadding = typedArray.getDimensionPixelSize(1, -1)
            mPaddingLeft = typedArray.getDimensionPixelSize(2, -1)
            mPaddingRight = typedArray.getDimensionPixelSize(4, -1)
            mPaddingTop = typedArray.getDimensionPixelSize(3, -1)
            mPaddingBottom = typedArray.getDimensionPixelSize(5, -1)
            // Set only after every field is read, so the styling below runs once with the final
            // values rather than after each assignment.
            initialized = true

            applyTagPaddingAndTextStyle(this)
            applyTagTypeBackground(this)

            // Icons are tinted white and sized to 90% of the text size; for example, 40px text
            // gives 36px icons.
            applyCompoundDrawables(
                    this,
                    attrs,
                    R.attr.tagStyle,
                    ContextCompat.getColor(context, R.color.sushi_white),
                    (textSize * 0.9).toInt(),
            );

            // The text colour is only overridden when the attribute is supplied.
            val textColour = typedArray.getColor(0, -1)
            // hasValue is needed because -1 is itself a valid colour, so the default value cannot
            // signal absence.
            if (typedArray.hasValue(0)) {
                setTextColor(textColour)
            }

            typedArray.recycle()
        }
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        // Keeps the compound drawable icons the same colour as the text; TextView's int overload
        // routes through this method, so the call in init tints them too.
        compoundDrawableTintList = colors
    }
}
