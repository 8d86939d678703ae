/*
 * Connects a community post screen to its data module in both directions. The fragment calls the
 * public request methods, and each one passes its arguments straight to a CommunityPostInfoModule.
 * The module reports outcomes back through the Listener callbacks this class implements, and each
 * callback is forwarded unchanged to the fragment. The only state held here is the module and the
 * fragment seen as a listener, so any result that reaches the screen through this class goes
 * through that relay. Reference arguments are null-checked before forwarding, so a null fails here
 * and never reaches the module or the fragment.
 */
package com.elsator.android.views.communityPostInfo;

import com.elsator.android.data.model.Comment;
import com.elsator.android.data.model.CommentReplyBody;
import com.elsator.android.data.model.CommunityPost;
import com.elsator.android.data.model.CommunityPostApiResponse;
import com.elsator.android.data.model.Reply;
import com.elsator.android.data.model.User;
import app.openGraph.OpenGraphResult;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityPostInfoViewModel extends BaseViewModel implements CommunityPostInfoModule.Listener {
    /**
     * The module gets this instance as its listener, not the fragment, so its results come back
     * into the overrides below and are passed on from there. Field initializers run before the
     * constructor body, so the module exists before listener is assigned.
     */
    private final CommunityPostInfoModule module = new CommunityPostInfoModule(this);
    /**
     * This is the fragment seen through the callback interface, and it is the only target of the
     * relayed results. It is final and set once, so a view model stays tied to the fragment it was
     * built with.
     */
    private final CommunityPostInfoModule.Listener listener;

    /**
     * The fragment must implement CommunityPostInfoModule.Listener, or the cast throws
     * ClassCastException and construction fails. A null fragment is caught by the parameter check
     * before the cast is reached.
     */
    public CommunityPostInfoViewModel(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.listener = (CommunityPostInfoModule.Listener) fragment;
    }

    /**
     * The ids go to the module as given, and no range or sign check happens at this layer. The
     * same holds for the other int-only request methods below.
     */
    public final void blockUserToComment(int commentId, int userId, int postId) {
        this.module.blockUserToComment(commentId, userId, postId);
    }

    public final void fetchCommunityPostComments(int postId, int page) {
        this.module.fetchCommunityPostComments(postId, page);
    }

    /**
     * Unlike the other requests, this one carries its own callback into the module. No Listener
     * override exists here for preview results, so the caller's function is the only result path
     * this class offers for a link preview.
     */
    public final void fetchLinkPreviewData(String url, Function1<? super OpenGraphResult, Unit> listener) {
        Intrinsics.checkNotNullParameter(url, "input");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.module.fetchLinkPreviewData(url, listener);
    }

    public final void fetchReplies(int commentId, int page, int pageSize) {
        this.module.fetchReplies(commentId, page, pageSize);
    }

    /**
     * The User and the status string are forwarded unchanged. The follow callbacks further down
     * carry a User and an action string back in the same way.
     */
    public final void followUnfollowUser(int followFollowingId, int communityId, User response, String followFollowingStatus) {
        Intrinsics.checkNotNullParameter(response, "user");
        Intrinsics.checkNotNullParameter(followFollowingStatus, "action");
        this.module.followUnfollowUser(followFollowingId, communityId, response, followFollowingStatus);
    }

    public final void hideComment(int commentId, int postId) {
        this.module.hideComment(commentId, postId);
    }

    public final void hideReply(int replyId, int commentId, int postId) {
        this.module.hideReply(replyId, commentId, postId);
    }

    public final void likeDislikeComment(int replyId, String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.module.likeDislikeComment(replyId, action);
    }

    public final void likeDislikeReply(int replyId, int commentId, int postId, String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.module.likeDislikeReply(replyId, commentId, postId, action);
    }

    /**
     * From here on, each override takes a module result and hands it to the fragment with the same
     * arguments in the same order. The only added step is the null check on reference arguments,
     * which throws before the fragment could receive a null.
     */
    @Override
    public void onCommentHideFailure(int commentId, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onCommentHideFailure(commentId, message);
    }

    @Override
    public void onCommentHideSuccess(Comment comment, int postId) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.listener.onCommentHideSuccess(comment, postId);
    }

    @Override
    public void onCommunityPostInfoAPIFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onCommunityPostInfoAPIFailure(code, message);
    }

    @Override
    public void onCommunityPostInfoAPISuccess(CommunityPostApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onCommunityPostInfoAPISuccess(response);
    }

    @Override
    public void onFetchRepliesFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onFetchRepliesFailure(code, message);
    }

    @Override
    public void onFetchRepliesSuccess(int commentId, CommentReplyBody response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onFetchRepliesSuccess(commentId, response);
    }

    @Override
    public void onLikeDislikeFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onLikeDislikeFailure(code, message);
    }

    @Override
    public void onLikeDislikeReplyFailure(int replyId, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onLikeDislikeReplyFailure(replyId, message);
    }

    @Override
    public void onLikeDislikeReplySuccess(int replyId, int commentId, Reply reply) {
        Intrinsics.checkNotNullParameter(reply, "reply");
        this.listener.onLikeDislikeReplySuccess(replyId, commentId, reply);
    }

    @Override
    public void onLikeDislikeSuccess(Comment comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.listener.onLikeDislikeSuccess(comment);
    }

    @Override
    public void onPostLikeDislikeFailure(int code, String message, int position, String likeDislike) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(likeDislike, "action");
        this.listener.onPostLikeDislikeFailure(code, message, position, likeDislike);
    }

    @Override
    public void onPostLikeDislikeSuccess(CommunityPost communityPost, String likeDislike) {
        Intrinsics.checkNotNullParameter(communityPost, "post");
        Intrinsics.checkNotNullParameter(likeDislike, "action");
        this.listener.onPostLikeDislikeSuccess(communityPost, likeDislike);
    }

    @Override
    public void onReplyHideFailure(int replyId, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onReplyHideFailure(replyId, message);
    }

    @Override
    public void onReplyHideSuccess(Reply reply, int commentId, int postId) {
        Intrinsics.checkNotNullParameter(reply, "reply");
        this.listener.onReplyHideSuccess(reply, commentId, postId);
    }

    @Override
    public void onSendCoinsApiFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onSendCoinsApiFailure(code, message);
    }

    /**
     * This is the one override without a check, because its only argument is a primitive int that
     * cannot be null.
     */
    @Override
    public void onSendCoinsApiSuccess(int coins) {
        this.listener.onSendCoinsApiSuccess(coins);
    }

    @Override
    public void onUserBlockToCommentFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onUserBlockToCommentFailure(code, message);
    }

    @Override
    public void onUserBlockToCommentSuccess(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onUserBlockToCommentSuccess(message);
    }

    @Override
    public void onUserFollowUnfollowFailure(int code, String message, User user, String action) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(action, "action");
        this.listener.onUserFollowUnfollowFailure(code, message, user, action);
    }

    @Override
    public void onUserFollowUnfollowSuccess(int communityId, int position, User response, String status) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(status, "action");
        this.listener.onUserFollowUnfollowSuccess(communityId, position, response, status);
    }

    /**
     * The action is validated and both values go to the module. This method neither waits for nor
     * inspects the outcome; whatever the module reports arrives later through the overrides above.
     */
    public final void postLikeDislike(int postId, String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.module.postLikeDislike(postId, action);
    }
}
