/*
 * Wraps the comment, reply, like, block, hide and community-post comment calls of mApiService, and
 * reports each result through the Listener given to the constructor. Every public method follows
 * the same path: it checks ConnectivityReceiver, builds the request, runs it on the IO scheduler,
 * observes it on the main thread, and keeps the subscription in mAppDisposable. Each outcome goes
 * to one success or failure callback. Failures carry a code and message: CONNECTION_OFF when
 * offline, NO_CONTENT when the body or a needed field is missing, or whatever CallbackWrapper
 * passes to onFailure. The inherited mLanguage must be non-null before any fetch, and position
 * arguments are never sent to the server, only echoed back.
 */
package com.elsator.android.views.commentsFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.Reply
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Holds no state of its own beyond the listener. Every request reads the inherited mContext,
 * mLanguage, mApiService, mAppDisposable and user, so it depends on how BaseModule has set those.
 */
class CommentsFragmentModule (val listener:Listener):BaseModule(){

    /**
     * Every method has an empty default body, so an implementer overrides only the pairs for
     * requests it issues, and a callback left alone silently drops that result. Success callbacks
     * get either the whole parsed body or a single Comment or Reply taken from it.
     */
    interface Listener{

        //Comment Api
        fun onFetchCommentsSuccess(response: CommentReplyBody){}
        /**
         * Fired when the device is offline (CONNECTION_OFF), when a response has no body
         * (NO_CONTENT), or with any code CallbackWrapper hands to onFailure. The caller can tell
         * these apart only by the code.
         */
        fun onFetchCommentsFailure(code:Int,message:String){}

        //Reply Api
        fun onFetchRepliesSuccess(position: Int, response: CommentReplyBody){}
        /**
         * Used by fetchReplies only; the box variant has its own pair even though both hit the
         * same endpoint.
         */
        fun onFetchRepliesFailure(code:Int,message:String){}

        //Fetch Replies For Box Api
        fun onFetchRepliesForBoxSuccess(response: CommentReplyBody){}
        /**
         * Paired with onFetchRepliesForBoxSuccess, which, unlike onFetchRepliesSuccess, carries no
         * position because fetchRepliesForBox takes none.
         */
        fun onFetchRepliesForBoxFailure(code:Int,message:String){}


        //Add Comment Api
        fun onAddCommentSuccess(response: CommentReplyBody){}
        /**
         * Reached from both addComment and addCommunityComment, so a listener serving both flows
         * gets both results here and must track which request it issued.
         */
        fun onAddCommentFailure(code:Int,message:String){}

        //Add Reply Api
        fun onAddReplySuccess(position: Int, response: CommentReplyBody){}
        /**
         * Likewise shared by addReply and addCommunityPostReply; the position given to
         * onAddReplySuccess is the caller's own value echoed back.
         */
        fun onAddReplyFailure(code:Int,message:String){}

        //Like Api
        fun onLikeDislikeSuccess(comment: Comment){}
        /**
         * Used by both likeDislikeComment and communityLikeDislikeComment; the success side gets
         * only the updated Comment, not the surrounding body.
         */
        fun onLikeDislikeFailure(code:Int,message:String){}

        //Like Reply Api
        fun onLikeDislikeReplySuccess(pos: Int,childPos: Int,reply: Reply){}
        /**
         * Shared by likeDislikeReply and communityLikeDislikeReply. onLikeDislikeReplySuccess
         * echoes pos and childPos so the caller can find the reply inside its parent comment's
         * list.
         */
        fun onLikeDislikeReplyFailure(code:Int,message:String){}

        //BlockUser To Comment Api
        fun onUserBlockToCommentSuccess(message: String){}
        /**
         * Success here carries only the message string from BasicResponse, not any user or comment
         * object.
         */
        fun onUserBlockToCommentFailure(code:Int,message:String){}

        //Series Comment Api
        fun onFetchSeriesCommentsSuccess(response: CommentReplyBody){}
        /**
         * The series comment list is paged by a time cursor rather than a page number, so this
         * pair answers a differently shaped request than the onFetchComments pair.
         */
        fun onFetchSeriesCommentsFailure(code:Int,message:String){}

        //Fetch Series Replies For Box Api
        fun onFetchSeriesCommentRepliesForBoxSuccess(response: CommentReplyBody){}
        fun onFetchSeriesCommentRepliesForBoxFailure(code:Int,message:String){}

