/*
 * Sits between the comments fragment and CommentsFragmentModule and keeps no state of its own.
 * Each public call passes its arguments unchanged to the module. Each Listener callback the module
 * reports is passed unchanged to the fragment. The positions and request codes given to the module
 * are not checked or stored here.
 */
package com.elsator.android.views.commentsFragment

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Reply
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class CommentsFragmentViewModel(fragment: BaseFragment) : BaseViewModel(), CommentsFragmentModule.Listener {

    /**
     * The module is built with this view model as its listener at construction, so it exists
     * before any fetch and reports back through the overrides below.
     */
    val module = CommentsFragmentModule(this)
    /**
     * The cast runs once at construction: a fragment that does not implement Listener throws
     * ClassCastException here rather than at the first callback. The fragment stays referenced for
     * the view model's lifetime.
     */
    val listener = fragment as CommentsFragmentModule.Listener

    /**
     * Pages by number; slug picks the content whose comments are loaded.
     */
    fun fetchComments(slug: String, page: Int) {
        module.fetchComments(slug, page)
    }

    /**
     * Series comments page by cursor instead of number; a null nextCursor is passed on as is.
     */
    fun fetchSeriesComments(slug: String, nextCursor: String?) {
        module.fetchSeriesComments(slug, nextCursor)
    }

    /**
     * parentPos is the row of the comment whose replies are wanted and travels with the request
     * alongside commentId and page.
     */
    fun fetchReplies(commentId: Int, parentPos: Int, page: Int) {
        module.fetchReplies(commentId, parentPos, page)
    }

    /**
     * Unlike fetchReplies this takes no page, so any paging is left to the module.
     */
    fun fetchRepliesForBox(commentId: Int, parentPos: Int) {
        module.fetchRepliesForBox(commentId, parentPos)
    }

    fun fetchSeriesCommentRepliesForBox(commentId: Int, parentPos: Int) {
        module.fetchSeriesCommentRepliesForBox(commentId, parentPos)
    }

    fun fetchSeriesCommentReplies(commentId: Int, parentPos: Int, page: Int) {
        module.fetchSeriesCommentReplies(commentId, parentPos, page)
    }

    /**
     * Comment targets differ by key: slug here and for series comments, postId for community
     * posts.
     */
    fun addComment(commentBody: String, slug: String) {
        module.addComment(commentBody, slug)
    }

    fun fetchCommunityPostComments(postId: Int, page: Int) {
        module.fetchCommunityPostComments(postId, page)
    }

    fun addSeriesComment(commentBody: String, slug: String) {
        module.addSeriesComment(commentBody, slug)
    }

    /**
     * parentPosition is handed on unchanged with the reply text.
     */
    fun addSeriesCommentReply(commentId: Int, replyBody: String, parentPosition: Int) {
        module.addSeriesCommentReply(commentId, replyBody, parentPosition)
    }

    fun addCommunityComment(commentBody: String, postId: Int) {
        module.addCommunityComment(commentBody, postId)
    }

    fun addReply(commentId: Int, replyBody: String, parentPosition: Int) {
        module.addReply(commentId, replyBody, parentPosition)
    }

    fun addCommunityPostReply(commentId: Int, replyBody: String, parentPosition: Int) {
        module.addCommunityPostReply(commentId, replyBody, parentPosition)
    }

    /**
     * action is passed through without checking, so any string reaches the module.
     */
    fun likeDislikeComment(commentId: Int, action: String) {
        module.likeDislikeComment(commentId, action)
    }

    fun communityLikeDislikeComment(commentId: Int, action: String) {
        module.communityLikeDislikeComment(commentId, action)
    }

    /**
     * Both positions are passed on together so the reply can be found inside its parent comment.
     */
    fun likeDislikeReply(commentId: Int, parentPos: Int, childPos: Int, action: String) {
        module.likeDislikeReply(commentId, parentPos, childPos, action)
    }

    fun likeDislikeSeriesComment(commentId: Int, action: String) {
        module.likeDislikeSeriesComment(commentId, action)
    }

    fun likeDislikeSeriesCommentReply(commentId: Int, parentPos: Int, childPos: Int, action: String) {
        module.likeDislikeSeriesCommentReply(commentId, parentPos, childPos, action)
    }

    fun communityLikeDislikeReply(commentId: Int, parentPos: Int, childPos: Int, action: String) {
        module.communityLikeDislikeReply(commentId, parentPos, childPos, action)
    }

    /**
     * No id check: a -1 from the action handler for a missing id reaches the module unchanged.
     */
    fun hideComment(commentId: Int, parentPos: Int) {
        module.hideComment(commentId, parentPos)
    }

    fun hideReply(commentId: Int, parentPos: Int, childPos: Int) {
        module.hideReply(commentId, parentPos, childPos)
    }

    /**
     * userId must be known by the caller, and both positions are passed on unchanged.
     */
    fun blockUserToComment(userId: Int, parentPos: Int, childPos: Int) {
        module.blockUserToComment(userId, parentPos, childPos)
    }

    // Listener overrides to forward callbacks to the fragment
    override fun onFetchCommentsSuccess(response: CommentReplyBody) {
        // Each override only relays; any list update happens in the fragment's own implementation.
        listener.onFetchCommentsSuccess(response)
    }

    /**
     * Failure callbacks carry a request code and error text, relayed without change.
     */
    override fun onFetchCommentsFailure(request: Int, error: String) {
        listener.onFetchCommentsFailure(request, error)
    }

    /**
     * The parentPos that comes back with replies tells the fragment under which comment to place
     * them.
     */
    override fun onFetchRepliesSuccess(parentPos: Int, response: CommentReplyBody) {
        listener.onFetchRepliesSuccess(parentPos, response)
    }

    override fun onFetchRepliesFailure(request: Int, error: String) {
        listener.onFetchRepliesFailure(request, error)
    }

    override fun onFetchRepliesForBoxSuccess(response: CommentReplyBody) {
        listener.onFetchRepliesForBoxSuccess(response)
    }

    override fun onFetchRepliesForBoxFailure(request: Int, error: String) {
        listener.onFetchRepliesForBoxFailure(request, error)
    }

    override fun onFetchSeriesCommentRepliesForBoxFailure(request: Int, error: String) {
        listener.onFetchSeriesCommentRepliesForBoxFailure(request, error)
    }

    override fun onFetchSeriesCommentRepliesForBoxSuccess(response: CommentReplyBody) {
        listener.onFetchSeriesCommentRepliesForBoxSuccess(response)
    }

    override fun onFetchSeriesCommentRepliesSuccess(parentPos: Int, response: CommentReplyBody) {
        listener.onFetchSeriesCommentRepliesSuccess(parentPos, response)
    }

    override fun onFetchSeriesCommentRepliesFailure(request: Int, error: String) {
        listener.onFetchSeriesCommentRepliesFailure(request, error)
    }

    override fun onAddCommentSuccess(response: CommentReplyBody) {
        listener.onAddCommentSuccess(response)
    }

    override fun onAddCommentFailure(request: Int, error: String) {
        listener.onAddCommentFailure(request, error)
    }

    override fun onAddReplySuccess(parentPos: Int, response: CommentReplyBody) {
        listener.onAddReplySuccess(parentPos, response)
    }

    override fun onAddReplyFailure(request: Int, error: String) {
        listener.onAddReplyFailure(request, error)
    }

    /**
     * Like success hands back a whole Comment rather than a count, so the fragment can replace the
     * item.
     */
    override fun onLikeDislikeSuccess(comment: Comment) {
        listener.onLikeDislikeSuccess(comment)
    }

    override fun onSeriesLikeDislikeSuccess(comment: Comment) {
        listener.onSeriesLikeDislikeSuccess(comment)
    }

    override fun onLikeDislikeFailure(request: Int, error: String) {
        listener.onLikeDislikeFailure(request, error)
    }

    override fun onCommunityPostCommentsAPISuccess(response: CommunityPostApiResponse) {
        listener.onCommunityPostCommentsAPISuccess(response)
    }

    override fun onCommunityPostCommentsAPIFailure(request: Int, error: String) {
        listener.onCommunityPostCommentsAPIFailure(request, error)
    }

    override fun onFetchSeriesCommentsSuccess(response: CommentReplyBody) {
        listener.onFetchSeriesCommentsSuccess(response)
    }

    override fun onFetchSeriesCommentsFailure(request: Int, error: String) {
        listener.onFetchSeriesCommentsFailure(request, error)
    }

    override fun onSeriesLikeDislikeFailure(request: Int, error: String) {
        listener.onSeriesLikeDislikeFailure(request, error)
    }

    override fun onLikeDislikeSeriesCommentReplyFailure(request: Int, error: String) {
        listener.onLikeDislikeSeriesCommentReplyFailure(request, error)
    }

    override fun onLikeDislikeSeriesCommentReplySuccess(
        parentPos: Int,
        childPos: Int,
        reply: Reply
    ) {
        listener.onLikeDislikeSeriesCommentReplySuccess(parentPos, childPos, reply)
    }

    override fun onAddSeriesCommentFailure(request: Int, error: String) {
        listener.onAddSeriesCommentFailure(request, error)
    }

    override fun onAddSeriesCommentSuccess(response: CommentReplyBody) {
        listener.onAddSeriesCommentSuccess(response)
    }

    override fun onAddSeriesCommentReplyFailure(request: Int, error: String) {
        listener.onAddSeriesCommentReplyFailure(request, error)
    }

    override fun onAddSeriesCommentReplySuccess(parentPos: Int, response: CommentReplyBody) {
        listener.onAddSeriesCommentReplySuccess(parentPos, response)
    }

    /**
     * Both positions come back with the updated reply so the exact nested row can be refreshed.
     */
    override fun onLikeDislikeReplySuccess(parentPos: Int, childPos: Int, reply: Reply) {
        listener.onLikeDislikeReplySuccess(parentPos, childPos, reply)
    }

    override fun onLikeDislikeReplyFailure(request: Int, error: String) {
        listener.onLikeDislikeReplyFailure(request, error)
    }

    /**
     * The hidden comment is returned with its parentPos so the fragment can drop that row.
     */
    override fun onCommentHideSuccess(comment: Comment, parentPos: Int) {
        listener.onCommentHideSuccess(comment, parentPos)
    }

    override fun onCommentHideFailure(request: Int, error: String) {
        listener.onCommentHideFailure(request, error)
    }

    override fun onReplyHideSuccess(reply: Reply, parentPos: Int, childPos: Int) {
        listener.onReplyHideSuccess(reply, parentPos, childPos)
    }

    override fun onReplyHideFailure(request: Int, error: String) {
        listener.onReplyHideFailure(request, error)
    }

    /**
     * Block success carries only a message, no positions.
     */
    override fun onUserBlockToCommentSuccess(message: String) {
        listener.onUserBlockToCommentSuccess(message)
    }

    override fun onUserBlockToCommentFailure(request: Int, message: String) {
        listener.onUserBlockToCommentFailure(request, message)
    }
}
