/*
 * A progress bar coloured from ColorData models through resolveColor. setProgressColor and
 * setProgressBackgroundTint only change tint lists. setGradientColor, setProgressListColor and
 * setBackGroundColor mutate progressDrawable, edit the layer whose id is progress or background,
 * and assign the drawable back so the bar redraws. All of these skip their change when the colour
 * does not resolve.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import app.alert.data.ColorData
import app.snippet2.ListUtils
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull

class ZProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, 0) {


    interface ProgressChangeListener


    fun setZProgressChangeListener(listener: ProgressChangeListener) {

    }

    fun setProgressColor(color: ColorData) {
        resolveColor(context, color)?.let {
            progressTintList = ColorStateList.valueOf(it.toInt())
        }
    }

    fun setGradientColor(colors: List<ColorData?>?) {
        // 1. Sanitize Input
        val safeColors = colors?.filterNotNull() ?: emptyList()
        // Colours that fail to resolve are dropped, so this list may be shorter than safeColors.
        val rawColorInts = safeColors.map { resolveColor(context, it)?.toInt() }.filterNotNull()

        // Guard: No valid colors?
        if (safeColors.isEmpty() || rawColorInts.isEmpty()) return

        // Mutating keeps the change off other bars that share the same drawable resource.
        val currentProgressDrawable = progressDrawable?.mutate()
        // Returns without change unless the progress drawable is a layer list.
        val layerList = (currentProgressDrawable as? LayerDrawable) ?: return

        val findDrawableLayer = layerList.findDrawableByLayerId(android.R.id.progress)?.mutate()

        // 2. Progress layer is a GradientDrawable
        if (findDrawableLayer is GradientDrawable) {
            applyGradientToGradientDrawable(
                safeColors = safeColors,
                rawColorInts = rawColorInts,
                baseDrawable = findDrawableLayer
            )

            layerList.setDrawableByLayerId(android.R.id.progress, findDrawableLayer)

            // Reassigning makes ProgressBar take up the edited layers.
            progressDrawable = currentProgressDrawable
        }
        // 3. Progress layer is a ClipDrawable wrapping a GradientDrawable
        else if (findDrawableLayer is ClipDrawable) {
            // Returns without change when the clip wraps anything other than a GradientDrawable.
            val innerDrawable = findDrawableLayer.drawable?.mutate() as? GradientDrawable ?: return

            applyGradientToGradientDrawable(
                safeColors = safeColors,
                rawColorInts = rawColorInts,
                baseDrawable = innerDrawable
            )

            findDrawableLayer.drawable = innerDrawable
            layerList.setDrawableByLayerId(android.R.id.progress, findDrawableLayer)

            progressDrawable = currentProgressDrawable
        }
    }

    private fun applyGradientToGradientDrawable(
        safeColors: List<ColorData>,
        rawColorInts: List<Int>,
        baseDrawable: GradientDrawable
    ) {

        // Colours from resolveColorOrNull are preferred. The rawColorInts from resolveColor are
        // used only when none of them resolves.
        val gradientString = safeColors.mapNotNull { resolveColorOrNull(context, it) }
        val finalCurve = gradientString.ifEmpty { rawColorInts }.toMutableList()

        // A gradient needs at least two colors
        if (finalCurve.size < 2) {
            // finalCurve is never empty here, because the caller returns when rawColorInts is
            // empty. A single colour is doubled, for example [red] becomes [red, red], which gives
            // a solid fill.
            finalCurve.add(finalCurve[0])
        }

        baseDrawable.colors = finalCurve.toIntArray()
    }

    /**
     * Only the first colour of the list is applied.
     */
    fun setProgressListColor(colorlist: List<ColorData>) {
        val currentProgressDrawable = progressDrawable?.mutate()
        // When the drawable is not a layer list, the filter and layer steps below do nothing, but
        // the mutated drawable is still assigned back.
        val layerList = (currentProgressDrawable as? LayerDrawable) ?: null
        val findDrawableLayer = layerList?.findDrawableByLayerId(android.R.id.progress)?.mutate()
        ListUtils.safeGet(0, colorlist)?.let { resolveColor(context, it) }?.let {
            // SRC mode paints the layer in the flat colour and discards its own colours and
            // gradient.
            findDrawableLayer?.setColorFilter(it.toInt(), PorterDuff.Mode.SRC)

            layerList?.setDrawableByLayerId(android.R.id.progress, findDrawableLayer)

            progressDrawable = currentProgressDrawable
        }
    }

    fun setProgressBackgroundTint(color: ColorData) {
        resolveColor(context, color)?.let {
            progressBackgroundTintList = ColorStateList.valueOf(it.toInt())
        }
    }

    /**
     * Works like setProgressListColor, but on the background layer, and a null colour changes
     * nothing.
     */
    fun setBackGroundColor(color: ColorData?) {
        val currentProgressDrawable = progressDrawable?.mutate()
        val layerList = (currentProgressDrawable as? LayerDrawable) ?: null
        val findDrawableLayer = layerList?.findDrawableByLayerId(android.R.id.background)?.mutate()
        color?.let { resolveColor(context, it) }?.let {
            findDrawableLayer?.setColorFilter(it.toInt(), PorterDuff.Mode.SRC)

            layerList?.setDrawableByLayerId(android.R.id.background, findDrawableLayer)

            progressDrawable = currentProgressDrawable
        }
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
    }


}