        //Fetch Series Comment Replies Api
        fun onFetchSeriesCommentRepliesSuccess(pos: Int,response: CommentReplyBody){}
        /**
         * Paired with onFetchSeriesCommentRepliesSuccess, which echoes the pos given to
         * fetchSeriesCommentReplies.
         */
        fun onFetchSeriesCommentRepliesFailure(code:Int,message:String){}

        //Add Series Comment Api
        fun onAddSeriesCommentSuccess(response: CommentReplyBody){}
        fun onAddSeriesCommentFailure(code:Int,message:String){}

        //Add Series Comment Reply Api
        fun onAddSeriesCommentReplySuccess(pos: Int,response: CommentReplyBody){}
        /**
         * Failure side of addSeriesCommentReply; its success callback echoes the pos passed in.
         */
        fun onAddSeriesCommentReplyFailure(code:Int,message:String){}

        //Like Api for Series Comment
        fun onSeriesLikeDislikeSuccess(comment: Comment){}
        fun onSeriesLikeDislikeFailure(code:Int,message:String){}

        //Like Reply Api for Series Comment Reply
        fun onLikeDislikeSeriesCommentReplySuccess(pos: Int,childPos: Int,reply:Reply){}
        /**
         * Failure side of likeDislikeSeriesCommentReply; its success callback echoes both
         * positions along with the Reply taken from the body.
         */
        fun onLikeDislikeSeriesCommentReplyFailure(code:Int,message:String){}

        //Hide Comment Api
        fun onCommentHideSuccess(response: Comment,pos: Int){}
        /**
         * Success hands back the Comment returned by the server together with the caller's pos.
         */
        fun onCommentHideFailure(code:Int,message:String){}

        //Hide Reply Api
        fun onReplyHideSuccess(response: Reply,pos:Int,childPos:Int){}
        /**
         * Success delivers the Reply first and then the parent and child positions, an argument
         * order different from the like-reply callbacks.
         */
        fun onReplyHideFailure(code:Int,message:String){}

        //CommunityPostComments Api
        fun onCommunityPostCommentsAPISuccess(response: CommunityPostApiResponse){}
        /**
         * Unlike the other pairs, success carries a CommunityPostApiResponse rather than a
         * CommentReplyBody.
         */
        fun onCommunityPostCommentsAPIFailure(code:Int,message:String){}

    }

