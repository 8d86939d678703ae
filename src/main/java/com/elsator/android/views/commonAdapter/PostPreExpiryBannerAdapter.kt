/*
 * Shows pre- and post-expiry banners in three layouts picked from each banner's type string.
 * getItemViewType maps the type to a view type, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills a row only when both the item and the binding have the expected
 * types. The banners are copied at construction into commonItems, which every other method reads.
 * updateItems copies the saved state into matching Series entries of that list and refreshes their
 * rows.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.PostPreExpiryBanner
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemCatRankPrePostExpiryBannerBinding
import com.elsator.android.databinding.ItemPreExpiryBannerBinding
import com.elsator.android.databinding.ItemPrePostExpiryVishalBannerBinding
import com.elsator.android.databinding.ItemSeriesV3Binding
import com.elsator.android.manager.ImageManager

class PostPreExpiryBannerAdapter(
    val context: Context,
    val items: List<PostPreExpiryBanner>
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"
    var showFreeTag: Boolean = true



    init {
        commonItems.addAll(items)
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val ITEM_TYPE_EXPIRY_STATUS = 0
        const val ITEM_TYPE_ONLINE_EARNING = 1
        const val ITEM_TYPE_TOP_CATEGORIES = 2

        /**
         * Values of a banner's type field, compared ignoring case.
         */
        const val TYPE_EXPIRY_STATUS = "expiry_status"
        const val TYPE_ONLINE_EARNING = "online_earning"
        const val TYPE_TOP_CATEGORIES = "top_categories"
    }

    override fun getItemCount() = commonItems.size

    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        if (item is PostPreExpiryBanner) {
            return when {
                // For example, a type of "Expiry_Status" gives 0 and "ONLINE_EARNING" gives 1. A
                // null or any other type, and any item that is not a PostPreExpiryBanner, falls
                // back to the top categories layout.
                item.type?.equals(TYPE_EXPIRY_STATUS, true) == true -> {
                    ITEM_TYPE_EXPIRY_STATUS
                }
                item.type?.equals(TYPE_ONLINE_EARNING, true) == true -> {
                    ITEM_TYPE_ONLINE_EARNING
                }
                else -> {
                    ITEM_TYPE_TOP_CATEGORIES
                }
            }
        }
        return ITEM_TYPE_TOP_CATEGORIES
    }

    /**
     * Scans the whole list rather than stopping at the first hit, so every Series with the same id
     * as dataItem takes its isSaved value and gets its own row refresh.
     */
    fun updateItems(dataItem: Series) {

        for (i in 0 until commonItems.size) {
            val item = commonItems[i]

            if (item is Series) {

                if (item.id == dataItem.id) {
                    item.isSaved = dataItem.isSaved
                    commonItems[i] = item
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]

        if (item is PostPreExpiryBanner && holder.binding is ItemPreExpiryBannerBinding) {
            val binding = holder.binding as ItemPreExpiryBannerBinding

            binding.tvTitle.text = item.title

            // A null subText both clears and hides the button so a recycled row does not keep the
            // previous banner's label.
            if (item.subText != null) {
                binding.followBtn.text = item.subText
                binding.followBtn.visibility = View.VISIBLE
            } else {
                binding.followBtn.text = ""
                binding.followBtn.visibility = View.GONE

            }

        } else if (item is PostPreExpiryBanner && holder.binding is ItemPrePostExpiryVishalBannerBinding) {
            val binding = holder.binding as ItemPrePostExpiryVishalBannerBinding

            // The title holds two parts separated by "|": "Earn|500" puts "Earn" in tvTitle and
            // "500" in tvAmtTitle, and a title without "|" leaves tvAmtTitle empty. split always
            // returns at least one element, so the check only skips a null title.
            val splitTitle = item.title?.split("|")
            if (!splitTitle.isNullOrEmpty()) {
                binding.tvTitle.text = splitTitle[0]
                binding.tvAmtTitle.text = splitTitle.getOrNull(1) ?: ""
            }

            // The sub text splits the same way into up to three parts: "a|b" fills tvTitle2 with
            // "a", tvTitleTag with "b" and tvTitle3 with "".
            val splitSubText = item.subText?.split("|")
            if (!splitSubText.isNullOrEmpty()) {
                binding.tvTitle2.text = splitSubText[0]
                binding.tvTitleTag.text = splitSubText.getOrNull(1) ?: ""
                binding.tvTitle3.text = splitSubText.getOrNull(2) ?: ""
            }

        } else {
            if (item is PostPreExpiryBanner && holder.binding is ItemCatRankPrePostExpiryBannerBinding) {
                val binding = holder.binding as ItemCatRankPrePostExpiryBannerBinding

                // The first three categories fill the three fixed slots; a slot with no category
                // stays empty.
                if (!item.categories.isNullOrEmpty()) {
                    binding.tvTitle.text = item.title
                    // The !! calls rely on the non-empty check just above.
                    binding.tvCat1.text = item.categories!![0].title
                    binding.tvCat2.text = item.categories!!.getOrNull(1)?.title
                    binding.tvCat3.text = item.categories!!.getOrNull(2)?.title
                    ImageManager.loadImage(binding.ivCat1, item.categories!![0].icon)
                    ImageManager.loadImage(binding.ivCat2, item.categories!!.getOrNull(1)?.icon)
                    ImageManager.loadImage(binding.ivCat3, item.categories!!.getOrNull(2)?.icon)
                }
            }
        }
        // Runs after this adapter's own binding, for every position.
        super.onBindViewHolder(holder, position)
    }

    override fun onScrollBack(scrolledBack: Boolean) {

    }

    override fun onPagination(page: Int, pageSize: Int) {
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Only ItemSeriesV3Binding holders are reset: the image goes back to the logo placeholder
        // and the author and premium views are hidden.
        when (holder.binding) {
            is ItemSeriesV3Binding -> {
                val binding = (holder.binding as ItemSeriesV3Binding)
                binding.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
                binding.tvAuthor?.visibility = View.GONE
                binding.ivPremium?.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {


        val binding = when (viewType) {
            ITEM_TYPE_EXPIRY_STATUS -> {
                ItemPreExpiryBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }
            ITEM_TYPE_ONLINE_EARNING -> {
                ItemPrePostExpiryVishalBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }
            else -> {
                ItemCatRankPrePostExpiryBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }
        }


        return BaseViewHolder(binding)
    }
}
