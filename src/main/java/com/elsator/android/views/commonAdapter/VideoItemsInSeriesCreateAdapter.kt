/*
 * Backs a RecyclerView list of series videos that are being created or edited. It keeps each row's
 * title, attached activity and upload state in step with the data held in the base class's
 * commonItems. That list mixes VideoContentUnit rows with an Int 0 placeholder, which is drawn as
 * a loading row, so every lookup checks the type before casting. A full bind draws the whole row
 * and reads upload state from the VideoDao. addDBData and the update methods instead send string
 * payloads, so only the affected views are redrawn. User actions go out through the Listener, drag
 * reordering comes in through RecyclerItemTouchHelperAdapter, and the getUploadData methods read
 * the list back in its current on-screen order.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.elsator.android.R
import com.elsator.android.data.model.CreateVideoContentUnit
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus
import com.elsator.android.enums.VideoStatus.*
import com.elsator.android.manager.ImageManager
import com.elsator.android.recyclerviewhelper.RecyclerItemTouchHelperAdapter
import com.elsator.android.utils.CommonUtil
import java.util.Collections

/**
 * Each row is a position in commonItems. context is used both to inflate layouts and to resolve
 * colors and strings. listener receives every click, drag, scroll and pagination event the adapter
 * forwards.
 */
class VideoItemsInSeriesCreateAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>(), RecyclerItemTouchHelperAdapter {

    /**
     * This flag is read only during a full bind, so changing it has no visible effect until the
     * rows are rebound. While true, the delete icon, the activity section and the normal image
     * card are hidden, and the drag handle and drag image card are shown. In that mode the upload
     * status views are not touched.
     */
    var isReorderingActive = false

    companion object {
        /**
         * View type for video rows; the loader placeholder uses view type 0 instead.
         */
        const val VIDEO_ITEM_VIEW = 1

        /**
         * These payload strings are passed to notifyItemChanged so the payload bind can redraw one
         * part of a row. The four upload payloads all take the same branch, which reads the item's
         * current videoStatus rather than the payload itself.
         */
        const val UPDATE_PROGRESS = "update_progress"
        const val UPDATE_VIDEO = "update_video"
        const val UPDATE_INPUT = "update_input"
        const val UPDATE_INPUT_TITLE = "update_input_title"
        const val UPDATE_INPUT_ACTIVITY = "update_input_activity"
        const val UPDATE_INQUEUE = "update_inqueue"
        const val UPDATE_SUCCESSFUL = "update_successful"
        const val UPDATE_FAILED = "update_failed"

        const val SELECTION_IN_PROGRESS = "selection_in_progress"
        const val SCROLL_BACK_POSITION = 6
    }

    /**
     * Optional. When null, full binds skip the database lookup and leave the upload status views
     * in whatever state they already had.
     */
    var videoDao: VideoDao? = null

    var selectedHashMap = HashMap<Int, Int>()