    /**
     * Loads one page of comments for the item named by cuSlug. The field map holds "lang" from
     * mLanguage and "page" as the decimal string of pageNo; for example, pageNo 3 gives page="3".
     * The result goes to the onFetchComments pair.
     */
    fun fetchComments(cuSlug:String,pageNo:Int){
        // The offline check runs before any request is built. When it fails, no call is made and
        // the failure callback runs synchronously on the caller's thread, before this method
        // returns.
        if(ConnectivityReceiver.isConnected(mContext)){
            val fields = HashMap<String,String>()
            // The !! throws NullPointerException if mLanguage is null, so that error surfaces to
            // the caller instead of reaching the failure callback.
            fields["lang"] = mLanguage!!
            fields["page"] = pageNo.toString()

            // subscribeOn moves the network call to the RxJava IO scheduler, and observeOn
            // delivers onSuccess and onFailure on the Android main thread, so listener callbacks
            // may touch views. The returned subscription is kept in mAppDisposable with the
            // module's other subscriptions.
            mAppDisposable.add(mApiService.fetchComments(cuSlug,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    // A Retrofit Response can carry a null body, for instance on a non-2xx status
                    // or an empty reply. That case is reported as NO_CONTENT rather than passing
                    // null to a listener that expects a non-null body.
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onFetchCommentsSuccess(response.body()!!)
                        } else {
                            listener.onFetchCommentsFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    // Receives whatever code and message CallbackWrapper derives from an error and
                    // forwards them unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onFetchCommentsFailure(code,message)
                    }

                })
            )
        }
        else {
            // The offline code and message come from HTTPStatus locally; no server response exists
            // in this branch.
            listener.onFetchCommentsFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads one page of replies under commentId. pos is never sent; the callback captures it and
     * hands it back in onFetchRepliesSuccess, so the caller knows which comment row the replies
     * belong to.
     */
    fun fetchReplies(pos: Int, commentId:Int,page:Int){
        if(ConnectivityReceiver.isConnected(mContext)){
            val fields = HashMap<String,String>()
            fields["lang"] = mLanguage!!
            fields["page"] = page.toString()

            mAppDisposable.add(mApiService.fetchReplies(commentId,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onFetchRepliesSuccess(pos, response.body()!!)
                        } else {
                            listener.onFetchRepliesFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onFetchRepliesFailure(code,message)
                    }

                })
            )
        }
        else {
            listener.onFetchRepliesFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Calls the same fetchReplies service method with the same lang and page fields as
     * fetchReplies. It differs only in reporting through the ForBox pair and carrying no position.
     */
    fun fetchRepliesForBox(commentId:Int,page:Int){
        if(ConnectivityReceiver.isConnected(mContext)){
            val fields = HashMap<String,String>()
            fields["lang"] = mLanguage!!
            fields["page"] = page.toString()

            mAppDisposable.add(mApiService.fetchReplies(commentId,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onFetchRepliesForBoxSuccess(response.body()!!)
                        } else {
                            listener.onFetchRepliesForBoxFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onFetchRepliesForBoxFailure(code,message)
                    }

                })
            )
        }
        else {
            listener.onFetchRepliesForBoxFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Posts text as a new comment on the item named by slug. No language field is sent, so this
     * call does not touch mLanguage, and the full returned body goes to onAddCommentSuccess.
     */
    fun addComment(text: String, slug: String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.addComment(text,slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onAddCommentSuccess(response.body()!!)
                        } else {
                            listener.onAddCommentFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAddCommentFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onAddCommentFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    fun addReply(pos: Int,text:String,commentId:Int){
        if(ConnectivityReceiver.isConnected(mContext)){

            // The service method addReply takes text before commentId; keep that order when
            // editing, since addSeriesCommentReply takes them the other way round.
            mAppDisposable.add(mApiService.addReply(text,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onAddReplySuccess(pos, response.body()!!)
                        } else {
                            listener.onAddReplyFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAddReplyFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onAddReplyFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Wraps the caller's action string in a LikeDislikeRequestBody and sends it to the community
     * endpoint for commentId. The string is passed through unchecked, so the caller decides which
     * value means like or dislike.
     */
    fun communityLikeDislikeComment(commentId: Int, action:String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.communityLikeDislikeComment(commentId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        // Success needs the comment field itself, not just a body. A parsed body
                        // whose comment is null is reported as NO_CONTENT.
                        if (response.body()?.comment != null) {
                            listener.onLikeDislikeSuccess(response.body()?.comment!!)
                        } else {
                            listener.onLikeDislikeFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onLikeDislikeFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onLikeDislikeFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Community counterpart of likeDislikeReply, differing only in the service method called. Both
     * report through the onLikeDislikeReply pair, so the listener cannot tell which endpoint
     * answered. commentId is what goes to the server, while pos and childPos only travel back with
     * the result.
     */
    fun communityLikeDislikeReply(pos: Int, childPos: Int,commentId: Int, action:String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.communityLikeDislikeReply(commentId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        // Here the reply field must be present; a body without it, or no body at
                        // all, becomes NO_CONTENT.
                        if (response.body()?.reply != null) {
                            listener.onLikeDislikeReplySuccess(pos, childPos, response.body()?.reply!!)
                        } else {
                            listener.onLikeDislikeReplyFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onLikeDislikeReplyFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onLikeDislikeReplyFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Sends the like or dislike action for the reply identified by commentId. On success it echoes
     * pos and childPos through onLikeDislikeReplySuccess together with the updated Reply from the
     * body.
     */
    fun likeDislikeReply(pos: Int, childPos: Int,commentId: Int, action:String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.likeDislikeReply(commentId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body()?.reply != null) {
                            listener.onLikeDislikeReplySuccess(pos, childPos, response.body()?.reply!!)
                        } else {
                            listener.onLikeDislikeReplyFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onLikeDislikeReplyFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onLikeDislikeReplyFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Likes or dislikes a comment through the non-community service method. The updated Comment
     * from the body goes to onLikeDislikeSuccess, the same callback communityLikeDislikeComment
     * uses.
     */
    fun likeDislikeComment(commentId: Int, action:String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.likeDislikeComment(commentId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body()?.comment != null) {
                            listener.onLikeDislikeSuccess(response.body()?.comment!!)
                        } else {
                            listener.onLikeDislikeFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onLikeDislikeFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onLikeDislikeFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Sends a block request for userId, with an action chosen from the current user's role, and
     * reports the server's message string.
     */
    fun blockUserToComment(userId:Int,contentId:Int,commentId:Int){

        if(ConnectivityReceiver.isConnected(mContext)){

            // The inherited user decides the scope. isAdmin true gives "block_all_comment". False,
            // a null user or a null flag gives "block_comment", because comparing with true treats
            // null as not equal.
            val action = if(user?.isAdmin == true) {
                "block_all_comment"
            } else {
                "block_comment"
            }

            // The block action travels in LikeDislikeRequestBody, the same wrapper used for likes
            // and hides. The response is parsed as BasicResponse rather than CommentReplyBody.
            mAppDisposable.add(mApiService.blockUserToComment(userId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>(){
                    override fun onSuccess(response: Response<BasicResponse>) {
                        // Success needs a non-null message in the body; a body without one is
                        // turned into NO_CONTENT.
                        if (response.body()?.message != null) {
                            listener.onUserBlockToCommentSuccess(response.body()?.message!!)
                        } else {
                            listener.onUserBlockToCommentFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onUserBlockToCommentFailure(code, message)
                    }

                })
            )
        }
        else {
            listener.onUserBlockToCommentFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads series comments using a time cursor instead of a page number. A null lastCommentTime
     * sends only "lang". A value such as "t" adds last_comment_time="t" unchanged beside lang.
     */
    fun fetchSeriesComments(slug:String, lastCommentTime:String?){
        if(ConnectivityReceiver.isConnected(mContext)){

            val header = HashMap<String,String>()
            header["lang"] = mLanguage!!
            // The key is left out only for null; an empty string is still sent as given, so
            // callers wanting no cursor must pass null.
            if(lastCommentTime!=null){
                header["last_comment_time"] = lastCommentTime
            }

            mAppDisposable.add(mApiService.fetchSeriesComments(slug, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onFetchSeriesCommentsSuccess(response.body()!!)
                        } else {
                            listener.onFetchSeriesCommentsFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onFetchSeriesCommentsFailure(code, message)
                    }

                })
            )
        }
        else {
            listener.onFetchSeriesCommentsFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads a page of replies for a series comment, with fields built as in fetchReplies, and
     * echoes pos in onFetchSeriesCommentRepliesSuccess.
     */
    fun fetchSeriesCommentReplies(pos:Int,commentId:Int,pageNo:Int){
        if(ConnectivityReceiver.isConnected(mContext)){
            val fields = HashMap<String,String>()
            fields["lang"] = mLanguage!!
            fields["page"] = pageNo.toString()

            mAppDisposable.add(mApiService.fetchSeriesCommentReplies(commentId,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onFetchSeriesCommentRepliesSuccess(pos, response.body()!!)
                        } else {
                            listener.onFetchSeriesCommentRepliesFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onFetchSeriesCommentRepliesFailure(code, message)
                    }

                })
            )
        }
        else {
            listener.onFetchSeriesCommentRepliesFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Same service method and fields as fetchSeriesCommentReplies, but reports through the ForBox
     * pair and carries no position.
     */
    fun fetchSeriesCommentRepliesForBox(commentId:Int,pageNo:Int){
        if(ConnectivityReceiver.isConnected(mContext)){
            val fields = HashMap<String,String>()
            fields["lang"] = mLanguage!!
            fields["page"] = pageNo.toString()

            mAppDisposable.add(mApiService.fetchSeriesCommentReplies(commentId,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onFetchSeriesCommentRepliesForBoxSuccess(response.body()!!)
                        } else {
                            listener.onFetchSeriesCommentRepliesForBoxFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onFetchSeriesCommentRepliesForBoxFailure(code, message)
                    }

                })
            )
        }
        else {
            listener.onFetchSeriesCommentRepliesForBoxFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Series counterpart of addComment: posts text under slug and reports through its own
     * onAddSeriesComment pair. It sends no language field.
     */
    fun addSeriesComment(text: String, slug: String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.addSeriesComment(text,slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onAddSeriesCommentSuccess(response.body()!!)
                        } else {
                            listener.onAddSeriesCommentFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAddSeriesCommentFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onAddSeriesCommentFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    fun addSeriesCommentReply(pos: Int,text:String,commentId:Int){
        if(ConnectivityReceiver.isConnected(mContext)){

            // addSeriesCommentReply on the service takes commentId first and text second, the
            // reverse of addReply and addCommunityPostReply.
            mAppDisposable.add(mApiService.addSeriesCommentReply(commentId,text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onAddSeriesCommentReplySuccess(pos, response.body()!!)
                        } else {
                            listener.onAddSeriesCommentReplyFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAddSeriesCommentReplyFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onAddSeriesCommentReplyFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Series counterpart of likeDislikeComment. Success needs the comment field and is reported
     * through onSeriesLikeDislikeSuccess rather than onLikeDislikeSuccess.
     */
    fun likeDislikeSeriesComment(commentId: Int, action:String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.likeDislikeSeriesComment(commentId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body()?.comment != null) {
                            listener.onSeriesLikeDislikeSuccess(response.body()?.comment!!)
                        } else {
                            listener.onSeriesLikeDislikeFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSeriesLikeDislikeFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onSeriesLikeDislikeFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Series counterpart of likeDislikeReply with its own callback pair; pos and childPos are
     * echoed with the Reply on success.
     */
    fun likeDislikeSeriesCommentReply(pos: Int, childPos: Int,commentId: Int, action:String){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.likeDislikeSeriesCommentReply(commentId, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body()?.reply != null) {
                            listener.onLikeDislikeSeriesCommentReplySuccess(pos, childPos, response.body()?.reply!!)
                        } else {
                            listener.onLikeDislikeSeriesCommentReplyFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onLikeDislikeSeriesCommentReplyFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onLikeDislikeSeriesCommentReplyFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Hides a comment by sending the fixed action "hidden". pos is only echoed back to
     * onCommentHideSuccess, after the comment the server returns.
     */
    fun hideComment(commentId: Int,pos:Int){
        if(ConnectivityReceiver.isConnected(mContext)){

            // Reuses LikeDislikeRequestBody through its named action argument, so the request body
            // has the same shape as a like request but a fixed value.
            mAppDisposable.add(mApiService.hideComment(commentId, LikeDislikeRequestBody(action = "hidden"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        // As with the like calls, success depends on the comment field; a body
                        // lacking it is reported as NO_CONTENT.
                        if (response.body()?.comment != null) {
                            listener.onCommentHideSuccess(response.body()?.comment!!,pos)
                        } else {
                            listener.onCommentHideFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCommentHideFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onCommentHideFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Hides the reply with replyId using the same fixed "hidden" action. parentPos and childPos
     * never go to the server; they come back after the Reply in onReplyHideSuccess.
     */
    fun hideReply(replyId: Int,parentPos:Int,childPos:Int){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.hideReply(replyId, LikeDislikeRequestBody(action = "hidden"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body()?.reply != null) {
                            // Success requires the reply field, not the comment field, since the
                            // hidden item is a reply.
                            listener.onReplyHideSuccess(response.body()?.reply!!,parentPos, childPos)
                        } else {
                            listener.onReplyHideFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onReplyHideFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onReplyHideFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads one page of community post comments for postId, with lang and page built as in
     * fetchComments. The result is parsed as CommunityPostApiResponse instead of CommentReplyBody.
     */
    fun fetchCommunityPostComments(postId:Int,pageNo:Int){
        if(ConnectivityReceiver.isConnected(mContext)){
            val header = HashMap<String,String>()
            header["lang"] = mLanguage!!
            header["page"] = pageNo.toString()
            mAppDisposable.add(mApiService.fetchCommunityPostComments(postId,header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>(){
                    override fun onSuccess(response: Response<CommunityPostApiResponse>) {
                        if (response.body() != null) {
                            listener.onCommunityPostCommentsAPISuccess(response.body()!!)
                        } else {
                            listener.onCommunityPostCommentsAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCommunityPostCommentsAPIFailure(code, message)
                    }

                })
            )
        }
        else {
            listener.onCommunityPostCommentsAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Posts a community comment for postId but reports through the shared onAddComment pair, so in
     * the listener its results look the same as addComment's.
     */
    fun addCommunityComment(text: String, postId: Int){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.addCommunityComment(text,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onAddCommentSuccess(response.body()!!)
                        } else {
                            listener.onAddCommentFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAddCommentFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onAddCommentFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Posts a reply under commentId on a community post. Like addReply, it reports through the
     * shared onAddReply pair with pos echoed back.
     */
    fun addCommunityPostReply(pos: Int,text:String,commentId:Int){
        if(ConnectivityReceiver.isConnected(mContext)){

            mAppDisposable.add(mApiService.addCommunityPostReply(text,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommentReplyBody>>(){
                    override fun onSuccess(response: Response<CommentReplyBody>) {
                        if (response.body() != null) {
                            listener.onAddReplySuccess(pos, response.body()!!)
                        } else {
                            listener.onAddReplyFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAddReplyFailure(code, message)
                    }

                })
            )
        }
        else{
            listener.onAddReplyFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

}
