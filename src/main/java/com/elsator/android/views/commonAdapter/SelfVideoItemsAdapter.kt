/*
 * Feeds a RecyclerView with the user's own videos by mixing VideoContentUnit rows with an Int
 * marker, which renders as a loading footer while more pages exist. addData appends server pages
 * and manages the marker and the page counter. Binding asks the listener for the next page once a
 * row a set distance from the end is shown. Each video row reads its local upload record through
 * VideoDao by slug, and addDBData sends status changes as payload refreshes that redraw only
 * status, retry and series views. Long press starts a selection mode held in selectedHashMap;
 * while that map is non-empty, taps toggle selection and delete and retry are ignored.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.databinding.ItemSelfVideoBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.enums.VideoStatus
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil

/**
 * The context inflates rows and resolves strings; listener receives pagination, click, scroll,
 * selection, delete and retry events.
 */
class SelfVideoItemsAdapter(val context: Context, val items: ArrayList<VideoContentUnit>, val listener: Listener): RecyclerView.Adapter<SelfVideoItemsAdapter.ViewHolder>() {

    /**
     * onItemClick, onDelete and onRetry receive the position captured when the row was bound,
     * while onSelection receives the holder's absolute position at click time.
     */
    interface Listener {
        fun onPagination(pageNo: Int, position: Int)
        fun onItemClick(position: Int, videoContentUnit: VideoContentUnit)
        /**
         * Called on every full bind with one of two codes, chosen by whether the bound row lies
         * beyond SCROLL_BACK_POSITION.
         */
        fun toggleScrollBack(status: Int)
        /**
         * totalSize is the number of selected entries after the toggle; when it returns to 0,
         * selection mode ends.
         */
        fun onSelection(position: Int, videoContentUnit: VideoContentUnit, totalSize: Int)
        fun onDelete(position: Int, videoContentUnit: VideoContentUnit)
        fun onRetry(position: Int, videoContentUnit: VideoContentUnit)
    }

    companion object {
        /**
         * Serves both as the footer's view type and as the Int value stored in commonItems to mark
         * the footer; getItemViewType treats any Int in the list as this footer.
         */
        const val PROGRESS_VIEW = 0
        const val VIDEO_ITEM_VIEW = 1
        /**
         * Rows at positions above this value produce one scroll-back code and rows at or below it
         * produce the other.
         */
        const val SCROLL_BACK_POSITION = 6
        /**
         * Payload tags for notifyItemChanged. The four upload tags all lead to the same
         * database-driven redraw, while SELECTION_IN_PROGRESS redraws only the check mark.
         */
        const val UPDATE_PROGRESS = "update_progress"
        const val UPDATE_FAILED = "update_failed"
        const val UPDATE_SUCCESSFUL = "update_successful"
        const val UPDATE_INQUEUE = "update_inqueue"
        const val SELECTION_IN_PROGRESS = "selection_in_progress"
        const val UPDATE_VIDEO = "update_video"
    }

    /**
     * Backing list for every row: VideoContentUnit entries plus at most one PROGRESS_VIEW marker,
     * which addData places last.
     */
    private val commonItems = ArrayList<Any>()
    /**
     * Maps each selected video id to the position its row had when it was bound. The map's size
     * alone decides whether selection mode is on.
     */
    var selectedHashMap = HashMap<Int, Int>()
    /**
     * Next page to request. It starts at 1, rises each time addData gets hasMore true, and is
     * reset to 1 by clearData.
     */
    var pageNo = 1
    var hasMore: Boolean = false
    /**
     * Distance from the end of the list at which binding triggers pagination; see the check in
     * onBindViewHolder.
     */
    var itemCountInPage = 0
    /**
     * When the application database is null this is null, so rows show no stored upload state and
     * upload payloads change nothing.
     */
    var videoDao: VideoDao?  = ElsatorApplication.instance.elsatorDatabase?.videoDao()

