/*
 * Turns results from chat form work into updates on the owning ChatFormFragment, with the branch
 * fixed by the type given at construction. Type 0 attaches uploaded files to a form input, 1 shows
 * a field error, 2 follows a request through its loading, success and error states, and any other
 * value forwards one action to the host. Each branch casts data to the shape it expects, so a
 * caller's type and data must match or the cast throws.
 */
package app.chat.ui2

import app.chat.model3.ChatBaseAction
import app.chat.model3.DynamicRequestResponse
import app.chat.model3.ResultStatus
import app.chat.model4.RequestAction
import app.chat.ui3.ChatUiUtils
import app.upload.UploadFileInfo
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity

class ChatLambda(private val type: Int, private val owner: ChatFormFragment) : Function1<Any?, Unit> {
    override operator fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val pair = data as Pair<String, List<UploadFileInfo>>
                // Without a context the input is still updated, but with an empty attachment list.
                val attachments = owner.context?.let {
                    createAttachments(
                        it,
                        pair.second,
                        -1,
                        null
                    )
                } ?: arrayListOf()
                owner.formView?.updateFiles(
                    inputId = pair.first,
                    files = attachments
                )
            }
            1 -> {
                val message = data as String
                owner.updateFieldError(message)
            }
            2 -> {
                // A null RequestAction, or one without a response, matches no status and is
                // ignored.
                val dataModel = data as RequestAction?
                when(dataModel?.actionResponse?.status){
                    ResultStatus.LOADING -> {
                    // Only the loading state shows the button's loader; every other handled status hides it.
                    owner.bottomButton?.runWhenLaidOut(true)
                }
                    ResultStatus.SUCCESS -> {
                        owner.bottomButton?.runWhenLaidOut(false)
                    // The host and the weakly held activity are checked separately, so when both
                    // are set each one receives the session and actions.
                    if(owner.host!=null){
                        val dynamicRequestResponse = dataModel?.actionResponse?.data as DynamicRequestResponse?
                        (owner.host as ChatSDKMainActivity).onActionableResult(
                            dynamicRequestResponse?.session, dynamicRequestResponse?.actions,
                            isLoading = false
                        )
                    }
                    if(owner.weakRef!=null && owner.weakRef?.get()!=null) {
                        val dynamicRequestResponse = dataModel?.actionResponse?.data as DynamicRequestResponse?
                        (owner.weakRef?.get() as? ChatSDKMainActivity)?.onActionableResult(
                            dynamicRequestResponse?.session,
                            dynamicRequestResponse?.actions,
                            false
                        )
                    }
                }

                ResultStatus.ERROR -> {
                    owner.bottomButton?.runWhenLaidOut(false)
                    val msg = ResourceUtils.getString(R.string.oops_something_went_wrong)
                    ChatUiUtils.showFragmentToast(owner, msg)
                }
                    // A logout error is handled like any other error here: the loader is hidden
                    // and the generic toast is shown.
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        owner.bottomButton?.runWhenLaidOut(false)
                        val s = ResourceUtils.getString(R.string.oops_something_went_wrong)
                        ChatUiUtils.showFragmentToast(owner, s)
                    }
                    else -> {}
                }
            }
            else -> {
                val actionState = data as ChatBaseAction
                val actions =
                    owner.viewModel?.run {
                        val collected = ArrayList<ChatBaseAction>()
                        // Form input fields are walked, but none of them is collected as an action.
                        formController.repo.items?.forEach { item -> item.inputFields?.forEach { } }
                        // The copy is mutable so the action can be appended; since nothing is
                        // collected, the list sent on is just [actionState], and the final true
                        // marks the hand-off as loading, unlike the false sent on success.
                        collected.toMutableList()
                    } ?: arrayListOf<ChatBaseAction>()
                actions.add(actionState)
                (owner.host as? ChatSDKMainActivity)?.onActionableResult(null, actions, true)
            }
        }
    }

}
