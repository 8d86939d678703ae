/*
 * Shows a ViewPager page for each Series in items, and each page is a newly inflated banner view.
 * instantiateItem builds a page, binds it and attaches it to the container. It returns the view
 * itself as the page key, which isViewFromObject and destroyItem both rely on. A tap on a page is
 * passed to the Listener along with its position and series.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager

import java.util.ArrayList

class BannerListAdapter1(
    val context: Context,
    val items: ArrayList<Series>,
    val listener: Listener
) : PagerAdapter() {

    private val layoutInflator = LayoutInflater.from(context)

    /**
     * The key from instantiateItem is the page view itself, so a view matches a key only when they
     * are the same view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = items.size


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view that instantiateItem added, so removing it detaches that page.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated without a parent, so the root layout params are not applied here,
        // and addView attaches it later.
        val view = layoutInflator.inflate(R.layout.item_home_banner, null)
        val item = items[position]

        val ivBanner = view.findViewById<View>(R.id.thumbnail) as AppCompatImageView
        val tvTitle = view.findViewById<View>(R.id.tvTitle) as AppCompatTextView
        val tvPlay = view.findViewById<View>(R.id.tvPlay) as MaterialButton
        item.let {

            val clickView: View = view.findViewById<View>(R.id.clickView)!!

            clickView.setOnClickListener {
                // The position is the one captured when this page was built.
                listener.onItemClick(position, item)

            }
            tvTitle.text = it.title

            // For any other type, tvPlay keeps the text given in the layout.
            if (it.type == "guidebook") {
                tvPlay.text = context.getString(R.string.get_started)
            }
            ImageManager.loadImage(ivBanner, it.image)
        }
        container.addView(view)

        return view
    }

    interface Listener {
        fun onItemClick(position: Int, series: Series?)
    }
}
