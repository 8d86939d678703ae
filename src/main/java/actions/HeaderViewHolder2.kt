/*
 * Holds a header row's title view and, once at construction, gives that title a white rounded
 * background with an indigo border.
 */
package actions

import app.theme.AppHelper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import app.snippet2.setBackgroundWithRadii

class HeaderViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerTitle: ZTextView = itemView.findViewById(R.id.header_title)

    init {
        // Styling sits in init rather than in a bind call, so it runs once per holder. All eight
        // radius entries share the same sizeLarge value, and the border width comes from
        // border_stroke_width.
        val sizeLarge = AppHelper.getDimension(com.elsator.android.R.dimen.sushi_spacing_extra)
        headerTitle.setBackgroundWithRadii(
            bgColor = AppHelper.getColor(itemView.context, com.elsator.android.R.color.sushi_white),
            cornerRadius = floatArrayOf(
                sizeLarge, sizeLarge,
                sizeLarge, sizeLarge,
                sizeLarge, sizeLarge,
                sizeLarge, sizeLarge
            ),
            borderColor = AppHelper.getColor(itemView.context, com.elsator.android.R.color.sushi_indigo_100),
            borderWidth = AppHelper.getDimensionPixelSize(com.elsator.android.R.dimen.border_stroke_width),
        )
    }
}
