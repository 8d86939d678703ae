/*
 * Shows a list of answers as cards, with progress rows mixed in, and sends every user action to a
 * Listener. A list entry equal to 0 becomes a progress row, and an Answer becomes a card. The full
 * bind draws the whole card: author, expandable text, a link preview fetched in the background
 * through appDisposable, image or video, counts, follow label and menu. A bind with an Answer
 * payload redraws only the like, follow and menu state. The update helpers change commonItems in
 * place, then notify with or without a payload to pick one of the two bind paths.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemAnswerBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.OpenGraphParserTask
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils

/**
 * selfUserId picks which cards count as the viewer's own, and isAdmin decides whether other users'
 * cards get the admin menu. When appDisposable is null, no link-preview task is ever built,
 * because a safe call skips its argument. A screen value of "question_info" hides the question
 * text.
 */
abstract class AnswersAdapter(val context: Context,
                              val isAdmin: Boolean = false,
                              val selfUserId: Int,
                              val listener: Listener,
                              val appDisposable: AppDisposable?,
                              val screen: String? = null
) :
    BaseRecyclerViewBindingAdapter<Any, BaseRecyclerViewBindingAdapter.BaseViewHolder>() {

    val buildType: String = "release"
    val selfUser: User? = SharedPreferenceManager.getUser()

    /**
     * Draws a card only when the entry is an Answer and the holder has an ItemAnswerBinding; every
     * other entry goes straight to the base bind. Most click lambdas capture the position at bind
     * time. The image and menu clicks read holder.absoluteAdapterPosition when tapped.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val obj = commonItems[position]

        if (obj is Answer && holder.binding is ItemAnswerBinding) {
            val binding = holder.binding as ItemAnswerBinding
            val answerItem = obj

            // A null author gives null == selfUserId, which is false, so cards with no author are
            // never treated as the viewer's own.
            val isSelfUser = answerItem.user?.id == selfUserId

            var userName: String? =
                if (answerItem.user != null) answerItem.user!!.name else null
            // A name that CommonUtil.textIsEmpty rejects is replaced by the R.string.elsator_user
            // text, so the avatar fallback and the name label always get a non-null string.
            if (CommonUtil.textIsEmpty(userName)) {
                userName = context.getString(R.string.elsator_user)
            }

            // Holders are reused, so the image card is hidden and its bitmap cleared before this
            // item's content decides what to show.
            binding.mcImage?.visibility = View.GONE
            binding.ivImage?.setImageResource(0)

            ImageManager.loadCircularImageFallBack(
                binding.ivUserProfile,
                if (answerItem.user != null) answerItem.user!!.avatar else null,
                userName ?: "Elsator"
            )
            binding.tvUserName?.text = userName
            binding.ivUserProfile.setOnClickListener {
                listener.onUserClick(position, answerItem)
            }

            binding.tvUserName.setOnClickListener {
                listener.onUserClick(position, answerItem)
            }

            binding.tvFollowUser.setOnClickListener {
                listener.onFollowUnfollow(position, answerItem)
            }

            binding.middleCont.setOnClickListener {
                listener.onAnswerClicked(position, answerItem)
            }

            binding.mainContainer.setOnClickListener {
                listener.onAnswerClicked(position, answerItem)
            }

            // The onCommentClick listener set further down replaces this one, so tapping
            // addCommentCont calls onCommentClick, not onAddCommentClick.
            binding.addCommentCont.setOnClickListener {
                listener.onAddCommentClick(position, answerItem)
            }

            if (binding.mcVideoImage != null) {
                binding.mcVideoImage?.setOnClickListener {
                    listener.onVideoClicked(position, answerItem)
                }
            }

            if (binding.tvTextAnswer != null) {
                binding.tvTextAnswer!!.setOnClickListener {
                    listener.onAnswerClicked(position, answerItem)
                }
            }

            if (binding.tvTextQuestion != null) {
                binding.tvTextQuestion!!.setOnClickListener {
                    listener.onQuestionClicked(position, answerItem)
                }
            }
            // Widens the tap area of the small comment, like, share and menu controls by 14f,
            // leaving their drawn size unchanged.
            CommonUtil.increaseTouch(binding.commentCont,14f)
            CommonUtil.increaseTouch(binding.likeCont,14f)
            CommonUtil.increaseTouch(binding.ivWhatsappShare,14f)
            CommonUtil.increaseTouch(binding.ivMenu,14f)

            // The community label is shown only when the question's community has a non-empty
            // title; otherwise it is removed from the layout.
            if (CommonUtil.textIsNotEmpty(answerItem.question?.elsatorCommunity?.title)) {
                binding.tvType?.visibility = View.VISIBLE
                binding.tvType?.text = answerItem.question?.elsatorCommunity?.title
            } else {
                binding.tvType?.visibility = View.GONE
            }

            binding.tvTime?.text = TimeUtils.getDisplayDate4(
                context,
                (answerItem.createdOn)
            )

            // screen is fixed for the adapter's lifetime, so this branch never needs to set the
            // views back to VISIBLE.
            if (screen != null && screen.equals("question_info")) {
                binding.tvTextQuestion?.visibility = View.GONE
                binding.vSpace?.visibility = View.GONE
            }

            val postMessage = answerItem.text
            Log.d("postMessage", postMessage?.length.toString())
            if (CommonUtil.textIsNotEmpty(postMessage)) {
                binding.tvTextAnswer?.visibility = View.VISIBLE
                // The text view is set up first: a 140-character cut-off, toggle then
                // expandText(false), the see-more colour and labels. Only then does setContent
                // run, so the content is laid out with these settings.
                binding.tvTextAnswer?.setTextMaxLength(140)
                binding.tvTextAnswer?.toggle()
                binding.tvTextAnswer?.expandText(false)
                binding.tvTextAnswer?.setSeeMoreTextColor(R.color.blue)
                binding.tvTextAnswer?.setSeeMoreText(
                    context.getString(R.string.see_more),
                    context.getString(R.string.see_less)
                )
                binding.tvTextAnswer?.setContent(postMessage)

                try {
                    // Only the first link found in the text gets a preview. Any exception while
                    // finding links or starting the task is printed, and the rest of the card
                    // still binds.
                    val array: ArrayList<String> = CommonUtil.getLinksFromText(postMessage!!)
                    if (array.size > 0) {

                        // Shows a link preview for the first link found in the answer text
                        appDisposable?.add(
                            OpenGraphParserTask(context, array[0]).callable { result ->
                                if (commonItems.getOrNull(holder.absoluteAdapterPosition) === answerItem) {
                                    // The result is applied only if the holder's current position
                                    // still holds this same Answer object. If the holder was
                                    // recycled for another row before the fetch ended, the stale
                                    // preview is dropped.
                                    binding.previewLinkLayout?.visibility = View.VISIBLE
                                    binding.previewLinkLayout?.setPreview(result)

                                    // This click passes the position captured at bind time, not
                                    // the holder's current one.
                                    binding.previewLinkLayout?.setOnClickListener {
                                        // The click prefers result.elsatorUrl, then result.url, then an
                                        // empty string.
                                        listener.onTextViewUrlClick(
                                            position,
                                            answerItem,
                                            result.elsatorUrl ?: result.url ?: ""
                                        )
                                    }
                                }
                            }
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.tvTextAnswer?.visibility = View.GONE
            }

            // A non-null content means a video answer. Its thumbnail is answerItem.image shown in
            // ivVideoImage, and the plain image card stays hidden. Without content, the image card
            // appears only for a non-empty image.
            if (answerItem.content != null) {
                binding.mcVideoImage?.visibility = View.VISIBLE
                binding.mcImage?.visibility = View.GONE
                ImageManager.loadImage(
                    binding.ivVideoImage,
                    answerItem.image
                )
            } else {
                binding.mcVideoImage?.visibility = View.GONE
                if (CommonUtil.textIsNotEmpty(answerItem.image)) {
                    ImageManager.loadImage(binding.ivImage, answerItem.image)
                    binding.mcImage?.visibility = View.VISIBLE
                    binding.ivImage?.setOnClickListener {
                        listener.onImageClicked(
                            holder.absoluteAdapterPosition, answerItem,
                            binding.ivImage!!
                        )
                    }
                } else {
                    binding.mcImage?.visibility = View.GONE
                }
            }

            binding.likeCont?.setOnClickListener {
                listener.onLikeClick(position, answerItem)
            }

            binding.addCommentCont?.setOnClickListener {
                listener.onCommentClick(position, answerItem)
            }

            binding.commentCont?.setOnClickListener {
                listener.onCommentClick(position, answerItem)
            }

            // A null share count becomes 0. It is read further down to pick the share label.
            val nShares = if (answerItem.nShares != null) answerItem.nShares else 0
            binding.shareCont?.setOnClickListener {
                listener.onShareClick(position, answerItem)
            }

            // Follow and dot are made visible on every bind because the self-user branch below
            // hides them, and a reused holder could carry that hidden state.
            binding.tvFollowUser?.visibility = View.VISIBLE
            binding.viewDot?.visibility = View.VISIBLE

            // The author gets the self menu and admins the admin menu, as in the payload bind. Other
            // users get no menu.
            if (isSelfUser) {
                binding.ivMenu?.visibility = View.VISIBLE
                binding.ivMenu?.setOnClickListener {
                    listener.onSelfMenuClick(holder.absoluteAdapterPosition, answerItem)
                }
                binding.tvFollowUser?.visibility = View.GONE
                binding.viewDot?.visibility = View.GONE
            } else if (isAdmin) {
                binding.ivMenu?.visibility = View.VISIBLE
                binding.ivMenu?.setOnClickListener {
                    listener.onAdminMenuClick(
                        holder.absoluteAdapterPosition,
                        answerItem
                    )
                }
            } else {
                binding.ivMenu?.visibility = View.GONE
            }

            // isFollowed must be exactly true to show the following label; null counts as not
            // followed.
            if (answerItem.user?.isFollowed == true) {
                binding.tvFollowUser?.text = context.getString(R.string.following)
                binding.tvFollowUser?.setTextColor(Color.parseColor("#ffffff"))
            } else {
                binding.tvFollowUser?.text = context.getString(R.string.follow_me)
                binding.tvFollowUser?.setTextColor(Color.parseColor("#0075FF"))
            }

            if (answerItem.isLiked == true) {
                binding.ivLike?.setImageResource(R.drawable.ic_like_selected2)
            } else {
                binding.ivLike?.setImageResource(R.drawable.ic_like_normal2)
            }

            // A null count becomes 0. Only positive counts are shown, formatted by
            // CommonUtil.coolFormat: null gives 0 and hides the label, 5 shows it. A negative
            // count, which updateLikeDislike can produce, also hides it.
            val nLikes = if (answerItem.nLikes != null) answerItem.nLikes else 0
            if (nLikes!! > 0) {
                binding.tvLikeCount?.visibility = View.VISIBLE
                binding.tvLikeCount?.text = CommonUtil.coolFormat(nLikes, 0)
            } else {
                binding.tvLikeCount?.visibility = View.GONE
                binding.tvLikeCount?.text = ""
            }
            val nComments = if (answerItem.nComments != null) answerItem.nComments else 0
            if (nComments!! > 0) {
                binding.tvCommentCount?.visibility = View.VISIBLE
                binding.tvCommentCount?.text = CommonUtil.coolFormat(nComments, 0)
            } else {
                binding.tvCommentCount?.visibility = View.GONE
                binding.tvCommentCount?.text = ""
            }

            // With no shares, the label shows the R.string.share text instead of a number.
            if (nShares!! > 0) {
                binding.tvShareCount?.text = CommonUtil.coolFormat(nShares, 0)
            } else {
                binding.tvShareCount?.text = context.getString(R.string.share)
            }

            // The divider is hidden only on the row whose current position equals
            // actualItemCount() - 1 from the base class.
            if (holder.absoluteAdapterPosition == this.actualItemCount() - 1)
                binding.seperator1?.visibility = View.GONE
            else
                binding.seperator1?.visibility = View.VISIBLE
        }

        // Runs for every entry, card or not, after any card-specific binding.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Any non-empty payload list skips the full bind. Each Answer payload redraws the like icon
     * and count, follow label and menu, and other payloads are ignored. Comment and share counts,
     * text and media keep what the last full bind drew. For a user who is neither self nor admin,
     * the menu visibility is left as it is.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Partial rebind: only like, follow and menu state
            for (item in payloads) {
                if (item is Answer && holder.binding is ItemAnswerBinding) {
                    val binding = holder.binding as ItemAnswerBinding
                    val isSelfUser = item.user?.id == selfUserId

                    if (item.isLiked == true) {
                        binding.ivLike?.setImageResource(R.drawable.ic_like_selected2)
                    } else {
                        binding.ivLike?.setImageResource(R.drawable.ic_like_normal2)
                    }

                    val nLikes = if (item.nLikes != null) item.nLikes else 0
                    if (nLikes!! > 0) {
                        binding.tvLikeCount?.visibility = View.VISIBLE
                        binding.tvLikeCount?.text = CommonUtil.coolFormat(nLikes, 0)
                    } else {
                        binding.tvLikeCount?.visibility = View.GONE
                        binding.tvLikeCount?.text = ""
                    }

                    binding.tvFollowUser?.visibility = View.VISIBLE
                    binding.viewDot?.visibility = View.VISIBLE

                    if (isSelfUser) {
                        binding.ivMenu?.visibility = View.VISIBLE
                        binding.ivMenu?.setOnClickListener {
                            listener.onSelfMenuClick(holder.absoluteAdapterPosition, item)
                        }
                        binding.tvFollowUser?.visibility = View.GONE
                        binding.viewDot?.visibility = View.GONE
                    } else if (isAdmin) {
                        binding.ivMenu?.visibility = View.VISIBLE
                        binding.ivMenu?.setOnClickListener {
                            listener.onAdminMenuClick(holder.absoluteAdapterPosition, item)
                        }
                    }

                    if (item.user?.isFollowed == true) {
                        binding.tvFollowUser?.text = context.getString(R.string.following)
                        binding.tvFollowUser?.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        binding.tvFollowUser?.text = context.getString(R.string.follow_me)
                        binding.tvFollowUser?.setTextColor(Color.parseColor("#0075FF"))
                    }
                }
            }
        } else {
            // With no payloads, the work goes to the base class's three-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Puts the views that onBindViewHolder shows only conditionally back to hidden, and clears the
     * image, so a reused holder starts from the hidden state.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemAnswerBinding) {
            val binding = holder.binding as ItemAnswerBinding
            binding.tvType?.visibility = View.GONE
            binding.mcImage?.visibility = View.GONE
            binding.mcVideoImage?.visibility = View.GONE
            binding.ivImage?.setImageResource(0)
            binding.previewLinkLayout?.visibility = View.GONE
            binding.ivMenu?.visibility = View.GONE
        }
    }


    /**
     * Looks only at CommunityPost entries and uses the first one whose id equals the comment's
     * postId. nLikes moves by one from its current value, with null read as 0. For example, null
     * with isLiked false becomes -1. The item is then fully rebound, and the method returns after
     * this first match.
     */
    fun updateLikeDislike(obj: Any) {


        for ((position, `object`) in commonItems.withIndex()) {
            if (`object` is CommunityPost && obj is Comment) {

                if (obj.postId == `object`.id) {
                    val nLikes = if (`object`.nLikes != null) `object`.nLikes else 0
                    if (obj.isLiked == true) {
                        `object`.nLikes = (nLikes!! + 1)
                    } else {
                        `object`.nLikes = (nLikes!! - 1)
                    }

                    notifyItemChanged(position)
                    return

                }
            }
        }
    }

    /**
     * Replaces the author of the Answer at this index and sends it as a payload, so only the
     * follow and menu state redraw. Entries that are not Answers are left alone. An index outside
     * commonItems throws.
     */
    fun updateFollowUnfollow(position: Int, user: User?) {
        val obj = commonItems[position]

        if (obj is Answer) {
            obj.user = user
            updateItem(position, obj)
        }
    }

    /**
     * Adds one comment to the first CommunityPost with this id, reading null as 0, and fully
     * rebinds that row. If no post matches, nothing changes.
     */
    fun updateCommentCount(postId: Int) {

        for ((position, `object`) in commonItems.withIndex()) {
            if (`object` is CommunityPost) {

                if (postId == `object`.id) {
                    val nComments = if (`object`.nComments != null) `object`.nComments else 0
                    `object`.nComments = (nComments!! + 1)

                    commonItems[position] = `object`
                    notifyItemChanged(position)
                    return

                }
            }
        }
    }

    /**
     * Sending the item itself as the payload sends the rebind to the partial path, so the text,
     * media and link preview are not reloaded.
     */
    fun updateItem(position: Int, item: Answer) {
        commonItems[position] = item
        notifyItemChanged(position, item)
    }

    /**
     * Matches by Answer id and swaps in the new object. No payload is sent, so the whole card
     * rebinds, including a fresh link-preview fetch. Only the first match is replaced.
     */
    fun updateItem(item: Answer) {
        for ((position, `object`) in commonItems.withIndex()) {
            if (`object` is Answer && item.id == `object`.id) {
                commonItems[position] = item
                notifyItemChanged(position)
                return
            }
        }
    }

    /**
     * Unlike the other finders, this one does not stop at the first match. Every Answer by the
     * same author id gets the new User and a payload rebind. A null user matches answers whose
     * author or author id is null.
     */
    fun updateUserFollowUnfollow(user: User?) {
        for ((position, `object`) in commonItems.withIndex()) {
            if (`object` is Answer) {
                if (`object`.user?.id == user?.id) {
                    `object`.user = user
                    notifyItemChanged(position, `object`)
                }
            }
        }
    }

    /**
     * New answers go to the top, at index 0, ahead of every existing entry.
     */
    fun addItem(item: Answer) {
        commonItems.add(0, item)
        notifyItemInserted(0)
    }

    /**
     * Removes only the first Answer with a matching id. If none matches, the list and the view
     * stay unchanged.
     */
    fun removeItem(item: Answer) {
        for ((position, `object`) in commonItems.withIndex()) {
            if (`object` is Answer && item.id == `object`.id) {
                commonItems.removeAt(position)
                notifyItemRemoved(position)
                return
            }
        }
    }

    /**
     * Counts every entry, including the 0 entries that draw progress rows.
     */
    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * View type 0 inflates the progress row; any other type inflates the answer card.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val binding = if (i == 0) {
            ItemProgressBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup, false
            )
        } else ItemAnswerBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ),
            viewGroup, false
        )
        return BaseViewHolder(binding)
    }

    /**
     * Compares by value: an entry equal to 0 is type 0, and everything else, Answers included, is
     * type 1.
     */
    override fun getItemViewType(i: Int): Int {
        val obj = commonItems[i]

        return when (obj) {
            0 -> 0
            else -> 1
        }

    }

    /**
     * Pagination and scroll-back events from the base adapter are passed to the listener
     * unchanged.
     */
    override fun onPagination(loadingState: Int, pos: Int) {
        listener.onPagination(loadingState, pos)
    }

    override fun onScrollBack(scrollingBack: Boolean) {
        listener.onScrollBack(scrollingBack)
    }


    /**
     * Each callback gets the position and the Answer whose control was tapped. The image callback
     * also gets the tapped image view, and the URL callback gets the chosen preview link.
     */
    interface Listener : BaseListener {
        fun onQuestionClicked(position: Int, item: Answer)

        fun onAnswerClicked(position: Int, item: Answer)

        fun onVideoClicked(position: Int, item: Answer)

        fun onCommentClick(position: Int, `object`: Answer)

        fun onAddCommentClick(position: Int, `object`: Answer)

        fun onShareClick(position: Int, answer: Answer)

        fun onSelfMenuClick(position: Int, item: Answer)
        fun onAdminMenuClick(position: Int, item: Answer)

        fun onUserClick(position: Int, item: Answer)

        fun onLikeClick(position: Int, item: Answer)
        fun onFollowUnfollow(position: Int, item: Answer)
        fun onImageClicked(
            adapterPosition: Int,
            obj: Answer,
            ivImage: AppCompatImageView
        )

        fun onTextViewUrlClick(adapterPosition: Int, obj: Answer, url: String)
    }
}
