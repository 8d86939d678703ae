/*
 * Sends the community-post screen's network requests and reports each outcome to a single
 * Listener: liking or disliking posts, comments and replies, hiding comments and replies, blocking
 * a user from commenting, following or unfollowing a user, paging replies and comments, and
 * building a link preview. Every request method first checks connectivity; when offline it calls
 * the matching failure callback with CONNECTION_OFF and sends nothing. When online it builds an Rx
 * chain from the inherited API service and wraps the response in a CallbackWrapper. That wrapper's
 * onSuccess either forwards the expected object or reports NO_CONTENT. The observer is then added
 * to the inherited AppDisposable. List positions the caller passes in are not sent to the server
 * but are captured and echoed back on success, so the caller can find the item to update.
 */
package com.elsator.android.views.communityPostInfo;

import android.content.Context;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.Comment;
import com.elsator.android.data.model.CommentReplyBody;
import com.elsator.android.data.model.CommunityPost;
import com.elsator.android.data.model.CommunityPostApiResponse;
import com.elsator.android.data.model.FollowUnfollowResponse;
import com.elsator.android.data.model.LikeDislikeRequestBody;
import com.elsator.android.data.model.Reply;
import com.elsator.android.data.model.User;
import com.elsator.android.manager.OpenGraphParserTask;
import app.openGraph.OpenGraphResult;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The context, API service, language and disposable container used throughout are reached through
 * inherited getters from BaseModule; nothing here creates or releases them.
 */
public final class CommunityPostInfoModule extends BaseModule {

    /**
     * Receives the results of every request method except fetchLinkPreviewData, which takes its
     * own callback; assigned once in the constructor and never replaced.
     */
    private final Listener listener;

    public final Listener getListener() {
        return this.listener;
    }

