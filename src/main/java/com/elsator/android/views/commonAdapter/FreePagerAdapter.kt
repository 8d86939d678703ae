/*
 * Builds ViewPager pages from a list of FreeItem entries: items whose type is exactly "series"
 * (the match is case-sensitive) get a series card with title, creator label, cover image and a
 * bookmark or premium badge, and every other item gets a plan card with price and call-to-action
 * text. Each page's root view is both added to the container and returned as the page key, which
 * is why isViewFromObject compares by identity and destroyItem casts the key back to View.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.elsator.android.R
import com.elsator.android.data.model.FreeItem
import com.elsator.android.databinding.ItemFreePlanBinding
import com.elsator.android.databinding.ItemFreeSeriesV3Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager

class FreePagerAdapter(private val listItems: ArrayList<FreeItem>) : PagerAdapter() {

    override fun getCount(): Int {
        return listItems.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = listItems[position]
        val isSeries = item.type.equals("series", false)
        if (isSeries) {
            // Inflated without a parent and attached by hand below, because PagerAdapter expects
            // instantiateItem to add the page to the container itself.
            val binding = ItemFreeSeriesV3Binding.inflate(LayoutInflater.from(container.context), null, false)
            // Hidden first so the branches below decide visibility: premium users always get the
            // bookmark, non-premium users get it only for unlocked series, and a locked series
            // shows the premium badge instead.
            binding.ivSave.visibility = View.GONE
            if (SharedPreferenceManager.getUser()?.isPremium == true) {
                binding.ivSave.visibility = View.VISIBLE
                if (item.series?.isSaved == true) binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                else binding.ivSave.setImageResource(R.drawable.icon_bookmark)
            } else {
                if (item.series?.isLocked == true) binding.ivPremium?.visibility = View.VISIBLE
                else {
                    binding.ivSave.visibility = View.VISIBLE
                    if (item.series?.isSaved == true) binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                    else binding.ivSave.setImageResource(R.drawable.icon_bookmark)
                }
            }
            binding.ivSave.setOnClickListener {

            }
            binding.tvTitle.text = item.series?.actualImageTitle
            item.series?.creatorColor?.let {
                // A color string that does not parse is ignored, leaving the label's default
                // background.
                try {
                    binding.tvAuthor.setBackgroundColor(Color.parseColor(it))
                } catch (_: Exception) {
                }
            }
            item.series?.creator?.let {
                binding.tvAuthor.visibility = View.VISIBLE
                binding.tvAuthor.text = it.name
            } ?: run { binding.tvAuthor.visibility = View.GONE }
            ImageManager.loadImage(binding.ivImage, item.series?.image)
            container.addView(binding.root)
            return binding.root
        } else {
            val binding = ItemFreePlanBinding.inflate(LayoutInflater.from(container.context), null, false)
            binding.tvAmount.text = container.context.getString(R.string.amount1, item.plan?.discountedPrice?.toString())
            binding.buyNow.text = item.plan?.cta
            container.addView(binding.root)
            return binding.root
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
