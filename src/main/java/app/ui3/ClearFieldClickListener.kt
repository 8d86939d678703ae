/*
 * Handles a click by hiding the field's clear icon, emptying its title and passing the clicked
 * view to the callback.
 */
package app.ui3

import android.view.View
import com.elsator.android.views.widgets.UIComponentInputField

class ClearFieldClickListener(
    private val field: UIComponentInputField,
    private val callback: (View) -> Unit,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches act the same; a null clicked view throws at the callback call.
        when (type) {
            0 -> {
                field.clearIcon?.visibility = View.GONE
                field.setTitle("")
                callback(v!!)
            }

            else -> {
                field.clearIcon?.visibility = View.GONE
                field.setTitle("")
                callback(v!!)
            }
        }
    }
}
