/*
 * Shows a creator's own uploaded videos as paged rows, each with an upload status line, delete,
 * edit and retry buttons, and a drag mode for reordering. Each bind reads the video's upload
 * record from the local database by slug. Upload updates arrive as string payloads through the
 * partial bind, which reads that record again and patches only the status views. Helper methods
 * add, replace, remove and move rows while keeping items and the RecyclerView notifications in
 * step.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickListener
import app.adapters.DragStartTouchListener
import app.adapters.VideoUnitClickListener
import app.analytics2.AppUtils
import analytics4.ImageLoader
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.enums.VideoStatus
import app.rejection.SeriesItemListener
import auth.ApiClient
import com.elsator.android.databinding.ItemSelfVideo1Binding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.recyclerviewhelper.RecyclerItem
import com.elsator.android.recyclerviewhelper.RecyclerItemTouchHelperAdapter

@StabilityInferred(parameters = 0)
class SelfVideoAdapter(context: FragmentActivity, val listener: SeriesItemListener) : PagedAdapter(), RecyclerItem,
    RecyclerItemTouchHelperAdapter {

    private val context: Context = context
    /**
     * Null when the application has no database. Then every upload lookup returns null, and only
     * the list item's own status can show.
     */
    private val videoDao: VideoDao? = ElsatorApplication.getInstance().getDatabase()?.videoDao()
    /**
     * Read only while binding, so flipping it changes rows already on screen only after they are
     * rebound. When true, the drag handle shows and delete and edit are hidden.
     */
    var isEditMode = false

    /**
     * Full bind of a row. It first resets the views a recycled holder may carry, then fills the
     * status from the upload record, then sets the title, category, image and the controls for the
     * current mode.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        with(holder as BindingViewHolder) {
            val video = items[position]

            if (video is VideoContentUnit && binding is ItemSelfVideo1Binding) {
                val retry = binding.retry
                val videoStatus = binding.videoUploadStatusTv
                // Every video row needs a non-null slug for this lookup.
                val videoEntity = videoDao?.getBySlug(video.slug!!)

                // These start hidden and empty so that a holder reused from a failed or uploading
                // row shows nothing stale when this video has no upload record.
                retry.visibility = View.GONE
                videoStatus.text = ""
                videoStatus.visibility = View.GONE
                if (videoEntity?.videoStatus != null) {
                    videoStatus.visibility = View.VISIBLE

                    // Statuses not listed here, such as waiting for network, leave the line
                    // visible but empty until a payload bind fills it.
                    when (videoEntity.videoStatus) {
                        VideoStatus.UPLOAD_INQUEUE -> videoStatus.text = context.getString(R.string.upload_inqueue)
                        // For example, an uploadPercentage of 40 becomes the argument "40 %" for
                        // the percent_uploaded string.
                        VideoStatus.UPLOAD_PROGRESS -> videoStatus.text = context.getString(R.string.percent_uploaded, "${videoEntity.uploadPercentage} %")
                        VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                            videoStatus.text = context.getString(R.string.upload_failed)
                            retry.visibility = View.VISIBLE
                        }
                        VideoStatus.UPLOAD_SUCCESSFUL -> { videoStatus.text = "Live" }

                        else -> {}
                    }
                }

                val itemViewRoot = binding.root
                val delete = binding.delete
                val edit = binding.edit
                val dragHandle = binding.ivDragHandle
                itemViewRoot.setOnClickListener(ClickListener(this@SelfVideoAdapter, position, video, 7))
                binding.titleTv.text = video.title
                binding.descTv.text  = video.category?.title

                // A non-blank status on the list item overrides the text taken from the upload
                // record, because it is written afterwards.
                if (AppUtils.isNotBlank(video.status)) {
                    videoStatus.text = video.status
                    videoStatus.visibility = View.VISIBLE
                }

                ImageLoader.loadWithPlaceholder(binding.imageIv, video.image)

                if (isEditMode.not()) {
                    delete.visibility = View.VISIBLE
                    edit.visibility = View.VISIBLE
                    dragHandle.visibility = View.GONE
                } else {
                    delete.visibility = View.GONE
                    edit.visibility = View.GONE
                    dragHandle.visibility = View.VISIBLE
                }

                // Codes 0, 1 and 2 let the listener tell delete, edit and retry apart, and each
                // carries this bind's position and video.
                delete.setOnClickListener(VideoUnitClickListener((this@SelfVideoAdapter), position, video, 0))
                edit.setOnClickListener(VideoUnitClickListener((this@SelfVideoAdapter), position, video, 1))
                dragHandle.setOnTouchListener(DragStartTouchListener((this@SelfVideoAdapter), this))
                retry.setOnClickListener(VideoUnitClickListener((this@SelfVideoAdapter), position, video, 2))
            }
        }
        // Calls the base class's bindItem directly, not the override declared below.
        super.bindItem(holder, position)
    }

    /**
     * Partial bind for upload updates. Each known string payload reads the upload record again and
     * rewrites only the status line and the retry button.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        with(holder as BindingViewHolder) {
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    // Looks up the video by the holder's current adapter position, not the
                    // position argument.
                    val video = items[this.absoluteAdapterPosition]

                    if (video is VideoContentUnit) {
                        val videoEntity = videoDao?.getBySlug(video.slug!!)

                        if (payload is String) {
                            if (binding !is ItemSelfVideo1Binding) continue
                            val retry = binding.retry
                            val videoStatus = binding.videoUploadStatusTv

                            // All four update keys do the same work. The payload only triggers a
                            // refresh, and the stored status decides the text.
                            when (payload) {
                                "update_failed", "update_progress", "update_inqueue", "update_successful" -> {
                                    when (videoEntity?.videoStatus) {
                                        VideoStatus.UPLOAD_INQUEUE -> {
                                            videoStatus.visibility = View.VISIBLE
                                            videoStatus.text = context.getString(R.string.upload_inqueue)
                                            retry.visibility = View.GONE
                                        }
                                        VideoStatus.UPLOAD_PROGRESS -> {
                                            videoStatus.visibility = View.VISIBLE
                                            videoStatus.text = context.getString(R.string.percent_uploaded, "${videoEntity?.uploadPercentage ?: 0} %")
                                            retry.visibility = View.GONE
                                        }
                                        VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                                            videoStatus.visibility = View.VISIBLE
                                            videoStatus.text = context.getString(R.string.upload_failed)
                                            retry.visibility = View.VISIBLE
                                        }
                                        // Unlike the full bind, this path shows the
                                        // waiting-for-network state and offers retry.
                                        VideoStatus.UPLOAD_WAITING_FOR_NETWORK -> {
                                            videoStatus.visibility = View.VISIBLE
                                            videoStatus.text = context.getString(R.string.waiting_for_network)
                                            retry.visibility = View.VISIBLE
                                        }
                                        VideoStatus.UPLOAD_SUCCESSFUL -> {
                                            videoStatus.visibility = View.VISIBLE
                                            // The stored raw JSON may carry a newer status than the list item
                                            val data = if (AppUtils.isNotBlank(videoEntity!!.raw)) {
                                                ApiClient.getGson().fromJson(
                                                    videoEntity.raw,
                                                    VideoContentUnit::class.java
                                                ) as VideoContentUnit?
                                            } else {
                                                null
                                            }
                                            // Writes the newer status back into the list item, so
                                            // the next full bind shows it through the non-blank
                                            // status check there.
                                            video.status = data?.status ?: video.status

                                            // A blank status reads Live, and anything else is
                                            // upper-cased, so "processing" shows as PROCESSING.
                                            if (AppUtils.isBlank(video.status)) videoStatus.text = "Live" else videoStatus.text =
                                                video.status?.uppercase()

                                            retry.visibility = View.GONE
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An empty payload list asks for a full rebind, which goes to the base
                // implementation.
                super.onBindViewHolder(holder, position, payloads)
            }
        }


    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun requestPage(offset: Int, limit: Int) {
        listener.onItemSelected(limit)
    }

    override fun setLoading(isLoading: Boolean) {
        listener.onToggle(isLoading)
    }

    fun removeVideo(item: VideoContentUnit) {
        // Matches slugs ignoring case, and two null slugs also count as equal. Only the first
        // match is removed, and nothing happens when no row matches.
        val position = items.indexOfFirst {
            it is VideoContentUnit && it.slug.equals(item.slug, ignoreCase = true)
        }

        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** A drag step from the series screen's ItemTouchHelper: the two rows swap places. */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        java.util.Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        // Returning true tells the touch helper that the move was applied, so the drag carries on
        // from the new position.
        return true
    }

    override fun onItemDismiss(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Replaces the row with the same slug, or puts the video on top when none matches. */
    fun updateItem(item: VideoContentUnit) {
        // Rows with a null slug never match, so an incoming video without a slug is always
        // inserted at the top. Unlike removeVideo, slugs here are compared case-sensitively.
        val position = items.indexOfFirst { it is VideoContentUnit && it.slug != null && it.slug == item.slug }
        if (position != -1) {
            items[position] = item
            notifyItemChanged(position)
        } else {
            items.add(0, item)
            notifyItemInserted(0)
        }
    }

    /**
     * Any Int entry becomes the progress row (type 0), and every other entry becomes a video row
     * (type 1).
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is Int) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when(viewType) {
            0 -> {
                val binding = ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
                BindingViewHolder(binding)
            }

            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_self_video_1, parent, false)

                BindingViewHolder(ItemSelfVideo1Binding.bind(itemView))
            }
        }
    }

    /**
     * Sets the thumbnail back to the channel placeholder, so a reused holder shows the placeholder
     * instead of the previous video's image until its next bind loads one.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val binding = (holder as BindingViewHolder).binding
        if (binding is ItemSelfVideo1Binding) {
            val imageIv = binding.imageIv
            imageIv.setImageResource(R.drawable.ic_place_holder_channel)
        }
    }
}
