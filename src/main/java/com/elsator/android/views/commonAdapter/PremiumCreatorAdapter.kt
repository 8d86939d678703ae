/*
 * Shows premium creators as cards in a paged list. An Int 0 marker gets a loading row. Cards are
 * filled only for User items: name, profession, status and avatar. Each card's root passes taps to
 * a ClickHandler built from the holder, this adapter and 13. requestPage and setLoading are empty
 * overrides here.
 */
package com.elsator.android.views.commonAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsator.android.databinding.ItemPremiumCreatorBinding
import com.elsator.android.R
import com.elsator.android.data.model.User
import analytics4.ImageLoader
import layouts.BindingInflater
import app.adapters.ClickHandler

class PremiumCreatorAdapter() : PagedAdapter() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // Only the Int 0 marker picks the loading layout. Every other item, User or not, gets
            // a creator card.
            item is Int && item == 0 -> 0
            else -> 1
        }
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun requestPage(pageSize: Int, page: Int) {

    }

    override fun setLoading(loading: Boolean) {

    }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val data = items[position]
        when (data) {
            is User -> {
                val binding = holder.binding
                when (binding) {
                    is ItemPremiumCreatorBinding -> {
                        // A new ClickHandler is attached on every bind, so it always holds the
                        // current holder.
                        binding.rootContainer.setOnClickListener(ClickHandler(holder, this, 13))

                        binding.tvProfileName.text = data.name
                        binding.tvProfession.text = data.profession
                        binding.tvStatus.text = data.status
                        ImageLoader.loadWithPlaceholder(binding.ivCreatorImage, data.avatar)

                    }
                }
            }

        }
        // This runs the PagedAdapter base bindItem, not this class's override, after the row is
        // filled.
        super.bindItem(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(
            when (viewType) {
                0 -> BindingInflater.inflateLoading(parent, parent, "inflate(...)")
                else -> ItemPremiumCreatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        )
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        when (val binding = holder.binding) {
            is ItemPremiumCreatorBinding -> {
                // Only the avatar is reset. The text fields are overwritten on the next bind of a
                // User.
                binding.ivCreatorImage.setImageResource(R.drawable.ic_user_placeholder_v1)

            }
        }
    }

}
