/*
 * Shows a list of Channel cards, each with a title, a subtitle and up to three images, and tracks
 * which channels the user picks. A tap goes to setOnClick, which updates selectedItems and the
 * item's isSelected flag, then calls notifyItemChanged so onBindViewHolder redraws the row.
 * onBindViewHolder draws a white stroke on any card whose id is in selectedItems. When selectCount
 * is 1, picking a new card drops the previous pick; otherwise taps toggle picks up to selectCount,
 * and Listener.showMaxSelection reports the limit. getSelectedValues hands the picked ids to the
 * caller.
 */
package com.elsator.android.views.onboardingV4

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Channel
import com.elsator.android.databinding.ItemViewOnboardingV5Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager

class OnBoardingV5Adapter(
    val ct: Context,
    val items: MutableList<Channel>,
    val selectCount: Int,
    val listener: Listener
) : RecyclerView.Adapter<OnBoardingV5Adapter.ViewHolder>() {
    /**
     * Keyed by channel id, with the same id as the value, so it works as a set; its values are
     * what getSelectedValues returns.
     */
    private var selectedItems = HashMap<Int?, Int?>()
    /**
     * Only used in single-select mode; -1 means nothing is picked yet, so the first tap skips
     * clearing an old row.
     */
    private var lastChannelSelectedPos: Int = -1
    /**
     * Fixed at construction, so the mode never changes for this adapter.
     */
    private var isSingleSelect = selectCount == 1

    override fun getItemCount(): Int {
        return items.size
    }


    fun setOnClick(reason: Channel, position: Int) {
        if (isSingleSelect) {
            // single select is true when only one option is allowed for selection
            if (lastChannelSelectedPos != position) {
                // Clears the old pick's flag and redraws its row so it loses its stroke; without
                // the notify the old card would stay highlighted.
                if (lastChannelSelectedPos > -1) {
                    selectedItems.clear()
                    items[lastChannelSelectedPos].isSelected = false
                    notifyItemChanged(lastChannelSelectedPos)
                }
                lastChannelSelectedPos = position
                // The `!!` throws if the channel id is null.
                selectedItems[reason.id!!] = reason.id
                items[position].isSelected = true
                EventsManager
                    .setEventName("onboarding")
                    .addProperty("status", "item_selected")
                    .addProperty("id", reason.id)
                    .addProperty("slug", reason.slug)
                    .send()
                notifyItemChanged(position)

            }
        } else {
            //if select is not single i.e. may be two or three
            if (selectedItems.containsKey(reason.id)) {
                // Tapping an already picked card unpicks it and writes the changed channel back
                // into the list at the same position.
                reason.isSelected = false
                items[position] = reason
                selectedItems.remove(reason.id)
                EventsManager
                    .setEventName("onboarding")
                    .addProperty("status", "item_removed")
                    .addProperty("id", reason.id)
                    .addProperty("slug", reason.slug)
                    .send()
            } else {
                //select only while fewer than selectCount items are selected, otherwise report the limit
                if (selectedItems.size < selectCount) {
                    // For example, with selectCount 3 and three ids already stored, a fourth new
                    // tap goes to showMaxSelection and the map stays unchanged.
                    selectedItems[reason.id!!] = reason.id ?: -1
                    EventsManager
                        .setEventName("onboarding")
                        .addProperty("status", "item_selected")
                        .addProperty("id", reason.id)
                        .addProperty("slug", reason.slug)
                        .send()
                } else {
                    listener.showMaxSelection(selectCount)
                }
            }
            // Runs on every multi-select tap, including one that hit the limit, so the row is
            // always redrawn from selectedItems.
            notifyItemChanged(position)

        }

    }

    fun getSelectedValues(): ArrayList<Int?> {
        // Returns a new list, so the caller can't change the map through it; the order follows the
        // HashMap, not the order of taps.
        return ArrayList(selectedItems.values)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        val binding = holder.binding
        if (binding is ItemViewOnboardingV5Binding) {
            binding.tvTitle.text = data.title
            binding.tvSubTitle.text = data.subTitle
            // Items that arrive already flagged are added to selectedItems when first bound, so
            // selections set in the data show up without a tap.
            if(data.isSelected==true){
                lastChannelSelectedPos = position
                selectedItems[data.id!!] = data.id ?: -1
            }
            // Only the first three URLs are used; with fewer, the unused image views keep the
            // placeholder set in onViewRecycled.
            data.imageUrls?.let {
               if (it.isNotEmpty()){
                   ImageManager.loadImage(binding.ivImage1,it[0])
               }
               if (it.size > 1){
                   ImageManager.loadImage(binding.ivImage2,it[1])
               }
               if (it.size > 2){
                   ImageManager.loadImage(binding.ivImage3,it[2])
               }
            }
            // Membership in selectedItems, not data.isSelected, decides how the card is drawn.
            if (selectedItems.containsKey(data.id)){
                binding.cardView.strokeColor = Color.WHITE
                binding.cardView.strokeWidth = 2
                binding.ivTick.imageTintList = null
            }
            else {
                binding.cardView.strokeColor = Color.TRANSPARENT
                binding.cardView.strokeWidth = 2
                binding.ivTick.imageTintList = null
                //Sets unchecked checkbox color
                binding.ivTick.imageTintList = ColorStateList.valueOf(Color.parseColor("#4E4E4E"))
            }
            // The position is read from the holder at click time, so it stays right if rows have
            // moved since binding; setOnClick runs first, so the listener sees the updated
            // selection.
            binding.cardView.setOnClickListener {
                setOnClick(data,holder.absoluteAdapterPosition)
                listener.onItemClick(holder.absoluteAdapterPosition, data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemViewOnboardingV5Binding.inflate(
            LayoutInflater.from(ct),
            parent, false
        )
        return ViewHolder(binding)
    }
    /**
     * Resets text, stroke, tint and images so a reused row doesn't briefly show the previous
     * channel's content.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        if (binding is ItemViewOnboardingV5Binding) {
            binding.tvTitle.text = ""
            binding.tvSubTitle.text = ""
            binding.cardView.strokeColor = Color.TRANSPARENT
            binding.cardView.strokeWidth = 2
            //Sets unchecked checkbox color
            binding.ivTick.imageTintList = ColorStateList.valueOf(Color.parseColor("#4E4E4E"))
            binding.ivImage1.setImageResource(R.drawable.ic_place_holder_channel)
            binding.ivImage2.setImageResource(R.drawable.ic_place_holder_channel)
            binding.ivImage3.setImageResource(R.drawable.ic_place_holder_channel)

        }

    }

    /**
     * Holds the binding as a plain ViewBinding, which is why bind and recycle check its type
     * before use.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onItemClick(position: Int, category: Channel)
        fun showMaxSelection(count: Int)
    }
}
