/*
 * Holds a header title view for a RecyclerView row and styles it once, at construction. When an
 * analytics tracker is set and the current user's bubbleType is "bubble_type_v2", the title gets a
 * white rounded background with an indigo border and extra horizontal padding, and the middle
 * separator is shown. Otherwise the layout's own styling stays.
 */
package actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.ChatConfig
import app.snippet2.*
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

class HeaderTitleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView = itemView.findViewById(R.id.header_title)

    init {
        val middleSeparator = itemView.findViewById<ZSeparator>(R.id.middle_separator)
        val cornerRadius = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
        // The check runs only in init, so a recycled row keeps the style it got when created, even
        // if the user or tracker changes later.
        if (AppHelper.analyticsTracker != null && ChatConfig.currentUser?.bubbleType == "bubble_type_v2"
        ) {
            // All eight radii, two per corner, take the same extra-spacing value.
            titleView.setBackgroundWithRadii(
                bgColor = AppHelper.getColor(itemView.context, R.color.sushi_white),
                cornerRadius = FloatArray(8) { cornerRadius },
                borderColor = AppHelper.getColor(itemView.context, R.color.sushi_indigo_100),
                borderWidth = AppHelper.getDimensionPixelSize(R.dimen.border_stroke_width)
            )
            middleSeparator?.visibility = View.VISIBLE
            titleView.setPaddingFromResources(
                leftPaddingRes = R.dimen.sushi_spacing_extra,
                topPaddingRes = R.dimen.sushi_spacing_mini,
                rightPaddingRes = R.dimen.sushi_spacing_extra,
                bottomPaddingRes = R.dimen.sushi_spacing_mini
            )
        }

    }
}