    /**
     * Add a complete list and update the internal models according
     */
    fun addData(items: ArrayList<VideoContentUnit>, hasMore: Boolean) {
        // Captured before the marker is removed, so the count includes the old footer.
        val oldSize = itemCount

        // Because the list is ArrayList<Any>, remove takes an element here, so it drops the Int 0
        // marker rather than the row at index 0.
        if(commonItems.contains(PROGRESS_VIEW)) {
            commonItems.remove(PROGRESS_VIEW)
        }

        commonItems.addAll(items)
        this.hasMore = hasMore

        // The marker is re-appended after the new items so the footer stays last.
        if(hasMore) {
            pageNo++
            commonItems.add(PROGRESS_VIEW)
        }

        // Example: 10 videos plus the footer give 11; an empty last page with hasMore false leaves
        // 10, so position 10 is reported removed.
        if (oldSize > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(oldSize - 1)
        } else if (oldSize == itemCount) {
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
        } else {
            // Example: 11 rows (10 videos plus footer) plus 5 new items with hasMore true give 16.
            // Row 10, where the footer was, is rebound as a video, and rows 11 to 15 are reported
            // inserted.
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    /**
     * Any Int in the list counts as the footer; every other entry is treated as a video.
     */
    override fun getItemViewType(position: Int): Int {
        if(commonItems[position] is Int) {
            return PROGRESS_VIEW
        }
        return VIDEO_ITEM_VIEW
    }

    /**
     * Appends at the very end of the list, after the footer if one is present.
     */
    fun addItem(item: VideoContentUnit) {
        commonItems.add(item)
        notifyItemInserted(commonItems.size - 1)
    }

    /**
     * Resets paging and selection; itemCountInPage keeps its value.
     */
    fun clearData() {
        commonItems.clear()
        selectedHashMap.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * The parameter named position holds the view type returned by getItemViewType, so it is
     * compared with PROGRESS_VIEW.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val binding: ViewBinding
        if (position == PROGRESS_VIEW) {
            binding = ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            binding = ItemSelfVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Holds either binding type; callers check the type with is before touching row views.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Removes the first video whose slug matches. The break is required because the loop range was
     * fixed before removal, and removing shifts every later index down by one.
     */
    fun removeItem(item: VideoContentUnit) {
        for (x in 0 until commonItems.size) {
            if (commonItems[x] is VideoContentUnit) {
                val current = commonItems[x] as VideoContentUnit
                if (current.slug.equals(item.slug)) {
                    commonItems.removeAt(x)
                    notifyItemRemoved(x)
                    break
                }
            }
        }
    }

    /**
     * Finds the row by scanning for the first video whose slug equals videoSlug, then removes it
     * as the other overload does.
     */
    fun removeItem(adapterPosition: Int, videoSlug: String) {
        for (i in 0 until commonItems.size) {
            if (commonItems[i] is VideoContentUnit) {
                val item = commonItems[i] as VideoContentUnit
                if (item.slug.equals(videoSlug)) {
                    commonItems.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        }
    }

    /**
     * Clears the thumbnail and check mark so a reused holder does not show the previous row's
     * image or selection before its next bind.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if(holder.binding is ItemSelfVideoBinding) {
            val itemSelfVideoBinding = holder.binding as ItemSelfVideoBinding
            itemSelfVideoBinding.imageIv.setImageResource(R.drawable.ic_place_holder_channel)
            itemSelfVideoBinding.checked.visibility = View.GONE
        }
    }

    /**
     * Full bind: derives upload state from the database record, then applies the item's own status
     * and series, wires the listeners, and finally runs the pagination and scroll-back checks for
     * every row type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = commonItems[position]

        if(item is VideoContentUnit && holder.binding is ItemSelfVideoBinding) {

            // One database lookup by slug on each full bind. A missing record or a null status
            // skips the whole status block below.
            var dbData: VideoEntity? = videoDao?.getBySlug(item.slug!!)
            val binding = holder.binding
            // Reset first because the holder may have been recycled from a row that showed retry,
            // a series or a status.
            binding.retry.visibility = View.GONE
            binding.tvSeries.visibility = View.GONE
            binding.videoUploadStatusTv.visibility = View.GONE

            if(dbData?.videoStatus != null) {

                binding.videoUploadStatusTv.visibility = View.VISIBLE

                // Each branch takes the series title from the record's seriesTitle first and falls
                // back to the item's series title. Statuses outside these branches set no text
                // here.
                when(dbData.videoStatus) {
                    VideoStatus.UPLOAD_INQUEUE -> {
                        binding.videoUploadStatusTv.text = context.getString(R.string.upload_inqueue)
                        if(CommonUtil.textIsNotEmpty(dbData.seriesTitle)) {
                            binding.tvSeries.visibility = View.VISIBLE
                            binding.tvSeries.text = context.getString(R.string.series) + " : " + dbData.seriesTitle
                        } else {
                            if(CommonUtil.textIsNotEmpty(item.series?.title)) {
                                binding.tvSeries.visibility = View.VISIBLE
                                binding.tvSeries.text = context.getString(R.string.series) + " : " + item?.series?.title
                            } else {
                                binding.tvSeries?.visibility = View.GONE
                            }
                        }
                    }
                    VideoStatus.UPLOAD_PROGRESS -> {
                        binding.videoUploadStatusTv.text = context.getString(R.string.percent_uploaded, "${dbData.uploadPercentage} %")
                        if(CommonUtil.textIsNotEmpty(dbData.seriesTitle)) {
                            binding.tvSeries.visibility = View.VISIBLE
                            binding.tvSeries.text = context.getString(R.string.series) + " : " + dbData.seriesTitle
                        } else {
                            if(CommonUtil.textIsNotEmpty(item.series?.title)) {
                                binding.tvSeries.visibility = View.VISIBLE
                                binding.tvSeries.text = context.getString(R.string.series) + " : " + item?.series?.title
                            } else {
                                binding.tvSeries.visibility = View.GONE
                            }
                        }
                    }
                    VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                        binding.videoUploadStatusTv.text = context.getString(R.string.upload_failed)
                        binding.retry.visibility = View.VISIBLE
                        if(CommonUtil.textIsNotEmpty(dbData.seriesTitle)) {
                            binding.tvSeries.visibility = View.VISIBLE
                            binding.tvSeries.text = context.getString(R.string.series) + " : " + dbData.seriesTitle
                        } else {
                            if(CommonUtil.textIsNotEmpty(item.series?.title)) {
                                binding.tvSeries.visibility = View.VISIBLE
                                binding.tvSeries.text = context.getString(R.string.series) + " : " + item?.series?.title
                            } else {
                                binding.tvSeries.visibility = View.GONE
                            }
                        }
                    }
                    // An upload that finished with no server status on the item is labelled Live;
                    // otherwise the item's status is shown in upper case.
                    VideoStatus.UPLOAD_SUCCESSFUL -> {
                        if(CommonUtil.textIsEmpty(item.status)) {
                            binding.videoUploadStatusTv.text = "Live"
                        } else {
                            binding.videoUploadStatusTv.text = item.status?.uppercase()
                        }
                        if(CommonUtil.textIsNotEmpty(dbData.seriesTitle)) {
                            binding.tvSeries.visibility = View.VISIBLE
                            binding.tvSeries.text = context.getString(R.string.series) + " : " + dbData.seriesTitle
                        } else {
                            if(CommonUtil.textIsNotEmpty(item.series?.title)) {
                                binding.tvSeries.visibility = View.VISIBLE
                                binding.tvSeries.text = context.getString(R.string.series) + " : " + item?.series?.title
                            } else {
                                binding.tvSeries.visibility = View.GONE
                            }
                        }
                    }
                    else -> {}
                }
            }

            // A non-empty item status overrides any text set from the database. For example, an
            // item with status draft and a record still uploading shows DRAFT.
            if(CommonUtil.textIsNotEmpty(item.status)) {
                binding.videoUploadStatusTv.visibility = View.VISIBLE
                binding.videoUploadStatusTv.text = item.status?.uppercase()
            }

            // In selection mode the tap reads the row at the holder's current position; otherwise
            // onItemClick gets the position and item captured at bind time.
            binding.root.setOnClickListener {
                if(isSelectionInProgress()) {
                    val itemPosition = holder.absoluteAdapterPosition
                    val item = commonItems[itemPosition] as VideoContentUnit
                    if (selectedHashMap.containsKey(item.id)) {
                        item.isSelected = false
                        selectedHashMap.remove(item.id)
                    } else {
                        item.isSelected = true
                        // Stores the bind-time position as the value, not the click-time
                        // itemPosition.
                        selectedHashMap[item.id!!] = position
                    }
                    listener.onSelection(itemPosition, item, selectedHashMap.size)
                    // The payload makes the partial bind redraw only the check mark instead of
                    // rebinding the whole row.
                    notifyItemChanged(itemPosition, SELECTION_IN_PROGRESS)
                }
                else {
                    listener.onItemClick(position, item as VideoContentUnit)
                }

            }

            // A long press always toggles selection, so the first one turns selection mode on.
            // Returning true consumes the event, so no tap follows.
            binding.root.setOnLongClickListener {
                val itemPosition = holder.absoluteAdapterPosition
                val item = commonItems[itemPosition] as VideoContentUnit
                if (selectedHashMap.containsKey(item.id)) {
                    item.isSelected = false
                    selectedHashMap.remove(item.id)
                } else {
                    item.isSelected = true
                    selectedHashMap[item.id!!] = position
                }
                notifyItemChanged(itemPosition, SELECTION_IN_PROGRESS)
                listener.onSelection(itemPosition, item, selectedHashMap.size)
                true
            }

            // Only the item's series title sets the final series view here, replacing any database
            // seriesTitle shown above. For example, a record with seriesTitle and an item with no
            // series ends with the view hidden.
            if(CommonUtil.textIsNotEmpty(item?.series?.title)) {
                binding.tvSeries?.visibility = View.VISIBLE
                binding.tvSeries.text = context.getString(R.string.series) + " : " + item?.series?.title
            } else {
                binding?.tvSeries?.visibility = View.GONE
            }

            // Showing checked items
            if ((item as VideoContentUnit).isSelected) {
                binding.checked.visibility = View.VISIBLE
            } else {
                binding.checked.visibility = View.GONE
            }

            binding.titleTv.text = item.title
            ImageManager.loadImage(binding.imageIv, item.image)

            // Delete and retry taps are ignored while any item is selected.
            binding.delete.setOnClickListener {
                if(!isSelectionInProgress()) {
                    listener.onDelete(position, item)
                }
            }
            binding.retry.setOnClickListener {
                if(!isSelectionInProgress()) {
                    listener.onRetry(position, item)
                }
            }
        }

        // position at which the next page is requested
        val paginationPosition = if((itemCount - itemCountInPage < 0)) itemCount - 1 else itemCount - itemCountInPage
        // Example: 20 videos plus the footer give itemCount 21. With itemCountInPage 10 the target
        // is row 11, which asks for pageNo while hasMore is true. If itemCountInPage exceeds
        // itemCount, the target falls back to the last row; if it is 0, the target equals
        // itemCount, which no row reaches.
        if (holder.absoluteAdapterPosition == paginationPosition && hasMore) {
            listener.onPagination(pageNo, position)
        }

        // Fires on every full bind, footer included, so the listener tracks the most recently
        // bound position.
        if(position > SCROLL_BACK_POSITION) {
            listener.toggleScrollBack(-1002)
        } else {
            listener.toggleScrollBack(-1003)
        }
    }

    /**
     * Partial bind for payload refreshes; the upload tags and the selection tag each touch only
     * their own views.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, super routes to the two-argument onBindViewHolder for a full bind.
        if (payloads.isNotEmpty()) {
            for (tag in payloads) {
                // For every tag, this reads the item at the holder's current position and fetches
                // a fresh database record.
                val item = commonItems[holder.absoluteAdapterPosition]
                if (item is VideoContentUnit) {
                    if(holder.binding is ItemSelfVideoBinding) {
                        val videoContentUnitFromDb = videoDao?.getBySlug(item.slug!!)
                        val binding: ItemSelfVideoBinding = holder.binding

                        when (tag) {
                            // The tag only triggers the redraw; the record's status picks the
                            // branch. Unlike the full bind, series text here comes only from the
                            // record.
                            UPDATE_INQUEUE, UPDATE_PROGRESS, UPDATE_FAILED, UPDATE_SUCCESSFUL -> {
                                when (videoContentUnitFromDb?.videoStatus) {
                                    VideoStatus.UPLOAD_INQUEUE -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text = context.getString(R.string.upload_inqueue)
                                        binding.retry.visibility = View.GONE
                                        if(CommonUtil.textIsNotEmpty(videoContentUnitFromDb.seriesTitle)) {
                                            binding.tvSeries.visibility = View.VISIBLE
                                            binding.tvSeries.text = context.getString(R.string.series) + " : " + videoContentUnitFromDb.seriesTitle
                                        } else {
                                            binding.tvSeries.visibility = View.GONE
                                        }
                                    }
                                    VideoStatus.UPLOAD_PROGRESS -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text = context.getString(R.string.percent_uploaded, "${videoContentUnitFromDb.uploadPercentage} %")
                                        binding.retry.visibility = View.GONE
                                        if(CommonUtil.textIsNotEmpty(videoContentUnitFromDb.seriesTitle)) {
                                            binding.tvSeries.visibility = View.VISIBLE
                                            binding.tvSeries.text = context.getString(R.string.series) + " : " + videoContentUnitFromDb.seriesTitle
                                        } else {
                                            binding.tvSeries.visibility = View.GONE
                                        }
                                    }
                                    VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text = context.getString(R.string.upload_failed)
                                        binding.retry.visibility = View.VISIBLE
                                        if(CommonUtil.textIsNotEmpty(videoContentUnitFromDb.seriesTitle)) {
                                            binding.tvSeries.visibility = View.VISIBLE
                                            binding.tvSeries.text = context.getString(R.string.series) + " : " + videoContentUnitFromDb.seriesTitle
                                        } else {
                                            binding.tvSeries.visibility = View.GONE
                                        }
                                    }
                                    // Handled only on this payload path; the full bind has no
                                    // branch for this status.
                                    VideoStatus.UPLOAD_WAITING_FOR_NETWORK -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE
                                        binding.videoUploadStatusTv.text = context.getString(R.string.waiting_for_network)
                                        binding.retry.visibility = View.VISIBLE
                                        if(CommonUtil.textIsNotEmpty(videoContentUnitFromDb.seriesTitle)) {
                                            binding.tvSeries.visibility = View.VISIBLE
                                            binding.tvSeries.text = context.getString(R.string.series) + " : " + videoContentUnitFromDb.seriesTitle
                                        } else {
                                            binding.tvSeries.visibility = View.GONE
                                        }
                                    }
                                    VideoStatus.UPLOAD_SUCCESSFUL -> {
                                        binding.videoUploadStatusTv.visibility = View.VISIBLE

                                        // Writes the server status back into the model so that
                                        // later full binds, which show item.status, keep it.
                                        item.status = videoContentUnitFromDb.rawAsVideo?.status ?: item.status
                                        if(CommonUtil.textIsEmpty(item?.status)) {
                                            binding.videoUploadStatusTv.text = "Live"
                                        } else {
                                            binding.videoUploadStatusTv.text = item?.status?.uppercase()
                                        }
                                        binding.retry.visibility = View.GONE
                                        if(CommonUtil.textIsNotEmpty(videoContentUnitFromDb.seriesTitle)) {
                                            binding.tvSeries.visibility = View.VISIBLE
                                            binding.tvSeries.text = context.getString(R.string.series) + " : " + videoContentUnitFromDb.seriesTitle
                                        } else {
                                            binding.tvSeries.visibility = View.GONE
                                        }
                                    }
                                    else -> {}
                                }
                            }

                            SELECTION_IN_PROGRESS -> {
                                if(item.isSelected) {
                                    binding.checked.visibility = View.VISIBLE
                                } else {
                                    binding.checked.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Applies a locally stored upload record: a video already in the list gets a payload refresh,
     * and an unknown one is inserted at the top.
     */
    fun addDBData(item: VideoContentUnit) {
        // check if list contains item
        var contains = false
        var position = 0
        for(i in 0 until commonItems.size) {
            val commonItem = commonItems[i]
            // Rows with a null slug never match, so an incoming item with a null slug is always
            // inserted.
            if((commonItem is VideoContentUnit) && commonItem.slug != null && (commonItem.slug == item.slug)) {
                contains = true
                position = i
                break
            }
        }

        if(contains) {
            // Maps the item's status to VideoStatus by constant name, and valueOf throws if no
            // constant has that name. A null status, waiting-for-network or any unlisted status
            // causes no refresh.
            when (item.videoStatus?.let { VideoStatus.valueOf(it.name) }) {
                VideoStatus.UPLOAD_INQUEUE -> notifyItemChanged(position, UPDATE_INQUEUE)
                VideoStatus.UPLOAD_PROGRESS -> notifyItemChanged(position, UPDATE_PROGRESS)
                VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> notifyItemChanged(position, UPDATE_FAILED)
                VideoStatus.UPLOAD_SUCCESSFUL -> notifyItemChanged(position, UPDATE_SUCCESSFUL)
                else -> {}
            }
        } else {
        // A new item goes to position 0, and the whole list is redrawn.
        commonItems.add(0, item)
        notifyDataSetChanged()
        }
    }

    /**
     * Selection mode lasts as long as at least one id is stored.
     */
    fun isSelectionInProgress(): Boolean {
        return selectedHashMap.size > 0
    }

    /**
     * Unchecks each selected row with a payload refresh. The map is cleared only after the loop
     * because the loop reads it to find those rows.
     */
    fun resetSelectedItems() {
        for (x in 0 until commonItems.size) {
            if (commonItems[x] is VideoContentUnit) {
                val item = commonItems[x] as VideoContentUnit
                if (selectedHashMap.containsKey(item.id)) {
                    item.isSelected = false
                    commonItems[x] = item
                    notifyItemChanged(x, SELECTION_IN_PROGRESS)
                }
            }
        }
        selectedHashMap.clear()
    }

    /**
     * Copies the selected ids into a new list whose order follows HashMap iteration, not the order
     * of selection.
     */
    fun getSelectedIds(): ArrayList<Int> {
        val selectedIds: ArrayList<Int> = arrayListOf()

        selectedHashMap.keys.forEach {
            selectedIds.add(it)
        }

        return selectedIds
    }
}
