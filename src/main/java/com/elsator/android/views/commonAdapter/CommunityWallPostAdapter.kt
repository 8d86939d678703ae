/*
 * Shows a feed in a RecyclerView built from a mixed list of posts, subscription renewal strips,
 * native ads and integer markers. getItemViewType picks a layout number for each item and
 * onCreateViewHolder inflates the binding for that number. The full bind fills each binding from
 * its item and sends taps to the Listener with the holder's adapter position read at tap time. A
 * payload bind refreshes at most the like, menu and follow state. Callers change the list through
 * the add and update methods, which edit commonItems in place and then choose which notify call,
 * and so which bind path, runs. Link previews are fetched asynchronously, and their subscriptions
 * go to the given AppDisposable.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import jp.wasabeef.glide.transformations.BlurTransformation
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemCommunityFeedBinding
import com.elsator.android.databinding.ItemCommunityFeedPremiumBinding
import com.elsator.android.databinding.ItemCommunityFeedQnaBinding
import com.elsator.android.databinding.ItemHomeRenewalBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemNativeAdBinding
import com.elsator.android.databinding.ItemNativeMiniAdBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.OpenGraphParserTask
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.widgets.SeeMoreTextView

/**
 * Adapter over a mixed list held in commonItems: posts, Renewal strips, NativeAd items and Int
 * markers. getItemViewType maps each one to its own layout. Posts by selfUserId get the self menu,
 * other posts get the admin menu only when isAdmin is true, and screenType "all" switches the
 * label under the author name.
 */
