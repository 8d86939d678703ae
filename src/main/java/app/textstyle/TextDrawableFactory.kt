/*
 * Builds a square IconDrawable from an icon string, tinted with a colour and sized for a
 * StaticTextView.
 */
package app.textstyle

import app.icon.IconDrawable

import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

object TextDrawableFactory {

    /**
     * params is used as the paint colour and maxLines as the pixel size; a null maxLines falls
     * back to a size derived from the view's text size.
     */
    fun createTextDrawable(
        view: StaticTextView, iconString: String, maxLines: Int?, params: Int
    ): IconDrawable {
        return IconDrawable.Builder(view.context).apply {
            setIconChar(iconString)

            icon.run {
                paint.color = params
                invalidateSelf()

                // Without an explicit size the icon is 90% of the text size
                val targetSize = maxLines ?: (view.getTextSize() * 0.9).toInt()
                intrinsicSize = targetSize

                // Example: with text size 40 px and null maxLines, the bounds become 0,0 to 36,36.
                setBounds(0, 0, targetSize, targetSize)
                invalidateSelf()
            }
        }.icon
    }
}