    /**
     * An Int element equal to 0 is the loader row and gets view type 0. Any other element,
     * including other Ints, is treated as a video row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is Int) {
            val item = commonItems[position]
            if (item == 0) 0
            else VIDEO_ITEM_VIEW
        } else {
            VIDEO_ITEM_VIEW
        }
    }

    fun updateIds(item: VideoContentUnit) {
        val items = commonItems
        for (i in 0 until items.size) {
            val dataItem = items[i]
            if (dataItem is VideoContentUnit) {
            }
        }
    }

    /**
     * Replaces the whole list. When the base class's hasMore flag is set, a 0 is appended so a
     * loader row shows at the bottom. The full refresh rebinds every row.
     */
    fun resetData(items: ArrayList<VideoContentUnit>) {
        commonItems.clear()
        commonItems.addAll(items)
        if (hasMore) {
            commonItems.add(0)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: VideoContentUnit) {
        // Inserts before the loader row when it is present, otherwise appends at the end.
        val index = if (commonItems.isNotEmpty() && commonItems.last() == 0) commonItems.size - 1 else commonItems.size
        // For [A, B, 0] the index is 2, giving [A, B, C, 0] with an insertion notice at 2. For [A,
        // B] the index is also 2, giving [A, B, C].
        commonItems.add(index, item)
        notifyItemInserted(index)
    }

    /**
     * Matches by slug and removes only the first match. Since null equals null in Kotlin, an item
     * with a null slug matches the first video whose slug is also null.
     */
    fun removeItem(item: VideoContentUnit) {
        val items = commonItems
        for (i in items.indices) {
            if (items[i] is VideoContentUnit && (items[i] as VideoContentUnit).slug == item.slug) {
                commonItems.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    /**
     * The element is replaced only if a video sits at position, but the UPDATE_INPUT notice is
     * sent either way. position must be in range or the list access throws.
     */
    fun updateItem(item: VideoContentUnit, position: Int) {
        val dataItem = commonItems[position]
        if (dataItem is VideoContentUnit) {
            commonItems[position] = item
        }
        notifyItemChanged(position, UPDATE_INPUT)
    }

    /**
     * Copies only the title into the existing object, so its other fields, such as upload state,
     * are kept. The UPDATE_INPUT_TITLE payload then rewrites just the title field.
     */
    fun updateItemTitle(item: VideoContentUnit, position: Int) {
        val dataItem = commonItems[position]
        if (dataItem is VideoContentUnit) {
            dataItem.title = item.title
            commonItems[position] = dataItem
        }
        notifyItemChanged(position, UPDATE_INPUT_TITLE)
    }

    /**
     * Copies the new activity title onto the old object, then stores the passed item itself at
     * position. Only the activity text field is redrawn, through the UPDATE_INPUT_ACTIVITY
     * payload.
     */
    fun updateItemActivity(item: VideoContentUnit, position: Int) {
        val dataItem = commonItems[position]
        if (dataItem is VideoContentUnit) {
            dataItem.activityTitle = item.activityTitle
            commonItems[position] = item
        }
        notifyItemChanged(position, UPDATE_INPUT_ACTIVITY)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * View type 0 inflates the progress layout for the loader row; every other type inflates the
     * video row layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewAdapter.BaseViewHolder {
        return BaseRecyclerViewAdapter.BaseViewHolder(
            if (viewType == 0)
                LayoutInflater.from(context)
                    .inflate(R.layout.item_progress, parent, false)
            else LayoutInflater.from(context)
                .inflate(R.layout.item_self_series_video_v2, parent, false)
        )
    }

    /**
     * Resets a reused video row to the placeholder image and both activity buttons to their
     * unselected colors. This stops a new item from briefly showing the previous item's thumbnail
     * or selection. The ivImage check skips loader rows, which lack these views.
     */
    override fun onViewRecycled(holder: BaseRecyclerViewAdapter.BaseViewHolder) {
        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(R.drawable.ic_logo_placeholder)
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                ?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.activity_normal_color)
                )
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                ?.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.activity_normal_color
                    )
                )
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                ?.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                ?.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * Partial rebind: each string payload updates only its part of the row and leaves listeners
     * and images as they are. With no payloads, the call goes to the base class implementation
     * instead.
     */
    override fun onBindViewHolder(
        holder: BaseRecyclerViewAdapter.BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                // The item is read at the holder's current absolute position, so a row that moved
                // since the notice was posted is drawn from its present data. Non-video items and
                // non-string payloads are ignored.
                val item = commonItems[holder.absoluteAdapterPosition]
                if (item is VideoContentUnit && it is String) {
                    when (it) {
                        // upload payloads are rendered from the item's current status
                        UPDATE_INQUEUE, UPDATE_PROGRESS, UPDATE_FAILED, UPDATE_SUCCESSFUL -> {
                            // videoStatus is mapped to VideoStatus by enum name, and valueOf
                            // throws if that name has no matching constant. A null status, or a
                            // status with no branch here, leaves the row unchanged.
                            when (item.videoStatus?.let { VideoStatus.valueOf(it.name) }) {
                                UPLOAD_INQUEUE -> {
                                    holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                        ?.visibility = View.VISIBLE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                        context.getString(R.string.upload_inqueue)
                                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                        ?.visibility = View.GONE
                                }
                                UPLOAD_PROGRESS -> {
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                        ?.visibility = View.VISIBLE
                                    holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                        ?.visibility = View.VISIBLE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                        ?.visibility = View.GONE
                                    // The same uploadPercentage sets the bar and fills the
                                    // uploading string; for example, 40 gives the argument "40 %".
                                    val percent = item.uploadPercentage
                                    holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                        ?.progress = percent
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)?.text =
                                        context.getString(R.string.uploading, "$percent %")
                                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                        ?.visibility = View.GONE
                                }
                                UPLOAD_SUCCESSFUL -> {
                                    holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                        ?.visibility = View.GONE
                                    // Overwrites the item's status text with Live, which is then
                                    // shown in the label. A full bind instead takes the status
                                    // from the stored entity when it has one.
                                    item.status = "Live"
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                        ?.visibility = View.VISIBLE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                        item.status
                                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                        ?.visibility = View.GONE
                                }
                                // Unlike the other branches, this one leaves the ivRetry
                                // visibility as it was.
                                UPLOAD_WAITING_FOR_NETWORK -> {
                                    holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                        ?.visibility = View.VISIBLE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                        context.getString(R.string.waiting_for_network)
                                }
                                // Both failure states show the retry icon together with the failed
                                // label.
                                UPLOAD_FAILED, UPLOAD_FINISHED_UPDATE_FAILED -> {
                                    holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                        ?.visibility = View.GONE
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                        context.getString(R.string.upload_failed)
                                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                        ?.visibility = View.VISIBLE
                                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                        ?.visibility = View.VISIBLE
                                }
                                else -> {}
                            }
                        }
                        // The title and activity payloads replace the field's contents with the
                        // stored value, or clear the field when that value is null.
                        UPDATE_INPUT_TITLE -> {
                            holder.containerView.findViewById<TextInputEditText>(R.id.etInput)
                                ?.setText(item.title ?: "")
                        }
                        UPDATE_INPUT_ACTIVITY -> {
                            holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                                ?.setText(item.activityTitle ?: "")
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Full bind for one row. It fetches the stored upload entity, wires the click listeners and
     * loads the images. It then lays out the row by reorder mode, activity state and upload
     * status. Loader rows skip straight to the base class call.
     */
    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        val dataItem = commonItems[position]
        if (dataItem is VideoContentUnit) {
            val item = dataItem
            var videoDB: VideoEntity? = null
            // This lookup is keyed by slug and runs on every full bind. When no entity is found,
            // the status views keep their last state.
            if (videoDao != null) {
                videoDB = videoDao!!.getBySlug((item.slug ?: ""))
            }

            // The !! means the video layout must contain rootContainer and ivDelete, or binding
            // throws. These listeners re-read position and item at click time, so they act on the
            // row's current data after moves or inserts.
            holder.containerView.findViewById<ConstraintLayout>(R.id.rootContainer)!!
                .setOnClickListener {
                    val pos = holder.absoluteAdapterPosition
                    val data = commonItems[pos] as VideoContentUnit
                    listener.onItemClick(pos, data)
                }

            holder.containerView.findViewById<AppCompatImageView>(R.id.ivDelete)!!
                .setOnClickListener {
                    val pos = holder.absoluteAdapterPosition
                    val data = commonItems[pos]
                    listener.onDeleteClick(pos, data as VideoContentUnit)
                }
            // inputType is set to title or activity before onShowInput, so the receiver can tell
            // which of the two fields was tapped.
            holder.containerView.findViewById<TextInputEditText>(R.id.etInput)?.setOnClickListener {
                val pos = holder.absoluteAdapterPosition
                val data = commonItems[pos] as VideoContentUnit
                data.inputType = "title"
                listener.onShowInput(pos, data)
            }

            holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                ?.setOnClickListener {
                    val pos = holder.absoluteAdapterPosition
                    val data = commonItems[pos] as VideoContentUnit
                    data.inputType = "activity"
                    listener.onShowInput(pos, data)
                }

            // The same image is loaded into both the normal card and the drag card, so either one
            // can be shown when reorder mode changes.
            ImageManager.loadImage(
                holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage), item.image
            )

            ImageManager.loadImage(
                holder.containerView.findViewById<AppCompatImageView>(R.id.ivImageForDrag), item.image
            )

            holder.containerView.findViewById<TextInputEditText>(R.id.etInput)?.apply {
                setText(item.title ?: "")
            }

            if (isReorderingActive) {
                holder.containerView.findViewById<ImageView>(R.id.ivDelete)?.visibility = View.GONE
                holder.containerView.findViewById<ImageView>(R.id.ivDragHandle)?.visibility = View.VISIBLE
                holder.containerView.findViewById<ConstraintLayout>(R.id.activityCont)?.visibility = View.GONE
                holder.containerView.findViewById<MaterialCardView>(R.id.imgCardForDrag)?.visibility = View.VISIBLE
                holder.containerView.findViewById<MaterialCardView>(R.id.imgCard)?.visibility = View.GONE
            } else {
                holder.containerView.findViewById<MaterialCardView>(R.id.imgCardForDrag)?.visibility = View.GONE
                holder.containerView.findViewById<MaterialCardView>(R.id.imgCard)?.visibility = View.VISIBLE
                holder.containerView.findViewById<ConstraintLayout>(R.id.activityCont)?.visibility = View.VISIBLE
                holder.containerView.findViewById<ImageView>(R.id.ivDelete)?.visibility = View.VISIBLE
                holder.containerView.findViewById<ImageView>(R.id.ivDragHandle)?.visibility = View.GONE
                // The activity type title is lowercased before matching, so Image and IMAGE both
                // select the image button. Types other than image and text still mark the activity
                // as added, but neither button is highlighted.
                val activityTypeShort = item.activity?.activityType?.title?.lowercase()
                val activityTitle = item.activity?.title
                // Copies the nested activity's title and type id into the flat fields that
                // getUploadDataForCreation sends. This happens only when a title exists.
                if (CommonUtil.textIsNotEmpty(activityTitle)) {
                    item.activityTitle = item.activity?.title
                    item.activityTypeId = item.activity?.activityType?.id
                }

                // An item with a typed activity is always shown expanded: both type buttons are
                // visible, the main button shows the remove icon, and the text field appears when
                // a title exists.
                if (CommonUtil.textIsNotEmpty(activityTypeShort)) {
                    item.activityAdded = true
                    when (activityTypeShort) {
                        "image" -> {
                            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                                ?.apply {
                                    setActivitySelected(this)
                                }
                            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                                ?.apply {
                                    setActivityDeselected(this)
                                }
                        }
                        "text" -> {
                            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                                ?.apply { setActivitySelected(this) }
                            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                                ?.apply { setActivityDeselected(this) }
                        }
                    }
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                        ?.visibility = View.VISIBLE
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)?.visibility = View.VISIBLE
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivity)
                        ?.setIconResource(R.drawable.ic_remove_activity)
                    if (CommonUtil.textIsNotEmpty(item.activityTitle)) {
                        holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                            ?.setText(item.activityTitle ?: "")
                        holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                            ?.visibility = View.VISIBLE
                    }
                } else if (!item.activityAdded) {
                    // The activity views are collapsed and cleared only while activityAdded is
                    // false. If activityAdded is already true but no type is set, the views stay
                    // as they were.
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                        ?.visibility = View.GONE
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)?.visibility = View.GONE
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivity)
                        ?.setIconResource(R.drawable.ic_add_activity)
                    holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                        ?.visibility = View.GONE
                    holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                        ?.setText("")
                }
                // Upload status is drawn here from the stored entity, not from the item. Later
                // payload binds read the item's own videoStatus, which addDBData keeps up to date.
                if (videoDB != null) {
                    when (videoDB.videoStatus) {
                        UPLOAD_INQUEUE -> {
                            holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.visibility = View.VISIBLE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                context.getString(R.string.upload_inqueue)
                            holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                ?.visibility = View.GONE
                        }
                        UPLOAD_PROGRESS -> {
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                ?.visibility = View.VISIBLE
                            holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                ?.visibility = View.VISIBLE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.visibility = View.GONE
                            val percent = videoDB.uploadPercentage
                            holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                ?.progress = percent
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)?.text =
                                context.getString(R.string.uploading, "$percent %")
                            holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                ?.visibility = View.GONE
                        }
                        UPLOAD_WAITING_FOR_NETWORK -> {
                            holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.visibility = View.VISIBLE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                context.getString(R.string.waiting_for_network)
                        }
                        UPLOAD_FAILED, UPLOAD_FINISHED_UPDATE_FAILED -> {
                            holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                context.getString(R.string.upload_failed)
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.visibility = View.VISIBLE
                            holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                ?.visibility = View.VISIBLE
                        }
                        UPLOAD_SUCCESSFUL -> {
                            holder.containerView.findViewById<ProgressBar>(R.id.uploadProgress)
                                ?.visibility = View.GONE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvPercentage)
                                ?.visibility = View.GONE
                            // Uses the status held in the entity's rawAsVideo and writes it back
                            // to the item, keeping the item's own status when that value is null.
                            item.status = videoDB.rawAsVideo?.status ?: item.status
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.visibility = View.VISIBLE
                            holder.containerView.findViewById<AppCompatTextView>(R.id.tvStatus)?.text =
                                item.status
                            holder.containerView.findViewById<AppCompatImageView>(R.id.ivRetry)
                                ?.visibility = View.GONE
                        }
                        else -> {}
                    }
                }

            }

            // Unlike the click handlers above, these listeners capture the item from this bind. If
            // the holder is reused or shifted without a rebind, they still act on that same
            // object. The only state they store is activityAdded and activityTypeId on the item.
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivity)
                ?.setOnClickListener {
                    // When the section is open, a tap calls onActivityAdded with a null type,
                    // collapses the section, deselects both buttons and clears the text. When it
                    // is closed, a tap calls onActivityRemoved and opens the section with no type
                    // chosen yet.
                    if (item.activityAdded) {
                        listener.onActivityAdded(null, item)
                        item.activityAdded = false
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                            ?.visibility = View.GONE
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                            ?.visibility = View.GONE
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivity)
                            ?.setIconResource(R.drawable.ic_add_activity)
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                            ?.apply { setActivityDeselected(this) }
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                            ?.apply { setActivityDeselected(this) }
                        holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                            ?.visibility = View.GONE
                        holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                            ?.setText("")
                    } else {
                        listener.onActivityRemoved()
                        item.activityAdded = true
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                            ?.visibility = View.VISIBLE
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                            ?.visibility = View.VISIBLE
                        holder.containerView.findViewById<MaterialButton>(R.id.btnActivity)
                            ?.setIconResource(R.drawable.ic_remove_activity)
                    }
                }

            // Choosing a type highlights that button, reveals the text field and stores a fixed
            // activityTypeId for getUploadDataForCreation. It also unhighlights the other button.
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                ?.setOnClickListener {
                    listener.onActivityAdded(
                        "text", item
                    )
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                        ?.apply { setActivitySelected(this) }
                    holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                        ?.visibility = View.VISIBLE
                    item.activityTypeId = 1
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                        ?.apply { setActivityDeselected(this) }
                }
            holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                ?.setOnClickListener {
                    listener.onActivityAdded(
                        "image", item
                    )
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityImage)
                        ?.apply { setActivitySelected(this) }
                    holder.containerView.findViewById<TextInputEditText>(R.id.etActivityInput)
                        ?.visibility = View.VISIBLE
                    item.activityTypeId = 3
                    holder.containerView.findViewById<MaterialButton>(R.id.btnActivityQuestion)
                        ?.apply { setActivityDeselected(this) }
                }
        }
        // Runs for every row, loader rows included, after the video-specific binding.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Unselected look: white text on the normal activity color. onViewRecycled applies the same
     * colors directly.
     */
    public fun setActivityDeselected(btn: MaterialButton) {
        btn.setTextColor(ContextCompat.getColor(context, R.color.white))
        btn.setBackgroundColor(
            ContextCompat.getColor(context, R.color.activity_normal_color)
        )
    }

    /**
     * Selected look: pink text on a white background.
     */
    public fun setActivitySelected(btn: MaterialButton) {
        btn.setTextColor(ContextCompat.getColor(context, R.color.pink))
        btn.setBackgroundColor(
            ContextCompat.getColor(context, R.color.white)
        )
    }

    /**
     * Applies an upload update from the database to the video with the same non-null slug, then
     * sends the payload for its status so only the status views redraw. For example, an update for
     * slug s1 at UPLOAD_PROGRESS with 40 sets that row's percentage to 40 and sends
     * UPDATE_PROGRESS. UPLOAD_WAITING_FOR_NETWORK and any other unlisted status update the fields
     * but send no notice.
     */
    fun addDBData(item: VideoContentUnit) {
        var itemExisits = false
        for (i in 0 until commonItems.size) {
            val dataItem = commonItems[i]
            if (dataItem is VideoContentUnit) {
                if (dataItem.slug != null && dataItem.slug == item.slug) {
                    dataItem.uploadPercentage = item.uploadPercentage
                    dataItem.title = item.title
                    dataItem.videoStatus = item.videoStatus
                    commonItems[i] = dataItem
                    itemExisits = true
                    when (item.videoStatus?.let { VideoStatus.valueOf(it.name) }) {
                        UPLOAD_PROGRESS -> {
                            Log.d("DB Items Update", "-- progress ${item.slug}")
                            notifyItemChanged(i, UPDATE_PROGRESS)
                        }
                        UPLOAD_SUCCESSFUL -> {
                            Log.d("DB Items Update", "-- success ${item.slug}")
                            notifyItemChanged(i, UPDATE_SUCCESSFUL)
                        }
                        UPLOAD_INQUEUE -> {
                            Log.d("DB Items Update", "-- inqueue ${item.slug}")
                            notifyItemChanged(i, UPDATE_INQUEUE)
                        }
                        UPLOAD_FAILED, UPLOAD_FINISHED_UPDATE_FAILED -> {
                            Log.d("DB Items Update", "-- failed ${item.slug}")
                            notifyItemChanged(i, UPDATE_FAILED)
                        }
                        else -> {}
                    }
                    // Stops at the first match, so with duplicate slugs only the earliest row is
                    // updated.
                    break
                }
            }
        }
        // An unmatched update is inserted at the top, ahead of the existing videos, followed by a
        // full refresh. An update with a null slug always takes this path.
        if (!itemExisits) {
            commonItems.add(0, item)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends and returns only items whose id is absent from the current videos. Each chosen item
     * is flagged isNew, so it is picked once even though the check repeats for every existing row.
     * Example: with current ids [1, 2] and new ids [2, 3], id 2 is skipped because it already
     * exists. Id 3 is flagged on the first outer pass and skipped on the second, so only [3] is
     * added.
     */
    fun updateList(newItems: ArrayList<VideoContentUnit>): ArrayList<VideoContentUnit> {
        val viewItems = ArrayList<VideoContentUnit>()
        if (newItems.isNotEmpty()) {
            for (i in 0 until commonItems.size) {
                val dataItem = commonItems[i]
                if (dataItem is VideoContentUnit) {
                    for (j in 0 until newItems.size) {
                        if (dataItem.id == newItems[j].id) {
                            Log.d("ExistId", "${dataItem.id}, ${newItems[j].id}")
                        } else if (commonItems.none { it is VideoContentUnit && it.id == newItems[j].id }) {
                            // An item already flagged isNew from an earlier call is never returned
                            // again, even if it is no longer in the list.
                            if (!newItems[j].isNew) {
                                newItems[j].isNew = true
                                viewItems.add(newItems[j])
                            }
                        }
                    }
                }
            }
        }
        // With no videos present, the loop above adds nothing, so every new item is taken as it is
        // and isNew is left untouched. A list holding only the loader row counts as empty here.
        if (commonItems.size == 0 || (commonItems.size == 1 && commonItems.contains(0))) {
            viewItems.addAll(newItems)
        }
        if (viewItems.isNotEmpty()) {
            // The items are appended through the base class's addItems.
            addItems(viewItems)
        }
        return viewItems
    }

    /**
     * Forwards the base class's page request to the listener.
     */
    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    /**
     * Returns the videos in current list order without the loader row. The list is new, but its
     * elements are the same objects the adapter holds.
     */
    fun getUploadData(): ArrayList<VideoContentUnit> {
        val videos = ArrayList<VideoContentUnit>()
        for (i in 0 until commonItems.size) {
            val dataItem = commonItems[i]
            if (dataItem is VideoContentUnit) {
                videos.add(dataItem)
            }
        }
        return videos
    }

    /**
     * Called for each step of a drag. It swaps the two entries, tells the listener about both the
     * step and the move, then moves the row on screen. Returning true accepts the move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(commonItems, fromPosition, toPosition)
        listener.onItemMove(fromPosition, toPosition)
        listener.onItemMoved()
        // This comes after the swap, so any rebind it triggers reads the moved data.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Forwards the touch helper's scroll signal to the listener.
     */
    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    /**
     * Removes whatever element sits at position, whether a video or the loader row.
     */
    override fun onItemDismiss(position: Int) {
        commonItems.removeAt(position)
        notifyItemRemoved(position)
    }

    interface Listener : BaseRecyclerViewAdapter.BaseListener {
        fun onActivityAdded(
            activityType: String?,
            item: VideoContentUnit,
        )

        fun onActivityRemoved()
        fun onDeleteClick(position: Int, item: VideoContentUnit)
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onItemMoved()
        fun onShowInput(position: Int, item: VideoContentUnit)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Builds one create-request entry per video, in list order. The id is copied only when
     * isLocalFile is false, so local files and items whose flag is null are sent without an id.
     */
    fun getUploadDataForCreation(): ArrayList<CreateVideoContentUnit> {
        val updateContent = ArrayList<CreateVideoContentUnit>()
        for (i in 0 until commonItems.size) {
            val element = commonItems[i]
            if (element is VideoContentUnit) {
                val vid = element
                val videoData = CreateVideoContentUnit()
                if (vid.isLocalFile == false) {
                    videoData.id = vid.id
                }
                videoData.isLocalFile = vid.isLocalFile
                videoData.title = vid.title
                videoData.image = vid.image
                videoData.slug = vid.slug
                videoData.duration = vid.duration
                videoData.mediaExtension = vid.mediaExtension
                videoData.activityTitle = vid.activityTitle
                videoData.activityTypeId = vid.activityTypeId
                updateContent.add(videoData)
            }
        }
        return updateContent
    }

    /**
     * Item decoration that spaces a grid of spanCount columns evenly. It reads only view
     * positions, not this adapter's data.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean
    ) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view) // item position
            // The first three positions get top spacing whatever spanCount and includeEdge are.
            if (position == 0 || position == 1 || position == 2) {
                outRect.top = spacing
            }
            // With includeEdge, spanCount 3 and spacing 30: column 0 gets left 30 and right 10,
            // column 1 gets 20 and 20, and column 2 gets 10 and 30. Neighbouring cells therefore
            // sum to 30 and both outer edges get 30. Integer division truncates, so a spacing that
            // is not divisible by spanCount can be off by a pixel.
            val column = position % spanCount // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right =
                    (column + 1) * spacing / spanCount
                outRect.bottom = spacing // item bottom
            } else {
                // Without edges, the same numbers give column 0 left 0 and right 20, column 1 10
                // and 10, and column 2 20 and 0. Inner gaps still sum to 30, and the outer edges
                // get nothing.
                outRect.left = column * spacing / spanCount
                outRect.right =
                    spacing - (column + 1) * spacing / spanCount
                // Adds top spacing to every row after the first; bottom spacing is never set in
                // this mode.
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }

}
