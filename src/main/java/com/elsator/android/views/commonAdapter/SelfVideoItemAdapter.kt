/*
 * Drives a RecyclerView list of the user's own videos, mixing VideoContentUnit rows with an Int 0
 * entry that renders a progress footer. Upload state is not kept on the list items but read from
 * the local video table by slug on every bind. Status-only refreshes therefore go through
 * notifyItemChanged with a string payload, which the payload bind turns back into a database
 * lookup. Paging, reordering and swipe dismissal arrive through the base adapter and the
 * touch-helper interface, and user actions are reported to the Listener. Reorder mode is a flag
 * read at bind time, so rows change their buttons only once they are rebound.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSelfVideo1Binding
import com.elsator.android.enums.VideoStatus
import com.elsator.android.manager.ImageManager
import com.elsator.android.recyclerviewhelper.RecyclerItemTouchHelperAdapter
import com.elsator.android.utils.CommonUtil
import java.util.Collections

class SelfVideoItemAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>(), RecyclerItemTouchHelperAdapter {
    /**
     * Resolved once at construction and stays null when the application has no database; every
     * bind then takes the null-status path.
     */
    var videoDao: VideoDao? = null
    /**
     * Read only inside the full bind, so after changing it the visible rows must be rebound before
     * the delete, edit and drag-handle buttons switch.
     */
    var isReorderingActive: Boolean = false

    init {
        val database: ElsatorDatabase? = ElsatorApplication.getInstance().elsatorDatabase
        videoDao = database?.videoDao()
    }

    /**
     * Matches an incoming unit against listed videos by slug. A match only triggers a partial
     * rebind whose payload names the new status, and the row object itself is not replaced. A
     * match whose status maps to none of these cases, such as waiting for network or null, sends
     * no notification at all. With no match, the unit is inserted at the top and the whole list is
     * redrawn.
     */
    fun addDBData(videoContentUnit: VideoContentUnit) {
        val count = commonItems.size
        for (i in 0..<count) {
            val item = commonItems[i]
            if (item is VideoContentUnit) {
                if (item.slug != null && item.slug == videoContentUnit.slug) {
                    // Converts by enum name, so a status name absent from VideoStatus makes
                    // valueOf throw IllegalArgumentException.
                    when (videoContentUnit.videoStatus?.let { VideoStatus.valueOf(it.name) }) {
                        VideoStatus.UPLOAD_INQUEUE -> notifyItemChanged(i, "update_inqueue")
                        VideoStatus.UPLOAD_PROGRESS -> notifyItemChanged(i, "update_progress")
                        VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> notifyItemChanged(
                            i,
                            "update_failed"
                        )

                        VideoStatus.UPLOAD_SUCCESSFUL -> notifyItemChanged(i, "update_successful")
                        else -> {}
                    }
                    // Returning here blocks the top insertion for any slug already listed,
                    // whatever its status.
                    return
                }
            }
        }
        commonItems.add(0, videoContentUnit)
        notifyDataSetChanged()
    }

    /**
     * Appends one page. The footer entry is taken off, the page is added, and a fresh footer is
     * put back at the end while more pages remain, with pageNo advanced for the next request.
     * Notifications compare row counts before and after: 10 videos plus footer (11 rows) and a
     * 10-item page with more to come gives 21 rows, so row 10 (the old footer slot, now a video)
     * is rebound and 10 rows are inserted from 11.
     */
    fun addData(data: ArrayList<VideoContentUnit>, hasMore: Boolean) {
        val oldItemCount = itemCount
        // The Int 0 entry is the loading footer shown while more pages exist
        if (commonItems.contains(0)) commonItems.remove(0)
        commonItems.addAll(data)
        this.hasMore = hasMore
        if (this.hasMore) {
            pageNo++
            commonItems.add(0)
        }
        // Reached when the footer was dropped and nothing replaced it, such as an empty last page.
        // The 11 rows become 10, the new last row is rebound and the trailing row is removed.
        if (oldItemCount > itemCount) {
            this.hasMore = false
            if (itemCount > 0) notifyItemChanged(itemCount - 1)
            notifyItemRemoved(oldItemCount - 1)
        } else if (oldItemCount == itemCount) {
            // Equal counts, such as a one-item last page taking the footer's place, need only the
            // last old row rebound.
            if (oldItemCount > 0) notifyItemChanged(oldItemCount - 1)
        } else {
            // Growth rebinds the former last row and inserts the new rows after it.
            if (oldItemCount > 0) notifyItemChanged(oldItemCount - 1)
            notifyItemRangeInserted(oldItemCount, itemCount - oldItemCount)
        }
    }

    /**
     * Adds to the end of the list and announces only that one position.
     */
    fun addItem(videoUnit: VideoContentUnit) {
        commonItems.add(videoUnit)
        notifyItemInserted(commonItems.size - 1)
    }

    /**
     * Any Int entry is type 0, the progress footer, and everything else is type 1, a video row.
     * onCreateViewHolder inflates layouts by the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is Int) 0 else 1
    }

    /**
     * Collects video ids in current display order, skipping the footer, so the result reflects any
     * swaps made by onItemMove. The !! throws on a video without an id.
     */
    fun getReorderIds(): ArrayList<Int> {
        val reorderIds = ArrayList<Int>()
        val size = commonItems.size
        for (i in 0..<size) {
            val item = commonItems[i]
            if (item is VideoContentUnit) reorderIds.add(item.id!!)
        }
        return reorderIds
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = if (viewType == 0) ItemProgressBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )
        else
            ItemSelfVideo1Binding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding)
    }

    /**
     * Called by the touch helper on swipe. Removes the entry at that position from the list and
     * the view together.
     */
    override fun onItemDismiss(position: Int) {
        commonItems.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Swaps the two entries in the backing list before telling RecyclerView, so the list and
     * getReorderIds match what is on screen. The listener hears of the move before the view
     * animates it, and returning true accepts the move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(commonItems, fromPosition, toPosition)
        listener.onItemMoved()
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Paging and scroll-back events from the base adapter are passed to the listener unchanged.
     */
    override fun onPagination(pageNo: Int, viewType: Int) {
        listener.onPagination(pageNo, viewType)
    }

    override fun onScrollBack(b: Boolean) {
        listener.onScrollBack(b)
    }

    /**
     * Removes the first video whose slug equals the given one, case-sensitively; Kotlin's nullable
     * equals lets a null slug match another null slug. The loop stops right after the removal, so
     * the shifted indices are never read.
     */
    fun removeItem(videoContentUnit: VideoContentUnit) {
        for (i in 0..<this.commonItems.size) {
            val item = this.commonItems[i]
            if (item is VideoContentUnit) if (item.slug
                    .equals(videoContentUnit.slug, ignoreCase = false)
            ) {
                this.commonItems.removeAt(i)
                this.notifyItemRemoved(i)
                break
            }
        }
    }

    /**
     * Clears the quiz on the first video whose id equals the quiz's videoId and rebinds that row
     * fully. The object is changed in place, so the set call stores the same reference.
     */
    fun removeQuizInItem(quiz: Quiz) {
        val size: Int = commonItems.size
        for (i in 0..<size) {
            val items = commonItems[i]
            if (items is VideoContentUnit) {
                if (items.id == (quiz.videoId)) {
                    items.quiz = null
                    commonItems[i] = items
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Replaces all entries but keeps the current hasMore and pageNo, so the footer reappears only
     * if the last page reported more to come.
     */
    fun resetData(selfVideoList: ArrayList<VideoContentUnit>) {
        commonItems.clear()
        commonItems.addAll(selfVideoList)
        if (hasMore) commonItems.add(0)
        notifyDataSetChanged()
    }

    /**
     * Puts the new object in place of the first row with the same id and rebinds it fully.
     */
    fun updateItem(videoContentUnit: VideoContentUnit) {
        for (i in 0..<this.commonItems.size) {
            val item = this.commonItems[i]
            if (item is VideoContentUnit) if (item.id == videoContentUnit.id) {
                this.commonItems.set(i, videoContentUnit)
                this.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Uses the same id lookup as removeQuizInItem, attaching the quiz instead of clearing it.
     */
    fun updateQuizInItem(quiz: Quiz) {
        for (i in 0..<this.commonItems.size) {
            val item = this.commonItems[i]
            Log.d("updateQuizInItem", "------")
            if (item is VideoContentUnit) if (item.id == quiz.videoId) {
                item.quiz = quiz
                this.commonItems.set(i, item)
                Log.d("updateQuizInItem", "+++++++")
                this.notifyItemChanged(i)
                break
            }
        }
    }


    /**
     * Resets the thumbnail to the placeholder so a recycled row does not show the previous video's
     * image before the next load.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        val binding = holder.binding
        if (binding is ItemSelfVideo1Binding) {
            binding.imageIv.setImageResource(R.drawable.ic_place_holder_channel)
        }
    }

    /**
     * Partial bind for the status payloads sent by addDBData. The payload only triggers a refresh:
     * the status shown is read again from the database by slug, so it reflects the stored state at
     * bind time. Any other non-empty payload leaves the row as it is, and the base bind is
     * skipped.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, index: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload: Any in payloads) {
                // Uses the holder's current position rather than index. RecyclerView can merge
                // several payloads into one bind, and each payload repeats the lookup.
                val item = this.commonItems[holder.absoluteAdapterPosition]
                if (item is VideoContentUnit) {
                    val videoEntity: VideoEntity? = this.videoDao?.getBySlug(item.slug!!)
                    val binding = holder.binding
                    if (payload is String) {
                        val string: String = payload
                        if (binding is ItemSelfVideo1Binding) {
                            if (string == "update_inqueue" || string == "update_progress" ||
                                string == "update_failed" || string == "update_successful"
                            ) {
                                when (videoEntity?.videoStatus) {
                                    VideoStatus.UPLOAD_INQUEUE -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text =
                                            context.getString(R.string.upload_inqueue)
                                        binding.retry.visibility = View.GONE
                                    }

                                    VideoStatus.UPLOAD_PROGRESS -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        val uploadPercentage =
                                            videoEntity?.uploadPercentage ?: 0
                                        binding.videoUploadStatusTv.text =
                                            context.getString(
                                                R.string.percent_uploaded,
                                                "$uploadPercentage %"
                                            )
                                        binding.retry.visibility = View.GONE
                                    }

                                    VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text =
                                            context.getString(R.string.upload_failed)
                                        binding.retry.visibility = View.VISIBLE
                                    }

                                    // Handled only in this partial bind. In the full bind this
                                    // status falls to the else branch, which shows the label
                                    // without setting its text.
                                    VideoStatus.UPLOAD_WAITING_FOR_NETWORK -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text =
                                            context.getString(
                                                R.string.waiting_for_network
                                            )
                                        binding.retry.visibility = View.VISIBLE
                                    }

                                    VideoStatus.UPLOAD_SUCCESSFUL -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        // A status from the stored raw video overrides the row's
                                        // own. An empty status shows "Live", otherwise it is
                                        // upper-cased, so "processing" becomes "PROCESSING".
                                        item.status = videoEntity!!.rawAsVideo?.status ?: item.status
                                        if (CommonUtil.textIsEmpty(item.status))
                                            binding.videoUploadStatusTv.text = "Live"
                                        else
                                            binding.videoUploadStatusTv.text =
                                                item.status?.uppercase()
                                        binding.retry.visibility = View.GONE
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, index, payloads)
        }
    }

    /**
     * Runs the same slug search as the other removeItem, taking the slug directly.
     */
    fun removeItem(position: Int, videoSlug: String) {
        val size = this.commonItems.size
        for (i in 0..<size) {
            val item = this.commonItems[i]
            if (item is VideoContentUnit) {
                if (item.slug.equals(videoSlug, ignoreCase = false)) {
                    this.commonItems.removeAt(i)
                    this.notifyItemRemoved(i)
                    break
                }
            }
        }
    }

    /**
     * Full bind for video rows; footer rows only get the base bind at the end. The label comes
     * from the database entity first, then a non-empty status on the item overwrites its text, so
     * that status wins over "Live".
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        val binding = holder.binding
        if (item is VideoContentUnit && binding is ItemSelfVideo1Binding) {
            val videoEntity: VideoEntity? = videoDao?.getBySlug(item.slug!!)
            when (videoEntity?.videoStatus) {
                VideoStatus.UPLOAD_INQUEUE -> {
                    binding.videoUploadStatusTv.visibility = View.VISIBLE
                    binding.videoUploadStatusTv.text =
                        context.getString(R.string.upload_inqueue)
                }

                VideoStatus.UPLOAD_PROGRESS -> {
                    binding.videoUploadStatusTv.visibility = View.VISIBLE
                    val uploadPercentage = videoEntity!!.uploadPercentage
                    binding.videoUploadStatusTv.text = context.getString(
                        R.string.percent_uploaded,
                        "$uploadPercentage %"
                    )
                }

                VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                    binding.videoUploadStatusTv.visibility = View.VISIBLE
                    binding.videoUploadStatusTv.text =
                        context.getString(R.string.upload_failed)
                    binding.retry.visibility = View.VISIBLE
                }

                VideoStatus.UPLOAD_SUCCESSFUL -> {
                    binding.videoUploadStatusTv.visibility = View.VISIBLE
                    binding.videoUploadStatusTv.text = "Live"
                }

                // No stored entity, including when videoDao is null. The status views keep
                // whatever the recycled row last showed unless item.status is set below.
                null -> {}

                else -> {
                    binding.videoUploadStatusTv.visibility = View.VISIBLE
                }
            }
            // The click lambdas capture position as of this bind and report that value until the
            // row is rebound.
            binding.root.setOnClickListener {
                listener.onItemClick(position, item)
            }
            binding.titleTv.text = item.title
            binding.descTv.text = item.category?.title
            if (CommonUtil.textIsNotEmpty(item.status)) {
                binding.videoUploadStatusTv.text = item.status
            }
            ImageManager.loadImage(binding.imageIv, item.image)
            // Reorder mode hides delete and edit and shows the drag handle; normal mode does the
            // reverse.
            if (!isReorderingActive) {
                binding.delete.visibility = View.VISIBLE

                binding.edit.visibility = View.VISIBLE
                binding.ivDragHandle.visibility = View.GONE
            } else {
                binding.delete.visibility = View.GONE

                binding.edit.visibility = View.GONE
                binding.ivDragHandle.visibility = View.VISIBLE
            }

            binding.delete.setOnClickListener {
                listener.onDelete(position, item)
            }

            binding.edit.setOnClickListener {
                listener.onEdit(position, item)
            }
            // Starts a drag as soon as the handle is pressed. Returning false leaves the event
            // unconsumed, so other handling of the touch still runs.
            binding.ivDragHandle.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    listener.onStartDrag(holder)
                }
                return@setOnTouchListener false
            }
            binding.retry.setOnClickListener {
                listener.onRetry(position, item)
            }
        }
        // Called for every row, the footer included, after the video-specific binding.
        super.onBindViewHolder(holder, position)
    }

    fun getItem() {
    }

    /**
     * Callbacks to the owning screen, added to those from BaseListener. onStartDrag receives the
     * holder to drag, onItemMoved fires once per swap, and edit, delete and retry receive the
     * bound position and the video.
     */
    interface Listener : BaseListener {
        fun onStartDrag(holder: RecyclerView.ViewHolder)

        fun onItemMoved()

        fun onEdit(position: Int, item: VideoContentUnit)

        fun onDelete(position: Int, item: VideoContentUnit)

        fun onRetry(position: Int, item: VideoContentUnit)

    }
}
