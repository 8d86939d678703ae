/*
 * Pages testimonial cards for a ViewPager, inflating and binding one card per page from a copy of
 * the list that repeats the first testimonial at the end. Each page's view is its own key object,
 * which isViewFromObject compares and destroyItem removes.
 */
package paywall.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.elsator.android.R
import com.elsator.android.data.model.Testimonial
import com.elsator.android.views.widgets.ratingbar.ScaleRatingBar
import analytics4.ImageLoader

class TestimonialPagerAdapter(
        val testimonials: List<Testimonial>
) : PagerAdapter() {

    // Create a new list with the first item appended to the end
    private val loopedTestimonials: List<Testimonial> = if (testimonials.isNotEmpty()) {
        testimonials + testimonials[0] // Append first testimonial to the end
    } else {
        testimonials // Empty list if no data
    }

    /**
     * Counts the looped list, so n testimonials give n + 1 pages, e.g. [A, B, C] is paged as [A,
     * B, C, A]; an empty list gives 0 pages.
     */
    override fun getCount(): Int = loopedTestimonials.size

    /**
     * This works because instantiateItem returns the inflated view itself as the page key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_testimonial, container, false)

        val avatarImageView = view.findViewById<ImageView>(R.id.avatarImageView)
        val nameTextView = view.findViewById<TextView>(R.id.nameTextView)
        val locationTextView = view.findViewById<TextView>(R.id.locationTextView)
        val reviewTextView = view.findViewById<TextView>(R.id.reviewTextView)
        val ratingBar = view.findViewById<ScaleRatingBar>(R.id.ratingBar)

        // Get testimonial data from looped list
        val testimonial = loopedTestimonials[position]

        // Bind data
        nameTextView?.text = testimonial.name
        // Safe calls skip any field whose view is missing from the layout.
        locationTextView?.text = testimonial.location
        reviewTextView?.text = testimonial.review
        ImageLoader.loadWithDefaultOptions(avatarImageView, testimonial.avatar)
        // A missing rating shows as zero stars.
        ratingBar?.rating = (testimonial.rating ?: 0).toFloat()


        // Every page gets left and right margins of _16sdp and no vertical margin, replacing the
        // params from inflation.
        val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                    context.resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    context.resources.getDimensionPixelSize(R.dimen._16sdp),
                    0
            )
        }
        view.layoutParams = params

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Undoes addView; the cast holds because pages are keyed by their view.
        container.removeView(item as View)
    }
}
