/*
 * Bridges a screen to CreateQNAModule by passing each call on to the module and relaying the
 * module's results, which come back to this view model as its Listener, to the activity.
 */
package com.elsator.android.views.createQnA

import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.data.model.PreassignedURLApiResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel
import java.io.File

class CreateQNAViewModel(activity: BaseActivity) : BaseViewModel(), CreateQNAModule.Listener {

    private val module = CreateQNAModule(this)
    /**
     * The activity must implement CreateQNAModule.Listener, or this cast throws ClassCastException
     * when the view model is built.
     */
    private val listener = activity as CreateQNAModule.Listener


    fun postCommunity(
        body: String,
        communitySlug: String,
        parentSlug: String?,
        image: File? = null,
        tag: String? = null
    ) {
        // position is never passed, so it stays null.
        module.postCommunity(body, communitySlug, parentSlug, image, tag = tag)
    }

    /**
     * This overload is chosen when the first argument is an Int; it edits post id instead of
     * creating one and sends no channel slug.
     */
    fun postCommunity(
        id : Int,
        body: String,
        parentSlug: String?,
        image: File? = null,
        tag: String? = null
    ) {
        module.postEditCommunity(id, body, parentSlug,  image,  tag = tag)
    }


    fun getVideoUploadKey(){
        module.getVideoUploadKey()
    }

    override fun onPostApiSuccess(response: PostCreateResponse) {
        listener.onPostApiSuccess(response)
    }

    override fun onPostApiFailure(code: Int, message: String) {
        listener.onPostApiFailure(code, message)
    }

    override fun onGetVideoUploadKeySuccess(response: PreassignedURLApiResponse) {
        listener.onGetVideoUploadKeySuccess(response)
    }

    override fun onGetVideoUploadKeyFailure(code: Int, message: String) {
        listener.onGetVideoUploadKeyFailure(code, message)
    }



}