    /**
     * The null check throws on a null listener, so every later call through the field can rely on
     * it being present.
     */
    public CommunityPostInfoModule(@NotNull Listener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * The action string is sent unchanged inside a LikeDislikeRequestBody for post id. Success
     * needs both a body and a post in it; the updated post is delivered with the original action.
     * Every failure path passes id and action back, so the caller can tell which post and which
     * action did not go through.
     */
    public final void postLikeDislike(final int id, @NotNull final String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // When offline, the failure callback runs at once on the calling thread; online results
        // arrive later through the main-thread observer.
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable appDisposable = getMAppDisposable();
            // Work is subscribed on Schedulers.io() but observed on the Android main thread, so every
            // Listener callback below runs on the main thread.
            DisposableObserver observer = getMApiService().postLikeDislike(id, new LikeDislikeRequestBody(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommunityPostApiResponse>>() {
                @Override
                public void onSuccess(@NotNull Response<CommunityPostApiResponse> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (t.body() != null && t.body().getPost() != null) {
                        Listener moduleListener = listener;
                        CommunityPost post = t.body().getPost();
                        Intrinsics.checkNotNull(post);
                        moduleListener.onPostLikeDislikeSuccess(post, action);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onPostLikeDislikeFailure(code, message, id, action);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    // The code and message come straight from CallbackWrapper's failure handling;
                    // this module adds only the id and action.
                    listener.onPostLikeDislikeFailure(code, message, id, action);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun postLikeDislike(id:I…, action)\n        }\n    }");
            // The observer is kept in the shared AppDisposable alongside the module's other
            // requests rather than being held by this method.
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onPostLikeDislikeFailure(code, message, id, action);
        }

    }

    /**
     * Here id is a comment id sent to the comment endpoint. Unlike the post variant, the callbacks
     * carry neither the id nor the action: success delivers only the updated Comment, and failure
     * only a code and message.
     */
    public final void likeDislikeComment(int id, @NotNull final String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().communityLikeDislikeComment(id, new LikeDislikeRequestBody(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommentReplyBody>>() {
                @Override
                public void onSuccess(@NotNull Response<CommentReplyBody> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // Success requires a comment in the body; a body holding only a reply still
                    // goes to the NO_CONTENT failure.
                    if (t.body() != null && t.body().getComment() != null) {
                        Listener moduleListener = listener;
                        Comment comment = t.body().getComment();
                        Intrinsics.checkNotNull(comment);
                        moduleListener.onLikeDislikeSuccess(comment);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onLikeDislikeFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onLikeDislikeFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun likeDislikeComment(c….message)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onLikeDislikeFailure(code, message);
        }

    }

    /**
     * Only replyId and action reach the server. The pos and childPos arguments are captured so
     * success can say where the reply sits, for example pos 3 and childPos 0 for the first reply
     * under the fourth comment. The failure callbacks do not receive them.
     */
    public final void likeDislikeReply(final int pos, final int childPos, int replyId, @NotNull final String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().communityLikeDislikeReply(replyId, new LikeDislikeRequestBody(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommentReplyBody>>() {
                @Override
                public void onSuccess(@NotNull Response<CommentReplyBody> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (t.body() != null && t.body().getReply() != null) {
                        Listener moduleListener = listener;
                        // The positions are copied from the captured finals at response time; if
                        // the list changed while the request was in flight, they may no longer
                        // match the item.
                        int parentPos = pos;
                        int replyPos = childPos;
                        Reply reply = t.body().getReply();
                        Intrinsics.checkNotNull(reply);
                        moduleListener.onLikeDislikeReplySuccess(parentPos, replyPos, reply);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onLikeDislikeReplyFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onLikeDislikeReplyFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun likeDislikeReply(pos….message)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onLikeDislikeReplyFailure(code, message);
        }

    }

    /**
     * Hiding reuses LikeDislikeRequestBody with the fixed action "hidden" on the hide endpoint.
     * The pos value is not sent and is returned with the updated comment on success.
     */
    public final void hideComment(int commentId, final int pos) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().hideComment(commentId, new LikeDislikeRequestBody("hidden")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommentReplyBody>>() {
                @Override
                public void onSuccess(@NotNull Response<CommentReplyBody> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // The body must contain a comment; otherwise the caller receives NO_CONTENT
                    // and no position.
                    if (t.body() != null && t.body().getComment() != null) {
                        Listener moduleListener = listener;
                        Comment comment = t.body().getComment();
                        Intrinsics.checkNotNull(comment);
                        moduleListener.onCommentHideSuccess(comment, pos);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onCommentHideFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onCommentHideFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun hideComment(commentI….message)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onCommentHideFailure(code, message);
        }

    }

    /**
     * Same flow as hideComment but for a reply. The fixed "hidden" action is sent for replyId, and
     * parentPos and childPos come back with the updated reply on success only.
     */
    public final void hideReply(int replyId, final int parentPos, final int childPos) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().hideReply(replyId, new LikeDislikeRequestBody("hidden")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommentReplyBody>>() {
                @Override
                public void onSuccess(@NotNull Response<CommentReplyBody> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (t.body() != null && t.body().getReply() != null) {
                        Listener moduleListener = listener;
                        Reply reply = t.body().getReply();
                        Intrinsics.checkNotNull(reply);
                        moduleListener.onReplyHideSuccess(reply, parentPos, childPos);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onReplyHideFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onReplyHideFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun hideReply(replyId:In….message)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onReplyHideFailure(code, message);
        }

    }

    /**
     * The request carries only userId and an action chosen from the signed-in user's admin flag;
     * postId and pos do not appear in the request or in either callback.
     */
    public final void blockUserToComment(int userId, final int postId, final int pos) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            // Reads the stored user; a missing user falls through to the non-admin default below.
            User currentUser = SharedPreferenceManager.INSTANCE.getUser();
            boolean isAdmin;
            boolean adminValue;
            // The labelled block gives adminValue exactly one assignment: break skips the false
            // default only when both the user and its isAdmin value are non-null. A null user or a
            // null isAdmin therefore both lead to block_comment.
            resolveAdmin:
            {
                if (currentUser != null) {
                    Boolean admin = currentUser.isAdmin();
                    if (admin != null) {
                        adminValue = admin;
                        break resolveAdmin;
                    }
                }

                adminValue = false;
            }

            isAdmin = adminValue;
            // admins block the user from commenting everywhere, others only here
            String actionParam = isAdmin ? "block_all_comment" : "block_comment";
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().blockUserToComment(userId, new LikeDislikeRequestBody(actionParam)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<BasicResponse>>() {
                @Override
                public void onSuccess(@NotNull Response<BasicResponse> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    BasicResponse body = t.body();
                    // Success is defined by a non-null message in the body, and that message is
                    // the only payload passed on. A body with a null message, or no body at all,
                    // is reported as NO_CONTENT.
                    if ((body != null ? body.getMessage() : null) != null) {
                        Listener moduleListener = listener;
                        BasicResponse responseBody = t.body();
                        // The body is read a second time here; the earlier non-null check is what
                        // makes the checkNotNull that follows hold.
                        String message = responseBody != null ? responseBody.getMessage() : null;
                        Intrinsics.checkNotNull(message);

                        moduleListener.onUserBlockToCommentSuccess(message);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onUserBlockToCommentFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onUserBlockToCommentFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun blockUserToComment(u….message)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onUserBlockToCommentFailure(code, message);
        }

    }

    /**
     * Sends usr's id and the action string directly, with no request body object. On success it
     * also updates the stored following count before notifying the listener. Every failure path
     * hands back the original usr and action rather than anything from the server.
     */
    public final void followUnfollowUser(final int pos, final int postId, @NotNull final User usr, @NotNull final String action) {
        Intrinsics.checkNotNullParameter(usr, "usr");
        Intrinsics.checkNotNullParameter(action, "action");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().followUnfollowUser(usr.getId(), action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<FollowUnfollowResponse>>() {
                @Override
                public void onSuccess(@NotNull Response<FollowUnfollowResponse> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // A null body skips the count update and storage entirely and goes straight to
                    // NO_CONTENT.
                    if (t.body() != null) {
                        FollowUnfollowResponse response = t.body();
                        // A missing response or count becomes 0. The value written below is also
                        // clamped at zero, so a count of -2 is stored as 0 and a count of 7 is
                        // stored as 7.
                        int nFollowing = response != null && response.getNFollowing() != null ? response.getNFollowing() : 0;
                        // The count is written into the user returned by getUser(); if that is
                        // null, nothing is updated.
                        User currentUser
                                = getUser();
                        if (currentUser != null) {
                            currentUser.setNFollowing(nFollowing >= 0 ? nFollowing : 0);
                        }

                        // A second getUser() result is what gets persisted through
                        // SharedPreferenceManager. This persists even when the listener is later
                        // told the call failed because no followed user came back.
                        User savedUser = getUser();
                        if (savedUser != null) {
                            SharedPreferenceManager.INSTANCE.setUser(savedUser);
                        }

                        Listener moduleListener = listener;
                        int itemPos = pos;
                        int itemPostId = postId;
                        FollowUnfollowResponse responseBody = t.body();
                        // The success callback receives the user object from the server response,
                        // not the usr argument, so it reflects the server's view after the action.
                        User followedUser = responseBody != null ? responseBody.getUser() : null;
                        // The body must carry the followed user. Otherwise NO_CONTENT is
                        // reported, after the new following count has already been saved.
                        if (followedUser == null) {
                            moduleListener.onUserFollowUnfollowFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage(), usr, action);
                            return;
                        }

                        moduleListener.onUserFollowUnfollowSuccess(itemPos, itemPostId, followedUser, action);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onUserFollowUnfollowFailure(code, message, usr, action);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onUserFollowUnfollowFailure(code, message, usr, action);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun followUnfollowUser(p…, action)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onUserFollowUnfollowFailure(code, message, usr, action);
        }

    }

    /**
     * Requests one page of replies for commentId, with the current language and the page number as
     * string query parameters; page 2 becomes "2". The pos value is not sent and is returned with
     * the whole response body.
     */
    public final void fetchReplies(final int pos, int commentId, int page) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            String language = this.getMLanguage();
            // A null language throws here, before any request is built or any callback runs.
            Intrinsics.checkNotNull(language);
            params.put("lang", language);
            params.put("page", String.valueOf(page));
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().fetchReplies(commentId, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommentReplyBody>>() {
                @Override
                public void onSuccess(@NotNull Response<CommentReplyBody> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // Only a non-null body is required; its contents are not inspected, so an
                    // empty reply page is still delivered as success.
                    if (t.body() != null) {
                        Listener moduleListener = listener;
                        int itemPos = pos;
                        CommentReplyBody body = t.body();
                        Intrinsics.checkNotNull(body);

                        moduleListener.onFetchRepliesSuccess(itemPos, body);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onFetchRepliesFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onFetchRepliesFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun fetchReplies(pos:Int….message)\n        }\n    }");
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onFetchRepliesFailure(code, message);
        }

    }

    /**
     * The callback parameter shadows the listener field, so results go only to the function the
     * caller passed in. Only the first link found in input is previewed. When offline, or when no
     * usable link is found, the function is never invoked and no failure is reported.
     */
    public final void fetchLinkPreviewData(@NotNull String input, @NotNull final Function1<? super OpenGraphResult, Unit> listener) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            ArrayList<String> links = CommonUtil.INSTANCE.getLinksFromText(input);
            // The size test keeps get(0) in range; the second test rejects a first entry with
            // empty text.
            if (links.size() > 0 && CommonUtil.INSTANCE.textIsNotEmpty(links.get(0))) {
                AppDisposable appDisposable = getMAppDisposable();
                Context context = getMContext();
                Object firstLink = links.get(0);
                Intrinsics.checkNotNullExpressionValue(firstLink, "links[0]");
                // The parser task is given the module context and the first link. The value
                // returned by its callable is added to the shared disposable, like the Rx
                // observers above.
                appDisposable.add((new OpenGraphParserTask(context, (String) firstLink)).callable((Function1) (new Function1() {
                    // The untyped Function1 entry point casts its argument to OpenGraphResult and
                    // returns Unit.INSTANCE, since Function1 requires a return value. Any other
                    // argument type would fail the cast.
                    @Override
                    public Object invoke(Object result) {
                        this.invoke((OpenGraphResult) result);
                        return Unit.INSTANCE;
                    }

                    // Forwards each parsed result unchanged to the caller's function; the null
                    // check throws on a null result before forwarding.
                    public final void invoke(@NotNull OpenGraphResult it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        listener.invoke(it);
                    }
                })));
            }

        }
    }

    /**
     * Requests one page of comments for postId, using the same lang and page query parameters as
     * fetchReplies. Any non-null body is forwarded whole, and a missing body becomes NO_CONTENT.
     */
    public final void fetchCommunityPostComments(int postId, int page) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            String language = this.getMLanguage();
            Intrinsics.checkNotNull(language);
            params.put("lang", language);
            params.put("page", String.valueOf(page));
            AppDisposable appDisposable = getMAppDisposable();
            DisposableObserver observer = getMApiService().fetchCommunityPostComments(postId, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((DisposableObserver) (new CallbackWrapper<Response<CommunityPostApiResponse>>() {
                @Override
                public void onSuccess(@NotNull Response<CommunityPostApiResponse> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (t.body() != null) {
                        Listener moduleListener = listener;
                        CommunityPostApiResponse body = t.body();
                        Intrinsics.checkNotNull(body);

                        moduleListener.onCommunityPostInfoAPISuccess(body);
                    } else {
                        Listener moduleListener = listener;
                        int code = HTTPStatus.NO_CONTENT.getCode();
                        String message = HTTPStatus.NO_CONTENT.getMessage();
                        moduleListener.onCommunityPostInfoAPIFailure(code, message);
                    }

                }

                @Override
                public void onFailure(int code, @NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    listener.onCommunityPostInfoAPIFailure(code, message);
                }
            }));
            Intrinsics.checkNotNullExpressionValue(observer, "fun fetchCommunityPostCo….message)\n        }\n    }");
            // The post-level Listener callbacks are the only ones that carry the full
            // CommunityPostApiResponse, so callers read the post and its comment page from it
            // together.
            appDisposable.add((Disposable) observer);
        } else {
            Listener moduleListener = listener;
            int code = HTTPStatus.CONNECTION_OFF.getCode();
            String message = HTTPStatus.CONNECTION_OFF.getMessage();
            moduleListener.onCommunityPostInfoAPIFailure(code, message);
        }

    }

    /**
     * Callbacks are grouped in success and failure pairs per request. A failure gets one of three
     * kinds of code: the one from CallbackWrapper, NO_CONTENT when the expected object is absent,
     * or CONNECTION_OFF when the device was offline.
     */
    public interface Listener {
        void onCommentHideFailure(int code, @NotNull String message);

        void onCommentHideSuccess(@NotNull Comment comment, int pos);

        void onCommunityPostInfoAPIFailure(int code, @NotNull String message);

        /**
         * Receives the full response body from fetchCommunityPostComments unchanged.
         */
        void onCommunityPostInfoAPISuccess(CommunityPostApiResponse response);

        void onFetchRepliesFailure(int code, @NotNull String message);

        /**
         * The pos is the value given to fetchReplies, paired with the whole reply page.
         */
        void onFetchRepliesSuccess(int pos, @NotNull CommentReplyBody response);

        void onLikeDislikeFailure(int code, @NotNull String message);

        void onLikeDislikeReplyFailure(int code, @NotNull String message);

        /**
         * The pos and childPos are the values given to likeDislikeReply, returned with the
         * server's updated reply.
         */
        void onLikeDislikeReplySuccess(int pos, int childPos, @NotNull Reply reply);

        void onLikeDislikeSuccess(@NotNull Comment comment);

        /**
         * The id and action are the ones given to postLikeDislike, returned on every failure path
         * including offline.
         */
        void onPostLikeDislikeFailure(int code, @NotNull String message, int id, @NotNull String action);

        void onPostLikeDislikeSuccess(@NotNull CommunityPost post, @NotNull String action);

        void onReplyHideFailure(int code, @NotNull String message);

        /**
         * The parentPos and childPos come from hideReply; the reply is the server's updated copy.
         */
        void onReplyHideSuccess(@NotNull Reply response, int parentPos, int childPos);

        void onSendCoinsApiFailure(int code, String message);

        void onSendCoinsApiSuccess(int response);

        void onUserBlockToCommentFailure(int code, @NotNull String message);

        void onUserBlockToCommentSuccess(@NotNull String message);

        /**
         * The user here is always the usr argument of followUnfollowUser, never a server object.
         */
        void onUserFollowUnfollowFailure(int code, @NotNull String message, @NotNull User user, @NotNull String action);

        /**
         * The user here is the followed user taken from the server response body.
         */
        void onUserFollowUnfollowSuccess(int pos, int postId, @NotNull User user, @NotNull String action);

        /**
         * Static empty versions of 16 of the 20 Listener methods, each taking the listener as its
         * first argument. Each only null-checks its object parameters and does nothing else. The
         * post like/dislike and send-coins callbacks have no entry. An implementer can delegate to
         * these methods to ignore a callback, but Java does not call them automatically.
         */
        public static final class DefaultImpls {
            public static void onCommentHideSuccess(Listener listener, @NotNull Comment response, int pos) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onCommentHideFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onReplyHideSuccess(Listener listener, @NotNull Reply response, int parentPos, int childPos) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onReplyHideFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onUserBlockToCommentSuccess(Listener listener, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onUserBlockToCommentFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            /**
             * Checks only the response user and the action; pos and postId are primitives and need
             * no check.
             */
            public static void onUserFollowUnfollowSuccess(Listener listener, int pos, int postId, @NotNull User response, @NotNull String action) {
                Intrinsics.checkNotNullParameter(response, "response");
                Intrinsics.checkNotNullParameter(action, "action");
            }

            /**
             * Checks the message, user and action; an implementer that delegates here silently
             * drops the failure.
             */
            public static void onUserFollowUnfollowFailure(Listener listener, int code, @NotNull String message, @NotNull User user, @NotNull String action) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(action, "action");
            }

            public static void onFetchRepliesSuccess(Listener listener, int pos, @NotNull CommentReplyBody response) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onFetchRepliesFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onCommunityPostInfoAPISuccess(Listener listener, @NotNull CommunityPostApiResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onCommunityPostInfoAPIFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onLikeDislikeSuccess(Listener listener, @NotNull Comment comment) {
                Intrinsics.checkNotNullParameter(comment, "comment");
            }

            public static void onLikeDislikeFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onLikeDislikeReplySuccess(Listener listener, int pos, int childPos, @NotNull Reply reply) {
                Intrinsics.checkNotNullParameter(reply, "reply");
            }

            public static void onLikeDislikeReplyFailure(Listener listener, int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }
        }
    }
}
