/*
 * Shows one page per User in items inside a ViewPager, each page being a review card with name,
 * profession, review text and avatar. instantiateItem inflates and attaches a page and returns its
 * root container as the page key. isViewFromObject and destroyItem both work from that same key,
 * so all three methods must agree on which View is returned. Each page also gets a click handler
 * and sends an item_viewed analytics event.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.intro.video.CreatorSelectListener
import com.elsator.android.databinding.ItemPremiumCreator2Binding
import com.elsator.android.R
import com.elsator.android.data.model.User
import kotlin.jvm.internal.Ref

class CreatorReviewPagerAdapter(
    context: Context,
    @JvmField val items: List<User>,
    @JvmField val listener: CreatorSelectListener
) : PagerAdapter() {
    init {
        LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = LayoutInflater.from(container.context).inflate(R.layout.item_premium_creator_2, container, false)
        // Bind data to views
        val binding = ItemPremiumCreator2Binding.bind(itemView)
        // The user is wrapped in a Ref.ObjectRef so that the click handler built below shares the
        // same holder instead of receiving a bare value.
        var user : Ref.ObjectRef<User> = Ref.ObjectRef()
        user.element = items[position]
        binding.tvName.text = user.element.name
        binding.tvProfession.text = user.element.profession
        binding.tvReview.text = user.element.review
        ImageLoader.loadWithDefaultOptions(binding.ivProfileImage, user.element!!.avatar)
        binding.rootContainer.setOnClickListener(ClickHandler(this, position, user, 15))
        container.addView(itemView)
        // The tag is set to true before logging, so this root view sends its item_viewed event
        // only once, with position reported as the index.
        if (binding.rootContainer.tag == null) {
            binding.rootContainer.tag = true
            AnalyticsLogger.createEvent("item_viewed").apply {
                putParam("other_user_id", user.element!!.id)
                putParam("source_screen", "premium_screen")
                putParam("source_section", "user_reviews")
                this.putParam("type", "user_reviews").putParam("index", position).send()
            }
        }
        // The returned view becomes the page key: isViewFromObject compares against it and
        // destroyItem removes it from the container.
        return binding.rootContainer
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
