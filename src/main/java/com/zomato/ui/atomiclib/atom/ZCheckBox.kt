/*
 * Binds a ZCheckboxData model to the checkbox. setCheckBoxData stores the model in currentData,
 * then copies its text, colour, text size, checked state and bold or normal weight into the view.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import app.checkbox2.ZCheckboxData
import compoundbutton.BaseCheckBox

class ZCheckBox @JvmOverloads constructor(
    private val ctx: Context,
    attributeSet: AttributeSet? = null) : BaseCheckBox(ctx, attributeSet) {

    var currentData: ZCheckboxData? = null

    fun setCheckBoxData(checkBoxData: ZCheckboxData?) {
        // A null argument returns at once, so the view and currentData keep their previous values.
        val data = checkBoxData ?: return
        val text = data.text
        currentData = data
        this.text = text.text
        // The !! makes a null result from resolveSize throw a NullPointerException.
        setTextColor(text.resolveSize(ctx)!!)

        // The key passed to getTextSizeRes is text.padding only when applyFontSize is true and
        // padding is set; otherwise it is 13.
        val textSize: Int = if (checkBoxData.applyFontSize && text.padding!=null){
            text.padding!!
        } else {
            13
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ZTextView.Companion.getTextSizeRes(textSize)))
        isChecked = checkBoxData.isChecked
        if (checkBoxData.makeTextStyleBold) {
            // Passing the current typeface keeps its family and changes only the weight.
            setTypeface(typeface, Typeface.BOLD)
        } else {
            setTypeface(typeface, Typeface.NORMAL)
        }

    }

}
