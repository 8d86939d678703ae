/*
 * Inflates text_rating_view into itself and shows a title, a subtitle and a fixed star drawable.
 * setRatingSnippetData binds these fields or hides the whole view when the data is null.
 */
package app.rating2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.snippet2.applyLabel
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class RatingStarSnippetView@JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0, val defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val starView: ZRoundedImageView
    private val itemView: View
    init {
        // Inflating with this as root attaches the layout and returns this, so itemView is the
        // view itself and hiding it hides everything.
        itemView = LayoutInflater.from(context).inflate(R.layout.text_rating_view, this)
        titleView = itemView.findViewById(R.id.ratingStarItemTitle)
        subtitleView = itemView.findViewById(R.id.ratingStarItemSubtitle)
        starView = itemView.findViewById(R.id.ratingStar)
        val drawable = resources.getDrawable(R.drawable.feedback_rating_star)
        starView.setImageDrawable(drawable)
    }
    fun setRatingSnippetData(ratingItemData: TextRatingItemData?){
        //Invalid item data don't continue
        ratingItemData?.let {
            // The view is shown again here because an earlier null bind may have left it GONE.
            itemView.visibility = View.VISIBLE
            titleView.applyLabel(LabelSpec.fromSource(33, ratingItemData.title))
            subtitleView.applyLabel(LabelSpec.fromSource(13, ratingItemData.subtitle))
            // A null or false flag hides the star, and GONE also frees its space.
            if (ratingItemData.starIconVisibility == true) {
                starView.visibility = View.VISIBLE
            } else {
                starView.visibility = View.GONE
            }
        } ?: run {
            itemView.visibility = View.GONE
        }
    }
}
