/*
 * Builds pager pages from a list of users, each showing name, profession, review and a circular
 * avatar, with taps passed to the Listener. Each page's root view is added to the container when
 * created, returned as the page's key and removed again on destroy. Each position's "item_viewed"
 * event is sent at most once per adapter instance, even when the pager rebuilds a page.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemPremiumCreator2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager

class PremiumUserListAdapter(
    val context: Context,
    val items: List<User>,
    val listener: Listener
) : PagerAdapter() {
    private val layoutInflator: LayoutInflater = LayoutInflater.from(context)
    private val viewedPositions = mutableSetOf<Int>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the root view itself, so equality matches a page
        // to its view.
        return view == obj
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is not attached here because addView below adds it, and a view can have only
        // one parent.
        val binding = ItemPremiumCreator2Binding.inflate(LayoutInflater.from(container.context), container, false)
        val item = items[position]
        binding.tvName.text = item.name
        binding.tvProfession.text = item.profession
        binding.tvReview.text = item.review
        ImageManager.loadImageCircular(binding.ivProfileImage, item.avatar)
        binding.rootContainer?.setOnClickListener { listener.onItemClick(position, item) }
        container.addView(binding.root)
        // viewedPositions records pages whose view event was already sent
        if (viewedPositions.add(position)) {
            EventsManager.setEventName("item_viewed")
                .addProperty("other_user_id", item.id)
                .addProperty("source_screen", "premium_screen")
                .addProperty("source_section", "user_reviews")
                .addProperty("type", "user_reviews")
                .addProperty("index", position)
                .send()
        }
        return binding.root
    }

    interface Listener {
        fun onItemClick(position: Int, item: User)
    }
}
