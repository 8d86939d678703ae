/*
 * Shows a paged list of questions mixed with loading rows: an Int 0 in the shared item list
 * becomes a progress row, and every other item gets the question layout. The base adapter owns the
 * list returned by getCommonItems; the add, update and remove methods here change it in place and
 * send the matching notify call. A full bind fills the text, counts, follow state and menu of a
 * Question row. A bind with a Question payload refreshes only the follow label and icon. Clicks go
 * to Listener with the holder's current absolute position, and paging and scroll-back callbacks
 * are passed straight to the same listener.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.elsator.android.R
import com.elsator.android.data.model.Question
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.widgets.SeeMoreTextView

/**
 * selfUserId is compared with each question author's id to pick the own-post menu, and isAdmin
 * decides whether other users' questions show the admin menu.
 */
class QuestionsAdapter(
    val context: Context,
    val isAdmin: Boolean = false,
    val selfUserId: Int,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"
    val selfUser = SharedPreferenceManager.getUser()

    override fun onScrollBack(scrollBack: Boolean) {
        listener.onScrollBack(scrollBack)
    }

    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    /**
     * View type 0 inflates the progress layout and any other value inflates the question layout,
     * matching the values from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = if (viewType != 0)
            LayoutInflater.from(context).inflate(R.layout.item_question, parent, false)
        else
            LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    /**
     * Only an Int equal to 0 gives type 0. For example, Int 5 or a Question gives 1, and a
     * non-zero Int then gets the question layout but is never filled, because the full bind acts
     * only on Question items.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getCommonItems()[position]) {
            is Int -> {
                if (item == 0) 0 else 1
            }
            else -> 1
        }
    }

    /**
     * The new question goes in at index 0, so every existing row moves down by one.
     */
    fun addItem(item: Question) {
        getCommonItems().add(0, item)
        notifyItemInserted(0)
    }

    /**
     * The question is passed as the payload, so the payload overload of onBindViewHolder refreshes
     * only the follow views instead of rebinding the whole card. The position is not
     * range-checked.
     */
    fun updateItem(position: Int, data: Question) {
        getCommonItems()[position] = data
        notifyItemChanged(position, data)
    }

    /**
     * Looks the row up by id rather than position, so it still finds the row after rows have
     * shifted. It does nothing when the id is absent, replaces only the first match, and sends no
     * payload, so the row gets a full rebind.
     */
    fun updateItem(data: Question) {
        val index = getCommonItems().indexOfFirst { it is Question && data.id == it.id }
        if (index != -1) {
            getCommonItems()[index] = data
            notifyItemChanged(index)
        }
    }

    /**
     * Removes only the first question with the same id and does nothing when none matches.
     */
    fun removeQuestion(item: Question) {
        val index = getCommonItems().indexOfFirst { it is Question && item.id == it.id }
        if (index != -1) {
            getCommonItems().removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Copies just isFollowed onto the stored item and fully rebinds the row. A non-question row at
     * that position is left alone.
     */
    fun updateFollowUnfollow(position: Int, data: Question) {
        if (getCommonItems()[position] is Question) {
            val dataItem = getCommonItems()[position] as Question
            dataItem.isFollowed = data.isFollowed
            notifyItemChanged(position)
        }
    }

    /**
     * Resets the follow icon and hides the menu so a reused holder does not show the last row's
     * state. Progress rows lack these views, so the safe calls skip them.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.containerView.findViewById<AppCompatImageView>(R.id.ivFollow)?.setImageResource(R.drawable.ic_question_follow)
        holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.visibility = View.GONE
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int, payloads: MutableList<Any>,
    ) {
        // With payloads present, only Question payloads act and the full bind is skipped. The
        // follow flag is also written back to the stored item, so a later full bind shows the same
        // state.
        if (payloads.isNotEmpty()) {
            payloads.forEach { pay ->
                if (pay is Question) {
                    val payUser = pay.user?.id
                    val assignedBy = selfUserId
                    if (getCommonItems()[position] is Question) {
                        val dataItem = getCommonItems()[position] as Question
                        dataItem.isFollowed = pay.isFollowed
                    }
                    if (pay.isFollowed == true) {
                        holder.containerView.findViewById<TextView>(R.id.tvFollowing)?.text =
                            context.getString(R.string.following)
                        holder.containerView.findViewById<AppCompatImageView>(R.id.ivFollow)
                            ?.setImageResource(R.drawable.ic_question_following)
                    } else {
                        holder.containerView.findViewById<TextView>(R.id.tvFollowing)?.text =
                            context.getString(R.string.follow)
                        holder.containerView.findViewById<AppCompatImageView>(R.id.ivFollow)
                            ?.setImageResource(R.drawable.ic_question_follow)
                    }
                }
            }
        } else {
            // An empty payload list defers to the base adapter's handling.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Fills every view for Question rows; progress and other non-question rows only get the base
     * bind at the end.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val dataItem = getCommonItems()[position]
        if (dataItem is Question) {
            holder.containerView.findViewById<SeeMoreTextView>(R.id.tvTextQuestion)
                ?.text = dataItem.question

            val dataFilterItem = dataItem as Question
            // Null counts become 0, and the plural resource picks its form from nAnswers; for
            // example, 1 selects the singular form.
            val nAnswers = dataFilterItem.nAnswers ?: 0
            val nShares = dataFilterItem.nShares ?: 0

            val selfId = selfUserId
            val assignedBy = dataFilterItem.user?.id
            // When the author is null, assignedBy is null and cannot equal the Int selfId, so the
            // question is treated as someone else's.
            val isSelfPost = selfId == assignedBy

            holder.containerView.findViewById<TextView>(R.id.tvNAnswers)
                ?.text = context?.resources?.getQuantityString(R.plurals.n_answers, nAnswers, nAnswers) ?: ""

            holder.containerView.findViewById<TextView>(R.id.tvCreatedTime)
                ?.text = TimeUtils.getDisplayDate4(context, dataFilterItem.createdOn)

            // The menu is hidden first and shown again below only for the author or an admin.
            holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.visibility = View.GONE

            // item_question must contain ivMenu, because the !! throws otherwise. The view and 20f
            // are passed to CommonUtil.increaseTouch.
            CommonUtil.increaseTouch(holder.containerView.findViewById<AppCompatImageView>(R.id.ivMenu)!!, 20f)

            // A null isFollowed is treated as not followed.
            if (dataFilterItem.isFollowed == true) {
                holder.containerView.findViewById<TextView>(R.id.tvFollowing)?.text =
                    context.getString(R.string.following)
                holder.containerView.findViewById<AppCompatImageView>(R.id.ivFollow)
                    ?.setImageResource(R.drawable.ic_question_following)
            } else {
                holder.containerView.findViewById<TextView>(R.id.tvFollowing)?.text =
                    context.getString(R.string.follow)
                holder.containerView.findViewById<AppCompatImageView>(R.id.ivFollow)
                    ?.setImageResource(R.drawable.ic_question_follow)
            }

            // Each click reads absoluteAdapterPosition at click time, so the reported index
            // reflects rows inserted since binding. The Question passed is still the object
            // captured at bind time.
            holder.containerView.findViewById<LinearLayout>(R.id.writeCont)?.setOnClickListener {
                listener.onWriteAnswer(holder.absoluteAdapterPosition, dataItem as Question)
            }
            holder.containerView.findViewById<LinearLayout>(R.id.followCont)?.setOnClickListener {
                listener.onFollowQuestion(holder.absoluteAdapterPosition, dataItem as Question)
            }

            holder.containerView.findViewById<SeeMoreTextView>(R.id.tvTextQuestion)
                ?.setOnClickListener {
                    listener.onItemClick(holder.absoluteAdapterPosition, dataItem)
                }

            holder.containerView.findViewById<LinearLayout>(R.id.shareCont)?.setOnClickListener {
                listener.onShareClick(holder.absoluteAdapterPosition, dataItem as Question)
            }

            // A positive share count is shown through coolFormat with 0, while zero or a missing
            // count shows the share label instead.
            if (nShares > 0) {
                holder.containerView.findViewById<TextView>(R.id.tvShareCount)?.text =
                    CommonUtil.coolFormat(nShares, 0)
            } else {
                holder.containerView.findViewById<TextView>(R.id.tvShareCount)?.text =
                    context.getString(R.string.share)
            }

            // The author always gets the own-post menu, even when isAdmin is true. The admin menu
            // appears only on other users' questions.
            if (isSelfPost) {
                holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.visibility = View.VISIBLE
                holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.setOnClickListener {
                    listener.onSelfMenuClick(holder.absoluteAdapterPosition, dataItem as Question)
                }
            } else {
                //if current user is admin, then show admin menu
                if (isAdmin) {
                    holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.visibility = View.VISIBLE
                    holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.setOnClickListener {
                        listener.onAdminMenuClick(
                            holder.absoluteAdapterPosition,
                            dataItem as Question
                        )
                    }
                } else {
                    holder.containerView.findViewById<ImageView>(R.id.ivMenu)?.visibility = View.GONE
                }
            }
        }
        // The base bind runs for every row, including progress rows.
        super.onBindViewHolder(holder, position)
    }

    /**
     * The position and data arguments come from the holder's absolute position and the bound
     * Question, as wired in onBindViewHolder.
     */
    interface Listener : BaseListener {
        fun onWriteAnswer(position: Int, data: Question)
        fun onFollowQuestion(position: Int, data: Question)
        fun onShareClick(position: Int, data: Question)
        fun onSelfMenuClick(position: Int, data: Question)
        fun onAdminMenuClick(position: Int, data: Question)

    }
}