class CommunityWallPostAdapter(
    val context: Context,
    val isAdmin: Boolean = false,
    val selfUserId: Int,
    val screenType: String,
    val listener: Listener,
    val appDisposable: AppDisposable?
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * Read once from SharedPreferenceManager when the adapter is built. The full bind uses its
     * name and avatar for the second round picture (ivUserImage) on each normal post, and falls
     * back to the elsator_user string when the name is empty.
     */
    var selfUser: User? = SharedPreferenceManager.getUser()
    var elsatorCommunity: ElsatorCommunity? = null
    val buildType: String = "release"

    /**
     * Puts a post at the top and notifies only that insertion, so every existing row shifts down
     * by one position.
     */
    fun addItem(item: CommunityPost) {
        this.commonItems.add(0, item)
        notifyItemInserted(0)
    }

    /**
     * With the default position of -1 the item is appended at the end. A position of 0 or more
     * inserts the ad at that index, ahead of the post that was there.
     */
    fun addNativeAd(ad: NativeAd, position: Int = -1) {
        // The insert branch notifies RecyclerView. The append branch below and addRenewalStrip
        // make no notify call, so appended items show up only after a later notify covers them.
        if (position > -1) {
            this.commonItems.add(position, ad)
            notifyItemInserted(position)
        } else {
            this.commonItems.add(ad)
        }
    }

    /**
     * Appends without a notify call. getItemViewType sends the strip to the renewal layout (15).
     */
    fun addRenewalStrip(renewal: Renewal) {
        this.commonItems.add(renewal)
    }

    override fun getItemCount(): Int {
        // Every entry of commonItems is one row, markers and ads included.
        return commonItems.size
    }

    /**
     * These numbers must match the branches of onCreateViewHolder: 0 loading, 9 premium, 22 qna,
     * 15 renewal, 16 and 17 for NativeAd, and anything else the normal feed layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: the list [0, premium post, qna post, NativeAd without the elsator_ad_type
        // extra, Renewal] maps to types 0, 9, 22, 16, 15.
        return when (val item = this.commonItems[position]) {
            is Int -> {
                // Only the marker 0 gets the progress row. Any other Int falls into the normal
                // feed layout, and the full bind leaves that row unfilled.
                if (item == 0) 0 else 1
            }

            is CommunityPost -> {
                when {
                    // Premium is checked first, so a premium post whose contentType is "qna" still
                    // gets type 9.
                    item.isPremium -> 9
                    // A null contentType fails this test, so such posts take the normal layout
                    // (1).
                    item.contentType != null && item.contentType == "qna" -> 22
                    else -> 1
                }
            }

            is NativeAd -> {
                // Layout 17 is picked over 16 when the "elsator_ad_type" key is present in extras,
                // whatever its value.
                if (item.extras.containsKey("elsator_ad_type")) {
                    return 17
                } else {
                    return 16
                }
            }

            is Renewal -> {
                15
            }

            else -> {
                // Unknown item types get the normal feed layout. The full bind then fills nothing
                // for them, since it only handles CommunityPost, Renewal and NativeAd.
                1
            }
        }
    }

    override fun onPagination(page: Int, type: Int) {
        // Relays the base adapter's pagination callback to the Listener with page and type
        // unchanged.
        listener.onPagination(page, type)
    }

    /**
     * Relays the scroll-back flag to the Listener unchanged.
     */
    override fun onScrollBack(ifTop: Boolean) {
        listener.onScrollBack(ifTop)
    }

    /**
     * Does nothing unless the holder was inflated as ItemNativeAdBinding (type 16). The full bind
     * calls this and setNativeMiniAd one after the other, and the binding class decides which of
     * the two fills its template.
     */
    fun setNativeAd(holder: BaseViewHolder, item: NativeAd) {
        val binding = holder.binding
        when (binding) {
            is ItemNativeAdBinding -> {
                binding.nativeTemplate.setNativeAd(item)
            }
        }
    }

    /**
     * Counterpart for the mini layout (type 17). It skips every other binding class.
     */
    fun setNativeMiniAd(holder: BaseViewHolder, item: NativeAd) {
        val binding = holder.binding
        when (binding) {
            is ItemNativeMiniAdBinding -> {
                binding.nativeTemplate.setNativeAd(item)
            }
        }
    }

    /**
     * Null fields show as empty text rather than the word "null". The whole strip is one tap
     * target that passes the Renewal back to the listener.
     */
    fun setRenewalStrip(holder: BaseViewHolder, item: Renewal) {
        val binding = holder.binding
        when (binding) {
            is ItemHomeRenewalBinding -> {
                binding.tvTitle.text = item.title ?: ""
                binding.tvDays.text = item.subTitle ?: ""
                binding.tvTitle2.text = item.priceText ?: ""
                binding.tvAmount.text = item.amount ?: ""
                binding.rootContainer.setOnClickListener {
                    listener.onSubscriptionRenewalClicked(item)
                }
            }
        }
    }


    /**
     * Adds one to the comment count of the first post whose id matches, counting a null nComments
     * as 0, then rebinds that row fully with no payload. Example: nComments 4 becomes 5, and the
     * bind writes the formatted 5 followed by " Comments". A null count becomes 1. When no post
     * matches, nothing changes.
     */
    fun updateCommentCount(postId: Int) {
        for (i in 0..<commonItems.size) {
            val item = this.commonItems[i]
            if (item is CommunityPost && postId == item.id) {
                var nComments = item.nComments ?: 0
                item.nComments = ++nComments
                // The same object is written back, because the count was already changed on it in
                // place.
                this.commonItems[i] = item
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Each branch must mirror a number returned by getItemViewType. Inflating with attachToRoot
     * false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            // Progress row for the Int marker 0.
            0 -> {
                ItemProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            // Premium layout, which shows a blurred image and a buy button instead of the post
            // content.
            9 -> {
                ItemCommunityFeedPremiumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            22 -> {
                ItemCommunityFeedQnaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            15 -> {
                ItemHomeRenewalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            16 -> {
                ItemNativeAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            17 -> {
                ItemNativeMiniAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            else -> {
                // Type 1 and any number not listed above inflate the normal feed layout. This
                // includes non-zero Int markers and unknown item classes.
                ItemCommunityFeedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            }
        }

        // The binding is kept on the holder, and the bind methods branch on its concrete class
        // rather than on the view type.
        return BaseViewHolder(binding)
    }

    /**
     * Only the two post layouts are reset here. Premium, renewal, ad and progress holders keep
     * whatever their last bind set. Hiding the image, video overlay, play icon, preview and
     * last-comment block stops a reused row from showing the previous post's media until its next
     * bind decides visibility again.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (val binding = holder.binding) {
            is ItemCommunityFeedBinding -> {
                binding.ivImage.visibility = View.GONE
                binding.videoOverlay.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                // Clearing the drawable stops a recycled row from briefly showing the old picture.
                binding.ivImage.setImageResource(0)
                binding.previewLinkLayout.visibility = View.GONE
                binding.lastCommtCont.visibility = View.GONE
                // The profile picture returns to the placeholder until the next avatar is loaded.
                binding.ivUserProfile.setImageResource(R.drawable.ic_user_placeholder)
                // The counters go back to the words the bind writes when a count is 0.
                binding.tvLikeCount.text = "Like"
                binding.tvCommentCount.text = "Comment"
            }

            is ItemCommunityFeedQnaBinding -> {
                binding.ivImage.visibility = View.GONE
                binding.videoOverlay.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.ivImage.setImageResource(0)
                binding.previewLinkLayout.visibility = View.GONE
                binding.lastCommtCont.visibility = View.GONE
                // The qna layout may carry an admin check mark as an end drawable on the name, so
                // it is removed here. This layout has no profile picture to reset.
                binding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvLikeCount.text = "Like"
                binding.tvCommentCount.text = "Comment"
            }
        }
    }

    /**
     * Partial bind, used when notifyItemChanged carries a payload, as updateItem(position, item)
     * does. When payloads are present, only the CommunityPost entries among them are applied and
     * the full bind is skipped. Text, images, the comment count and most click handlers therefore
     * keep their old state.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = if (payloads.isNotEmpty()) {
            payloads
        } else null
        if (item != null) {
            // RecyclerView can merge several payloads for one row. Each post is applied in order,
            // so the last one sets the final state.
            for (entity in item) {
                if (entity is CommunityPost) {
                    when (val binding = holder.binding) {
                        is ItemCommunityFeedBinding -> {
                            // isSelf is worked out again from the payload post's author, so a
                            // changed author object decides the menu and follow visibility afresh.
                            val isSelf =
                                if (entity.user != null && selfUserId == entity.user!!.id) true else false
                            if (entity.isLiked == true) {
                                binding.ivLike?.setImageResource(R.drawable.ic_like_selected2)
                            } else {
                                binding.ivLike?.setImageResource(R.drawable.ic_like_normal2)
                            }

                            val likeCount = entity.nLikes ?: 0
                            if (likeCount > 0) {
                                binding.tvLikeCount?.text =
                                    "${CommonUtil.coolFormat(likeCount, 0)} Likes"
                            } else {
                                binding.tvLikeCount?.text = "Like"
                            }

                            // The follow button and dot are shown first, then hidden again for the
                            // current user's own posts.
                            binding.tvFollowUser?.visibility = View.VISIBLE
                            binding.viewDot?.visibility = View.VISIBLE
                            if (isSelf) {
                                binding.ivMenu?.visibility = View.VISIBLE
                                binding.ivMenu?.setOnClickListener {
                                    listener.onSelfMenuClick(holder.absoluteAdapterPosition, entity)
                                }
                                binding.tvFollowUser?.visibility = View.GONE
                                binding.viewDot?.visibility = View.GONE
                            } else {
                                // There is no else branch here. For a non-admin looking at someone
                                // else's post, the menu keeps the visibility from the last full
                                // bind.
                                if (isAdmin) {
                                    binding.ivMenu?.visibility = View.VISIBLE
                                    binding.ivMenu?.setOnClickListener {
                                        listener.onAdminMenuClick(holder.absoluteAdapterPosition, entity)
                                    }
                                }
                            }

                            // The follow text tracks the author's isFollowed. A null author or a
                            // null flag reads as not followed. This is how the results of
                            // updateFollowUnfollow reach the screen.
                            if (entity.user != null && entity.user!!.isFollowed == true) {
                                binding.tvFollowUser?.text = context.getString(R.string.following)
                            } else {
                                binding.tvFollowUser?.text = context.getString(R.string.follow_me)
                            }

                        }

                        is ItemCommunityFeedQnaBinding -> {
                            // For qna rows the payload refreshes only the like icon and the like
                            // count.
                            if (entity.isLiked == true) {
                                binding.ivLike?.setImageResource(R.drawable.ic_like_selected2)
                            } else {
                                binding.ivLike?.setImageResource(R.drawable.ic_like_normal2)
                            }

                            val likeCount = entity.nLikes ?: 0
                            if (likeCount > 0) {
                                binding.tvLikeCount?.text =
                                    "${CommonUtil.coolFormat(likeCount, 0)} Likes"
                            } else {
                                binding.tvLikeCount?.text = "Like"
                            }
                        }
                    }
                }
            }
        } else {
            // With no payload, the base class's three-argument bind runs instead.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Out-of-range positions are ignored. The post is sent as payload, so only the partial bind
     * above runs. Changes to text, image or comments need the overload without a position to be
     * redrawn.
     */
    fun updateItem(position: Int, item: CommunityPost) {
        if (position >= 0 && position < commonItems.size) {
            this.commonItems[position] = item
            notifyItemChanged(position, item)
        }
    }

    /**
     * Matches by post id rather than by position and replaces the first match. It then notifies
     * without a payload, so the full bind redraws the whole row. If no post has that id, nothing
     * happens.
     */
    fun updateItem(item: CommunityPost) {
        for (i in 0..<commonItems.size) {
            val curItem = this.commonItems[i]
            if (curItem is CommunityPost && item.id == curItem.id) {
                this.commonItems[i] = item
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Changes the like count of the post named by a Comment's postId: plus one when isLiked is
     * true, minus one when it is false or null. Example: nLikes 2 with isLiked true gives 3, shown
     * as the formatted 3 plus " Likes". nLikes null with isLiked false gives -1, which the bind
     * shows as "Like", since only counts above 0 get a number. The post's own isLiked is left as
     * it is, so the like icon is redrawn from that. An argument that is not a Comment changes
     * nothing.
     */
    fun updateLikeDislike(item: Any) {
        for (i in 0..<commonItems.size) {
            val curItem = this.commonItems[i]
            if (curItem is CommunityPost) {
                if (item is Comment && item.postId == curItem.id) {
                    var likeCount = curItem.nLikes ?: 0
                    if (item.isLiked == true) {
                        likeCount++
                    } else {
                        likeCount--
                    }
                    curItem.nLikes = likeCount
                    // No payload, so the full bind redraws the row.
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Replaces the post's author with the given user, null included, then goes through
     * updateItem(position, item) so the payload bind refreshes the follow text and the menu. A
     * null user makes the row read as not followed and not the current user's post.
     */
    fun updateFollowUnfollow(position: Int, user: User?) {
        if (position < commonItems.size) {
            val curItem = this.commonItems[position]
            if (curItem is CommunityPost) {
                curItem.user = user

                updateItem(position, curItem)
            }
        }
    }

    /**
     * Finds the first post whose author id equals the user's id and copies only isFollowed onto
     * that author. Later posts by the same author are left alone because the loop stops at the
     * first match. With a null user, the first post whose author is null matches instead, and the
     * safe call then writes nothing.
     */
    fun updateFollowUnfollow(user: User?) {
        for (i in 0..<commonItems.size) {
            val curItem = this.commonItems[i]
            if (curItem is CommunityPost) {
                if (curItem.user?.id == user?.id) {
                    curItem.user?.isFollowed = user?.isFollowed
                    // Rebinds through the payload path, which rewrites the follow label.
                    updateItem(i, curItem)
                    break
                }
            }

        }

    }

    /**
     * Full bind. It branches on the item's class and then on the holder's binding class, so a post
     * is drawn only when its view type produced the matching binding. A mismatch leaves the row
     * unfilled.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = this.commonItems[position]
        if (item is CommunityPost) {
            val entity = item
            // Premium posts hide their content. The image, when present, is loaded with a blur,
            // and the description shows premiumMessage instead of the post text.
            if (entity.isPremium) {
                if (holder.binding is ItemCommunityFeedPremiumBinding) {
                    val binding = holder.binding as ItemCommunityFeedPremiumBinding
                    if (CommonUtil.textIsNotEmpty(entity.image)) {
                        Glide.with(context).load(entity.image)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                            .into(binding.ivpImage)
                    } else {
                        // With no image, the drawable is cleared and the gold colour is painted as
                        // the background instead.
                        binding.ivpImage?.setImageResource(0)
                        binding.ivpImage?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.golder_color
                            )
                        )
                    }

                    binding.tvDescription?.text = entity.premiumMessage
                    // bookPass hands the post to onBuyClick together with the position read at tap
                    // time.
                    binding.bookPass?.setOnClickListener {
                        listener.onBuyClick(holder.absoluteAdapterPosition, entity)
                    }
                }
            } else {
                if (holder.binding is ItemCommunityFeedBinding) {
                    // Normal community post
                    val binding = holder.binding as ItemCommunityFeedBinding
                    // isSelf decides, further down, which menu appears and whether the follow
                    // button shows.
                    var isSelf = false
                    if (entity.user != null && selfUserId == entity.user!!.id) {
                        isSelf = true
                    }

                    // The author name falls back to the elsator_user string when the author or the
                    // name is missing or empty. The same name is given to the avatar loader.
                    var name = if (entity.user != null) {
                        entity.user!!.name
                    } else {
                        null
                    }
                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }
                    // The media views are hidden and cleared before the new post decides what to
                    // show, so a rebound row does not keep another post's picture.
                    binding.ivImage?.visibility = View.GONE
                    binding.videoOverlay?.visibility = View.GONE
                    binding.ivPlay?.visibility = View.GONE
                    binding.ivImage?.setImageResource(0)
                    // Loads the author's avatar into the round profile view. A null avatar is
                    // passed through as it is.
                    ImageManager.loadCircularImageFallBack(
                        binding.ivUserProfile,
                        entity.user?.avatar,
                        name ?: "Elsator"
                    )

                    binding.tvUserName?.text = name
                    binding.ivUserProfile?.setOnClickListener {
                        // These handlers, like the menu handlers below, read
                        // absoluteAdapterPosition when clicked.
                        listener.onUserClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.tvUserName?.setOnClickListener {
                        listener.onUserClick(holder.absoluteAdapterPosition, entity)
                    }

                    // A follow tap hands the whole post to the listener. The label changes once
                    // the author's isFollowed is updated and the row is rebound.
                    binding.tvFollowUser?.setOnClickListener {
                        listener.onFollowUnfollow(holder.absoluteAdapterPosition, entity)
                    }

                    // Both the middle area and the whole row open the post.
                    binding.middleCont?.setOnClickListener {
                        listener.onItemClick(holder.absoluteAdapterPosition, entity)
                    }

                    binding.rootContainer?.setOnClickListener {
                        listener.onItemClick(holder.absoluteAdapterPosition, entity)
                    }

                    // Opens comment entry for this post, which is separate from the comment
                    // counter tap further down.
                    binding.addCommentCont.setOnClickListener {
                        listener.onAddCommentClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.videoOverlay?.setOnClickListener {
                        listener.onVideoClicked(holder.absoluteAdapterPosition, entity)
                    }

                    // Widens the tap areas of the small action icons through CommonUtil. The feed
                    // layout includes the menu icon here; the qna layout does not.
                    CommonUtil.increaseTouch(binding.commentCont, 14f)
                    CommonUtil.increaseTouch(binding.likeCont, 14f)
                    CommonUtil.increaseTouch(binding.ivWhatsappShare, 14f)
                    CommonUtil.increaseTouch(binding.ivMenu, 14f)

                    // The label under the name shows the post's community title on the "all"
                    // screen and the author's persona elsewhere. Both fall back to the
                    // elsator_comunity string when empty.
                    if (screenType == "all") {
                        if (CommonUtil.textIsNotEmpty(entity.community?.title)) {
                            binding.tvType?.text = entity.community?.title
                        } else {
                            binding.tvType?.text = context.getString(R.string.elsator_comunity)
                        }
                    } else {
                        if (CommonUtil.textIsNotEmpty(entity.user?.userPersona)) {
                            binding.tvType?.text = entity.user?.userPersona
                        } else {
                            binding.tvType?.text = context.getString(R.string.elsator_comunity)
                        }
                    }

                    // The creation time is formatted by TimeUtils.getDisplayDate4.
                    binding.tvTime?.text = TimeUtils.getDisplayDate4(context, entity.createdOn)

                    // A non-empty image shows the picture. A non-null content marks the post as a
                    // video and adds the overlay and play icon, whose tap goes to onVideoClicked.
                    if (CommonUtil.textIsNotEmpty(entity.image)) {
                        ImageManager.loadImage(binding.ivImage, entity.image)
                        binding.ivImage?.visibility = View.VISIBLE
                        if (entity.content != null) {
                            binding.videoOverlay?.visibility = View.VISIBLE
                            binding.ivPlay?.visibility = View.VISIBLE
                        } else {
                            binding.videoOverlay?.visibility = View.GONE
                            binding.ivPlay?.visibility = View.GONE
                        }
                    } else {
                        binding.ivImage?.visibility = View.GONE
                        binding.videoOverlay?.visibility = View.GONE
                        binding.ivPlay?.visibility = View.GONE
                    }

                    val postMessage = entity.text
                    Log.d("postMessage", "${postMessage?.length}")

                    // Non-empty text goes into the SeeMoreTextView with a 140-character limit and
                    // the see_more and see_less labels. Empty or null text hides the view.
                    if (CommonUtil.textIsNotEmpty(postMessage)) {
                        binding.tvText?.visibility = View.VISIBLE
                        binding.tvText?.setTextMaxLength(140)
                        binding.tvText?.toggle()
                        binding.tvText?.expandText(false)
                        binding.tvText?.setSeeMoreTextColor(R.color.blue)
                        binding.tvText?.setSeeMoreText(
                            context.getString(R.string.see_more),
                            context.getString(R.string.see_less)
                        )
                        binding.tvText?.setContent(postMessage)
                        // Link handling runs only when no image is shown, so a post with a picture
                        // gets no preview card or link taps from this bind.
                        if (binding.ivImage?.visibility == View.GONE) {
                            // Any exception from link extraction or preview setup is printed, and
                            // the rest of the bind carries on.
                            try {
                                val links = CommonUtil.getLinksFromText(postMessage!!)
                                // Only the first link found is previewed. When there are no links,
                                // a tap on the text opens the post instead.
                                if (links.size > 0) {
                                    // Without an AppDisposable no preview is fetched, but link
                                    // taps inside the text still work.
                                    if (appDisposable != null) {
                                        // The preview task's subscription is added to
                                        // appDisposable so it can be disposed together with it.
                                        // The callback shows previewLinkLayout and fills it with
                                        // the parsed result.
                                        appDisposable.add(
                                            OpenGraphParserTask(
                                                context,
                                                links[0]
                                            ).callable {
                                                binding.previewLinkLayout?.visibility = View.VISIBLE
                                                binding.previewLinkLayout?.setPreview(it)
                                                binding.previewLinkLayout?.setOnClickListener { _ ->
                                                    // Prefer the in-app link over the plain page URL
                                                    val url = if (it.elsatorUrl != null) it.elsatorUrl else it.url ?: ""
                                                    listener.onTextViewUrlClick(holder.absoluteAdapterPosition, entity, url ?: "")
                                                }
                                            }
                                        )
                                    }

                                    // A tap on a link inside the text passes that link's URL to
                                    // the listener. Long presses do nothing.
                                    binding.tvText?.setOnTextClicked(context, object :
                                        SeeMoreTextView.onTextClicked {
                                        override fun onTextClicked(url: String) {
                                            listener.onTextViewUrlClick(holder.absoluteAdapterPosition, entity, url)
                                        }

                                        override fun onTextLongClicked() {

                                        }
                                    })

                                } else {
                                    binding.tvText?.setOnClickListener {
                                        listener.onItemClick(holder.absoluteAdapterPosition, entity)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        binding.tvText?.visibility = View.GONE
                    }
                    // The second avatar belongs to the current user, taken from selfUser, not to
                    // the post's author. name is reused for it with the same fallback.
                    name = if (selfUser != null) {
                        selfUser!!.name
                    } else {
                        null
                    }
                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }
                    ImageManager.loadCircularImageFallBack(
                        binding.ivUserImage,
                        selfUser?.avatar,
                        name ?: "Elsator"
                    )

                    // Like, comment and share taps go to their listener methods. The counts on
                    // screen are redrawn when the caller updates the post and notifies.
                    binding.likeCont.setOnClickListener {
                        listener.onLikeClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.commentCont.setOnClickListener {
                        listener.onCommentClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.ivWhatsappShare.setOnClickListener {
                        listener.onShareClick(holder.absoluteAdapterPosition, entity)
                    }

                    // The same menu and follow rules as the payload bind, plus an else that hides
                    // the menu for non-admins. Example: with selfUserId 7, an author with id 7
                    // gets the self menu and no follow button. An author with id 8 and isAdmin
                    // true gets the admin menu with follow visible. An author with id 8 and
                    // isAdmin false gets no menu.
                    binding.tvFollowUser?.visibility = View.VISIBLE
                    binding.viewDot?.visibility = View.VISIBLE
                    if (isSelf) {
                        binding.ivMenu?.visibility = View.VISIBLE
                        binding.ivMenu?.setOnClickListener {
                            listener.onSelfMenuClick(holder.absoluteAdapterPosition, entity)
                        }
                        binding.tvFollowUser?.visibility = View.GONE
                        binding.viewDot?.visibility = View.GONE
                    } else {
                        if (isAdmin) {
                            binding.ivMenu?.visibility = View.VISIBLE
                            binding.ivMenu?.setOnClickListener {
                                listener.onAdminMenuClick(holder.absoluteAdapterPosition, entity)
                            }
                        } else {
                            binding.ivMenu?.visibility = View.GONE
                        }
                    }

                    if (entity.user != null && entity.user!!.isFollowed == true) {
                        binding.tvFollowUser?.text = context.getString(R.string.following)
                    } else {
                        binding.tvFollowUser?.text = context.getString(R.string.follow_me)
                    }

                    if (entity.isLiked == true) {
                        binding.ivLike?.setImageResource(R.drawable.ic_like_selected2)
                    } else {
                        binding.ivLike?.setImageResource(R.drawable.ic_like_normal2)
                    }

                    // Counts above zero are formatted by CommonUtil.coolFormat and followed by "
                    // Likes" or " Comments". Zero, null or negative counts show the bare word
                    // "Like" or "Comment".
                    var likeCount = entity.nLikes ?: 0
                    if (likeCount > 0) {
                        binding.tvLikeCount?.text =
                            "${CommonUtil.coolFormat(likeCount, 0)} Likes"
                    } else {
                        binding.tvLikeCount?.text = "Like"
                    }
                    val commentCount = entity.nComments ?: 0
                    if (commentCount > 0) {
                        binding.tvCommentCount?.text =
                            "${CommonUtil.coolFormat(commentCount, 0)} Comments"
                    } else {
                        binding.tvCommentCount?.text = "Comment"
                    }

                    // The post's latest comment, when present, is shown as the name followed by
                    // the text. A comment without a named user is credited to elsator_user.
                    if (entity.comment != null) {
                        binding.lastCommtCont?.visibility = View.VISIBLE
                        val comment = entity.comment
                        name = if (comment?.user != null) {
                            comment.user?.name
                        } else {
                            null
                        }

                        // A non-empty name is read again from the comment. Otherwise the fallback
                        // string replaces it.
                        if (CommonUtil.textIsNotEmpty(name)) {
                            name = comment?.user?.name
                        } else {
                            name = context.getString(R.string.elsator_user)
                        }

                        // The " : " separator belongs to the name view, so the comment text
                        // follows it directly.
                        binding.tvLastCommUserName?.text = "$name : "
                        binding.tvLastComm?.text = comment?.text
                    } else {
                        binding.lastCommtCont?.visibility = View.GONE
                    }
                } else if (holder.binding is ItemCommunityFeedQnaBinding) {
                    // Qna posts use the same menu rules as normal posts, but have no follow button
                    // and no profile picture.
                    val binding = holder.binding as ItemCommunityFeedQnaBinding
                    if (entity.user != null && selfUserId == entity.user!!.id) {
                        binding.ivMenu?.visibility = View.VISIBLE
                        binding.ivMenu?.setOnClickListener {
                            listener.onSelfMenuClick(holder.absoluteAdapterPosition, entity)
                        }
                    } else {
                        if (isAdmin) {
                            binding.ivMenu?.visibility = View.VISIBLE
                            binding.ivMenu?.setOnClickListener {
                                listener.onAdminMenuClick(holder.absoluteAdapterPosition, entity)
                            }
                        } else {
                            binding.ivMenu?.visibility = View.GONE
                        }
                    }

                    var name = if (entity.user != null) {
                        entity.user!!.name
                    } else {
                        null
                    }

                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }
                    // The name tap opens the author, just as it does on the normal layout.
                    binding.tvUserName?.text = name
                    binding.tvUserName.setOnClickListener {
                        listener.onUserClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.middleCont?.setOnClickListener {
                        listener.onItemClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.rootContainer?.setOnClickListener {
                        listener.onItemClick(holder.absoluteAdapterPosition, entity)
                    }

                    binding.addCommentCont.setOnClickListener {
                        listener.onAddCommentClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.videoOverlay?.setOnClickListener {
                        listener.onVideoClicked(holder.absoluteAdapterPosition, entity)
                    }

                    binding.likeCont.setOnClickListener {
                        Log.d("Clicked", "like 1")
                        listener.onLikeClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.commentCont.setOnClickListener {
                        listener.onCommentClick(holder.absoluteAdapterPosition, entity)
                    }
                    binding.ivWhatsappShare.setOnClickListener {
                        listener.onShareClick(holder.absoluteAdapterPosition, entity)
                    }

                    // The question label shows the post's tag, or nothing when the tag is null, so
                    // a reused row does not keep an old tag.
                    if (entity.tag != null) {
                        binding.tvQuestionLabel?.text = entity.tag
                    } else {
                        binding.tvQuestionLabel?.text = ""
                    }

                    // Authors flagged isAdmin get the ic_check_blue mark at the end of their name.
                    // For others the mark is cleared, which together with onViewRecycled keeps it
                    // off reused rows.
                    if (entity.user != null && entity.user!!.isAdmin == true) {
                        binding.tvUserName?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_check_blue,
                            0
                        )
                    } else {
                        binding.tvUserName?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    CommonUtil.increaseTouch(binding.commentCont, 14f)
                    CommonUtil.increaseTouch(binding.likeCont, 14f)
                    CommonUtil.increaseTouch(binding.ivWhatsappShare, 14f)

                    // Qna text is trimmed before the emptiness check and before display. Normal
                    // posts use their text as stored.
                    val postMessage = entity.text?.trim()
                    Log.d("postMessage", "${postMessage?.length}")
                    // The same media rule as the normal layout: the image shows when it is
                    // non-empty, and the video overlay shows when content is non-null.
                    if (CommonUtil.textIsNotEmpty(entity.image)) {
                        ImageManager.loadImage(binding.ivImage, entity.image)
                        binding.ivImage?.visibility = View.VISIBLE
                        if (entity.content != null) {
                            binding.videoOverlay?.visibility = View.VISIBLE
                            binding.ivPlay?.visibility = View.VISIBLE
                        } else {
                            binding.videoOverlay?.visibility = View.GONE
                            binding.ivPlay?.visibility = View.GONE
                        }
                    } else {
                        binding.ivImage?.visibility = View.GONE
                        binding.videoOverlay?.visibility = View.GONE
                        binding.ivPlay?.visibility = View.GONE
                    }
                    if (CommonUtil.textIsNotEmpty(postMessage)) {
                        binding.tvText?.visibility = View.VISIBLE
                        binding.tvText?.setTextMaxLength(140)
                        binding.tvText?.toggle()
                        binding.tvText?.expandText(false)
                        binding.tvText?.setSeeMoreTextColor(R.color.blue)
                        binding.tvText?.setSeeMoreText(
                            context.getString(R.string.see_more),
                            context.getString(R.string.see_less)
                        )
                        binding.tvText?.setContent(postMessage)
                        // Link preview and link taps follow the normal layout's rules: they apply
                        // only when there is no image, and only the first link is previewed.
                        if (binding.ivImage?.visibility == View.GONE) {
                            try {
                                val links = CommonUtil.getLinksFromText(postMessage!!)
                                if (links.size > 0) {
                                    if (appDisposable != null) {
                                        appDisposable.add(
                                            OpenGraphParserTask(
                                                context,
                                                links[0]
                                            ).callable {
                                                binding.previewLinkLayout?.visibility = View.VISIBLE
                                                binding.previewLinkLayout?.setPreview(it)
                                                binding.previewLinkLayout?.setOnClickListener { _ ->
                                                    // Prefer the in-app link over the plain page URL
                                                    val url = if (it.elsatorUrl != null) it.elsatorUrl else it.url ?: ""
                                                    listener.onTextViewUrlClick(holder.absoluteAdapterPosition, entity, url ?: "")
                                                }
                                            }
                                        )
                                    }

                                    binding.tvText?.setOnTextClicked(context, object :
                                        SeeMoreTextView.onTextClicked {
                                        override fun onTextClicked(url: String) {
                                            listener.onTextViewUrlClick(holder.absoluteAdapterPosition, entity, url)
                                        }

                                        override fun onTextLongClicked() {

                                        }
                                    })
                                } else {
                                    binding.tvText?.setOnClickListener {
                                        listener.onItemClick(holder.absoluteAdapterPosition, entity)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        binding.tvText?.visibility = View.GONE
                    }

                    if (entity.isLiked == true) {
                        binding.ivLike?.setImageResource(R.drawable.ic_like_selected2)
                    } else {
                        binding.ivLike?.setImageResource(R.drawable.ic_like_normal2)
                    }

                    val likeCount = entity.nLikes ?: 0
                    if (likeCount > 0) {
                        binding.tvLikeCount?.text =
                            "${CommonUtil.coolFormat(likeCount, 0)} Likes"
                    } else {
                        binding.tvLikeCount?.text = "Like"
                    }

                    // Same counter wording as the normal layout. A count of 0 or null shows the
                    // bare word.
                    val commentCount = entity.nComments ?: 0
                    if (commentCount > 0) {
                        binding.tvCommentCount?.text =
                            "${CommonUtil.coolFormat(commentCount, 0)} Comments"
                    } else {
                        binding.tvCommentCount?.text = "Comment"
                    }

                    // Latest comment block, with the same naming fallback as the normal layout.
                    if (entity.comment != null) {
                        binding.lastCommtCont?.visibility = View.VISIBLE
                        val comment = entity.comment
                        if (comment?.user != null) {
                            name = comment.user?.name
                        } else {
                            name = null
                        }

                        if (CommonUtil.textIsNotEmpty(name)) {
                            name = comment?.user?.name
                        } else {
                            name = context.getString(R.string.elsator_user)
                        }

                        binding.tvLastCommUserName?.text = "$name : "
                        binding.tvLastComm?.text = comment?.text
                    } else {
                        binding.lastCommtCont?.visibility = View.GONE
                    }
                }
            }
        } else if (item is Renewal) {
            // Renewal strips are filled by setRenewalStrip. Ads go through both ad setters, and
            // only the one matching the holder's binding acts.
            setRenewalStrip(holder, item)
        } else if (item is NativeAd) {
            setNativeAd(holder, item)
            setNativeMiniAd(holder, item)
        }

        // The base class's bind runs last for every position, whatever the item class, including
        // the Int markers this method does not fill.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Callbacks the adapter raises from taps. Each post callback receives the holder's
     * absoluteAdapterPosition at tap time and the post object captured when the row was bound.
     */
    interface Listener : BaseListener {
        fun onLikeClick(position: Int, item: CommunityPost)
        fun onShareClick(position: Int, item: CommunityPost)
        fun onCommentClick(position: Int, item: CommunityPost)
        fun onAddCommentClick(position: Int, item: CommunityPost)
        fun onAdminMenuClick(position: Int, item: CommunityPost)
        fun onSelfMenuClick(position: Int, item: CommunityPost)
        fun onBuyClick(position: Int, item: CommunityPost)
        fun onFollowUnfollow(position: Int, item: CommunityPost)
        fun onUserClick(position: Int, item: CommunityPost)
        fun onVideoClicked(position: Int, item: CommunityPost)
        /**
         * url is either the link tapped in the text or, for a preview card, the in-app link when
         * present, then the page URL, then an empty string.
         */
        fun onTextViewUrlClick(position: Int, item: CommunityPost, url: String)
        fun onCoinSend(position: Int, coins: Int, item: CommunityPost)
        fun onShowCoinPurchase(position: Int, coins: Int, item: CommunityPost)
        fun onCommentUserClick(position: Int, user: User)
        /**
         * Raised with the Renewal whose strip was tapped.
         */
        fun onSubscriptionRenewalClicked(renewal: Renewal)
    }
}
