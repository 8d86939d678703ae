/*
 * Builds a tint list that uses the given colour when checked and grey 400 in any other state; the
 * empty row is the catch-all, so it sits last.
 */
package sushi.tags

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import com.elsator.android.R

@RestrictTo(RestrictTo.Scope.LIBRARY)
object CheckedTintHelper {

    fun createCheckedColorStateList(@ColorInt tintColor: Int, context: Context) = arrayOf(
        intArrayOf(android.R.attr.state_checked), intArrayOf()
    ).let {
        ColorStateList(
            it, intArrayOf(
                tintColor,
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            )
        )
    }
}
