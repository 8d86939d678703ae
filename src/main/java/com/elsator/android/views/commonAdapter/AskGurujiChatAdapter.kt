/*
 * Runs a chat list in a RecyclerView with three row kinds: incoming bubbles with a play control,
 * outgoing bubbles, and an animated dot loader. Callers add rows with addOutgoingItem,
 * addLoaderItem and addIncomingItem, and take the loader out with removeLoader. The update methods
 * replace rows by messageId and notify only the changed row. All work happens on the adapter's own
 * items list, which is filled from data once at construction, while loaderPosition tracks the
 * loader row. Tapping an incoming bubble's play control passes that item to listener. The
 * control's look comes only from the item's play and loadingAudio flags.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.data.model.AskGurujiChat
import com.elsator.android.databinding.ItemChatBubbleIncomingBinding
import com.elsator.android.databinding.ItemChatBubbleOutgoingBinding
import com.elsator.android.databinding.ItemProgressV2Binding
import com.elsator.android.views.widgets.DotProgressBar
import java.text.SimpleDateFormat

class AskGurujiChatAdapter(
    val context: Context,
    val data: ArrayList<AskGurujiChat>,
    val listener: (AskGurujiChat) -> Unit,
) : RecyclerView.Adapter<AskGurujiChatAdapter.ViewHolder>() {

    /**
     * Rows are added here and not to data, so the two lists differ after the first insertion.
     */
    var items: ArrayList<AskGurujiChat> = arrayListOf()

    init {
        items.addAll(data)
    }

    override fun getItemCount(): Int = items.size

    /**
     * These codes must match onCreateViewHolder: 2 is incoming and 3 is outgoing. Any other type,
     * including "loader", maps to 1, the progress row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.type == "incoming" -> 2
            item.type == "outgoing" -> 3
            else -> 1
        }
    }

    /**
     * Only incoming items get their index stamped, so with 4 rows present the item gets position 4
     * and lands at index 4.
     */
    fun addIncomingItem(item: AskGurujiChat) {
        item.position = items.size
        items.add(item)
        notifyItemInserted(items.size - 1)
        Log.d("allItems", Gson().toJson(items))
    }

    /**
     * Records the bound position of the row whose play control was last tapped.
     */
    var oldIndex: Int = -1

    /**
     * Stores the passed object in place of the first row with the same messageId, with play forced
     * to true. If nothing matches, nothing changes and nothing is notified.
     */
    fun updateItemForPlay(item: AskGurujiChat) {
        for (i in items.indices) {
            if (items[i].messageId == item.messageId) {
                item.play = true
                items[i] = item
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Uses the same lookup as updateItemForPlay but forces play to false.
     */
    fun updateItemForPause(item: AskGurujiChat) {
        for (i in items.indices) {
            if (items[i].messageId == item.messageId) {
                item.play = false
                items[i] = item
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Flips play on the passed object, not on the stored row, so the result depends on the flag in
     * the caller's copy.
     */
    fun updateItemForPlayPause(item: AskGurujiChat) {
        for (i in items.indices) {
            if (items[i].messageId == item.messageId) {
                item.play = !item.play
                items[i] = item
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Replaces the matched row exactly as given and keeps whatever play and loadingAudio values
     * the caller set.
     */
    fun updateItemByIndex(item: AskGurujiChat) {
        for (i in items.indices) {
            if (items[i].messageId == item.messageId) {
                items[i] = item
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The "loader" type maps to view type 1, and its index is kept so that removeLoader can find
     * the row later.
     */
    fun addLoaderItem() {
        items.add(AskGurujiChat(type = "loader"))
        loaderPosition = items.size - 1
        notifyItemInserted(items.size - 1)
    }

    fun addOutgoingItem(item: AskGurujiChat) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Holds the index of the loader row, or -1 when there is none. onBindViewHolder also sets it
     * to the bound loader's adapter position.
     */
    var loaderPosition = -1

    /**
     * Removes a row only when loaderPosition is set, and relies on it still indexing the loader
     * row. Resetting it to -1 makes a second call do nothing.
     */
    fun removeLoader() {
        if (loaderPosition > -1) {
            items.removeAt(loaderPosition)
            notifyItemRemoved(loaderPosition)
            loaderPosition = -1
        }
    }

    /**
     * Stops the dot animation and empties progressCont when a loader row is recycled, so a reused
     * row starts without a bar before the next bind adds one. Any exception here is swallowed.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        when (binding) {
            is ItemProgressV2Binding -> {
                if (binding.progressCont.childCount > 0) {
                    try {
                        val view = binding.progressCont.getChildAt(0)
                        if (view is DotProgressBar) {
                            view.stopAnimation()
                        }
                        binding.progressCont.removeAllViews()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Chooses the branch by the holder's binding class, which onCreateViewHolder picked from the
     * view type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        when (binding) {
            is ItemChatBubbleIncomingBinding -> {
                binding.tvMessage.text = item.message
                // The pattern gives hour and minute with AM/PM, so 14:05 shows as "2:05 PM".
                binding.tvTime.text = SimpleDateFormat("h:mm a").format(item.time)
                // Text-only messages hide the control and free its space (GONE). Messages with
                // neither audio nor audioUrl keep the space empty (INVISIBLE).
                if (item.isTextOnly) {
                    binding.playCont.visibility = View.GONE
                } else if (item.audio.isNullOrBlank().not() || item.audioUrl.isNullOrBlank()
                        .not()
                ) {
                    binding.playCont.visibility = View.VISIBLE
                    // The handler captures this bind's item and position, and taps are ignored
                    // while audio is loading.
                    binding.playCont.setOnClickListener {
                        if (item.loadingAudio.not()) {
                            oldIndex = position
                            listener.invoke(item)
                        }
                    }
                    // While loading, the spinner shows and both icons are hidden. Otherwise
                    // exactly one icon shows: ivPause with "Stop" when play is true, or ivPlay
                    // with "Play" when it is false.
                    if (item.loadingAudio) {
                        binding.apply {
                            progressBar.visibility = View.VISIBLE
                            ivPlay.visibility = View.GONE
                            ivPause.visibility = View.GONE
                            tvPlay.text = "Loading Audio"
                        }
                    } else {
                        binding.apply {
                            progressBar.visibility = View.GONE
                            ivPlay.visibility = View.GONE
                            ivPause.visibility = View.GONE
                            if (item.play) {
                                ivPause.visibility = View.VISIBLE
                                tvPlay.text = "Stop"
                            } else {
                                ivPlay.visibility = View.VISIBLE
                                tvPlay.text = "Play"
                            }
                        }
                    }
                } else {
                    binding.playCont.visibility = View.INVISIBLE
                }
            }

            is ItemChatBubbleOutgoingBinding -> {
                binding.tvMessage.text = item.message
                binding.tvTime.text = SimpleDateFormat("h:mm a").format(item.time)
            }

            is ItemProgressV2Binding -> {
                // Every bind builds a new three-dot bar and adds it to progressCont, and
                // onViewRecycled removes it again.
                val dotProgressBar = DotProgressBar.Builder()
                    .setMargin(0)
                    .setAnimationDuration(1000L)
                    .setDotBackground(R.drawable.ic_dot_v2)
                    .setMaxScale(0.6f)
                    .setMinScale(0.3f)
                    .setNumberOfDots(3)
                    .setdotRadius(8)
                    .build(context)
                binding.progressCont.addView(dotProgressBar)
                dotProgressBar.startAnimation()
                loaderPosition = holder.absoluteAdapterPosition
            }
        }
    }

    /**
     * View type 1 inflates the progress row, 2 the incoming bubble, and anything else the outgoing
     * bubble.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = when (viewType) {
            1 -> ItemProgressV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)

            2 -> ItemChatBubbleIncomingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            else -> ItemChatBubbleOutgoingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return ViewHolder(binding)
    }

    /**
     * Keeps the base ViewBinding type, so onBindViewHolder and onViewRecycled check its concrete
     * class.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
