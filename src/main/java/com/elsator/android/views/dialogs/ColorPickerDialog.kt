/*
 * Shows a bottom-sheet color picker whose palette image is also kept as a bitmap, so a touch point
 * can be mapped to a pixel and its color read. Construction inflates the layout, wires the touch
 * and button handlers, then seeds the pending color from selectedColor or a fixed default. Each
 * touch moves the marker view, samples the bitmap, and updates both the preview card and the
 * pending color string. Done hands that string to the Listener and Cancel reports cancellation,
 * each then dismissing the dialog.
 */
package com.elsator.android.views.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.widgets.DrawableUtilities

/**
 * The theme is chosen once, at construction, from the stored night-mode flag.
 */
class ColorPickerDialog(
    var inflater: LayoutInflater,
    var ct: Context,
    var selectedColor: String,
    var listener: Listener
) : BottomSheetDialog(
    ct,
    if (SharedPreferenceManager.isNightMode())
        R.style.BottomSheetDialogDarkTheme
    else
        R.style.BottomSheetDialog
) {
    var ivColor: AppCompatImageView? = null
    var ivColorPicker: AppCompatImageView? = null
    private var viewOverlay: View? = null
    /**
     * The same bitmap is both shown in ivColor and sampled for colors, so view coordinates scale
     * to it proportionally.
     */
    private var drawableToBitmap: Bitmap? = null
    /**
     * This is the value returned on Done: the default or selectedColor as given, or after any
     * touch six lowercase hex digits with no leading #.
     */
    private var colorStr: String? = null
    var selectedColorCard: MaterialCardView? = null


    init {
        setView()
        // An empty selectedColor falls back to the default, so colorStr is non-null once
        // construction ends.
        colorStr = if (CommonUtil.textIsNotEmpty(selectedColor)) selectedColor else "#4A90E2"
    }

    private fun setColorInPicker(key: IntArray) {

        val px = key[0]
        val py = key[1]

        // Scales bitmap coordinates to view space and centers the marker on them. For example, a
        // 600 px view over a 300 px bitmap with a 40 px marker maps key[0]=150 to
        // 600*150/300-20=280.
        key[0] = (ivColor!!.width * key[0] / drawableToBitmap!!.width) - ivColorPicker!!.width / 2
        key[1] =
            (ivColor!!.height * key[1] / drawableToBitmap!!.height) - ivColorPicker!!.height / 2


        // Only the low side is clamped, and the pixel read below still uses the unscaled px and
        // py.
        if (key[0] < 0) {
            key[0] = 0
        }
        if (key[1] < 0) {
            key[1] = 0
        }
        val pixel = drawableToBitmap!!.getPixel(px, py)
        ivColorPicker?.x = key[0].toFloat()
        ivColorPicker?.y = key[1].toFloat()

        (ivColorPicker?.background as GradientDrawable).setColor(pixel)


    }

    fun setScreenTouchListener() {
        ivColor?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Stops the parent, such as the bottom sheet, from taking over the drag while the
                // user picks a color.
                v?.parent?.requestDisallowInterceptTouchEvent(true)

                var y = (event.y - ivColorPicker!!.height / 2).toInt()
                var x = (event.x - ivColorPicker!!.width / 2).toInt()

                /* Stop picker to go outside of the image view */
                if (x < -ivColorPicker!!.width / 2) {
                    x = -ivColorPicker!!.width / 2
                }
                if (y < -ivColorPicker!!.height / 2) {
                    y = -ivColorPicker!!.height / 2
                }
                // With a 600 px image and a 40 px marker, x stays within -20..580, so the marker's
                // center never leaves the image.
                if (x > ivColor!!.width - ivColorPicker!!.width / 2) {
                    x = ivColor!!.width - ivColorPicker!!.width / 2
                }
                if (y > ivColor!!.height - ivColorPicker!!.height / 2) {
                    y = ivColor!!.height - ivColorPicker!!.height / 2
                }
                ivColorPicker!!.x = x.toFloat()
                ivColorPicker!!.y = y.toFloat()
                // Scales the touch into bitmap space with float division. A touch at x 300 on a
                // 600 px view over a 300 px bitmap gives pixel 150, and the clamps below keep edge
                // touches within 0..size-1.
                val pixelY = (event.y / ivColor!!.height * drawableToBitmap!!.height).toInt()
                val pixelX = (event.x / ivColor!!.width * drawableToBitmap!!.width).toInt()
                val pixel = drawableToBitmap!!.getPixel(
                    if (pixelX >= drawableToBitmap!!.width) drawableToBitmap!!.width - 1 else if (pixelX < 0) 0 else pixelX,
                    if (pixelY >= drawableToBitmap!!.height) drawableToBitmap!!.height - 1 else if (pixelY < 0) 0 else pixelY
                )
                // toHexString of an opaque pixel gives eight digits, for example ff4a90e2, and
                // substring(2) drops the alpha pair to leave 4a90e2.
                colorStr = Integer.toHexString(pixel).substring(2)
                selectedColorCard?.setCardBackgroundColor(pixel)
                // Returning true claims the gesture, so move events keep arriving while the user
                // drags.
                return true
            }
        })
    }

    fun setView() {
        @SuppressLint("InflateParams") val view: View =
            inflater.inflate(R.layout.content_color_picker, null)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val btnDone = view.findViewById<MaterialButton>(R.id.btnDone)
        val btnCancel = view.findViewById<MaterialButton>(R.id.btnCancel)
        ivColor = view.findViewById(R.id.ivColor)
        ivColorPicker = view.findViewById(R.id.ivColorPicker)
        viewOverlay = view.findViewById(R.id.viewOverlay)

        selectedColorCard = view.findViewById(R.id.selectedColorCard)


        // The palette drawable is rendered to a bitmap once, and touches read its pixels directly.
        drawableToBitmap = DrawableUtilities.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.color_picker))

        ivColor?.setImageBitmap(drawableToBitmap)
        setScreenTouchListener()

        // Previews selectedColor; init also starts colorStr from it. Color.parseColor throws on a
        // string it cannot parse.
        if (CommonUtil.textIsNotEmpty(selectedColor)) {
            selectedColorCard?.setCardBackgroundColor(Color.parseColor(selectedColor))
        }


        btnCancel?.setOnClickListener {
            listener.onCancel(this)
            dismiss()
        }

        btnDone?.setOnClickListener {
            // The button can only be clicked after init has finished assigning colorStr, so the !!
            // holds.
            listener.onColorSelected(colorStr!!, this)
            dismiss()
        }


        setContentView(view)
        setCancelable(true)
    }


    /**
     * Both callbacks receive this dialog and run before dismiss() is called.
     */
    interface Listener {
        fun onCancel(dialog: ColorPickerDialog?)
        fun onColorSelected(hexColor: String, dialog: ColorPickerDialog?)
    }

    // Dismiss listeners set from outside are ignored
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {

    }

}
