/*
 * Reacts to values emitted for a FeedbackActivity, with routeId deciding how the untyped value is
 * read. Route 0 takes a Boolean, route 1 the result of loading the feedback form, route 2 the
 * result of submitting it, and route 3 one updated question; any other id recomputes whether
 * submit is enabled. On a successful load, route 1 stores the form's success popup in
 * activity.headerStyle, and route 2 reads it after a successful submit. If a load has not stored a
 * popup, a submit finishes straight away with the session. Values of the wrong type make the hard
 * casts throw ClassCastException.
 */
package app.chat.actions

import android.view.View
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.ui.atomiclib.atom.ZTag
import app.chat.model3.ApiResult
import app.chat.model3.CSATForm
import app.chat.model3.SessionInfo
import app.chat.model3.Feedback
import app.chat.model3.QuestionsAndTags
import app.chat.model3.ResultStatus
import app.chat.model3.SubmitCSATResponse
import app.chat.model5.RatingTagsData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.mapQuestion
import app.chat.ui2.FeedbackQuestionsView
import app.chat.ui3.ChatUiUtils
import app.zalvozo.ChatSdkInit
import app.dispatch.ActionDispatcher
import app.snippet2.PopupHelper
import app.snippet2.bindImage
import app.snippet2.bindTextData
import app.ui.label.LabelSpec
import image.model.ResolvedImageData

/**
 * Implements the function type (Any?) -> Unit so it can be passed as a plain callback; routeId is
 * fixed for the life of the instance.
 */
class FeedbackActivityObserver(private val activity: FeedbackActivity, private val routeId: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (routeId) {
            0 -> {
                val shouldShowLoadingState: Boolean = t as Boolean
                val it = shouldShowLoadingState
                if (it) {
                    // A Feedback passed in the launching intent under the "feedback" key is bound
                    // directly, without a repository request. Otherwise the form is fetched by
                    // conversation and feedback id, and nothing loads if viewModel or repository
                    // is null.
                    val feedback: Feedback? = activity.intent.getSerializableExtra("feedback") as? Feedback
                    if (feedback != null) {
                        activity.bindFeedback(feedback)
                    } else {
                        activity.viewModel?.repository?.loadFeedback(activity.conversationId, activity.feedbackId)
                    }
                } else {
                    // A false value makes the same setLoadingState(true, false) call that route 1
                    // makes for ERROR and RETRY_FAILED.
                    activity.setLoadingState(true, false)
                }
            }
            1 -> {
                val result: ApiResult<*> = t as ApiResult<*>
                val it = result
                when (it.status) {
                    ResultStatus.LOADING -> {
                        activity.setLoadingState(true, true)
                    }
                    ResultStatus.SUCCESS -> {
                        activity.setLoadingState(false, false)
                        // data must be a CSATForm or null; any other type makes this cast throw.
                        val data = (it.data as CSATForm?)
                        val feedback = (data as? CSATForm)?.feedback
                        // Stored even when null, which decides route 2's success branch: show this
                        // popup, or finish directly with the session.
                        activity.headerStyle = feedback?.submitSuccessPopup
                        // A null form, or a shouldShowCsat that is null or false, falls through to
                        // the no-feedback screen.
                        if ((data as? CSATForm)?.shouldShowCsat == true) {
                            activity.bindFeedback(feedback)
                        } else {
                            // no feedback case
                            activity.noFeedbackImage.bindImage(ResolvedImageData.factory.create(feedback?.invalidStatePopup?.image))
                            activity.noFeedbackTitle.bindTextData(
                                LabelSpec.factory.fromSource(
                                    provider = 25,
                                    textData = feedback?.invalidStatePopup?.title,
                                    colorAttr = com.elsator.android.R.attr.color_text_default
                                )
                            )
                            activity.noFeedbackMessage.bindTextData(
                                LabelSpec.factory.fromSource(
                                    provider = 13,
                                    textData = feedback?.invalidStatePopup?.message,
                                    colorAttr = com.elsator.android.R.attr.color_text_default
                                )
                            )
                            // Hides the scroll view and shows the no-feedback view in its place.
                            activity.noFeedbackView?.visibility=View.VISIBLE
                            activity.scrollView?.visibility=View.GONE
                            activity.bindTitle(feedback?.formTitle)

                            activity.submitButton?.let { button ->
                                val buttonData = feedback?.invalidStatePopup?.positiveAction
                                // Fall back to a solid, large button when no style is given
                                if (buttonData != null) {
                                    // Defaults are written into the action object itself, and only
                                    // missing values are filled. For example, type "outline" stays
                                    // as it is while a null size becomes "large".
                                    buttonData.type = buttonData.type ?: "solid"
                                    buttonData.size = buttonData.size ?: "large"
                                }
                                button.bindData(buttonData)
                            }

                            // Initial click listener
                            activity.submitButton?.setOnClickListener(FeedbackSubmitListener(activity, 1))
                        }
                    }
                    // Both failure states are handled the same way.
                    ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> activity.setLoadingState(true, false)
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        // Logout ends the screen with result code 1 for the caller.
                        activity.setResult(1)
                        activity.finish()
                    }
                }
            }
            2 -> {
                val result: ApiResult<*> = t as ApiResult<*>
                val it = result
                when (it.status) {
                    ResultStatus.LOADING -> {
                        // While the submit is in flight, the button text is cleared and clicks are
                        // ignored, so a second submit cannot start.
                        activity.progressBar?.visibility = View.VISIBLE
                        activity.submitButton?.text = ""
                        activity.submitButton?.isClickable = false
                    }
                    ResultStatus.SUCCESS -> {
                        // Show the success popup when one is set, otherwise pass the session on directly
                        val headerStyle = activity.headerStyle
                        if (headerStyle != null) {
                            val sessionInfo: SessionInfo? =
                                (it.data as SubmitCSATResponse?)?.sessionInfo
                            // A popup with no isBlocking value is made blocking. The flag is set
                            // on the stored object, so it stays set for later submits.
                            headerStyle.isBlocking = headerStyle.isBlocking ?: true
                            // The response's session, which may be null, travels as the
                            // dispatcher's extra with kind 1.
                            val dispatcher = ActionDispatcher(
                                target = activity,
                                extra = sessionInfo,
                                kind = 1
                            )
                            PopupHelper.show(headerStyle, activity, dispatcher)

                        } else {
                            val session = (it.data as SubmitCSATResponse?)?.sessionInfo
                            activity.finishWithSession(session)
                        }
                        // Called on both success branches, as the error path does too.
                        activity.resetSubmitButton()
                    }
                    ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                        // A backend productMessage takes priority as the toast text.
                        val message = it.error?.backendErrorResponse?.error?.productMessage
                        if (message != null) {
                            ChatUiUtils.showToast(activity, message)
                        } else {
                            // Falls back to a retry string taken from the held context reference,
                            // then from ChatSdkInit.appContext; if neither context exists, the
                            // toast text is empty.
                            val ctx = AppContextHolder.contextRef?.get()
                                ?: ChatSdkInit.appContext
                            ChatUiUtils.showToast(
                                activity,
                                ctx?.resources?.getString(
                                    com.elsator.android.R.string.chat_sdk_retry_toast
                                ) ?: ""
                            )
                        }
                        // A failed submit still finishes with the session when the error body
                        // carries one; resetSubmitButton runs after that call.
                        it.error?.backendErrorResponse?.data?.session?.let { session ->
                            activity.finishWithSession(session)

                        }
                        activity.resetSubmitButton()
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        activity.setResult(1)
                        activity.finish()
                    }
                }
            }
            3 -> {
                val user: QuestionsAndTags = t as QuestionsAndTags
                val it = user
                // Update specific question and its tags view
                val tagsContainer = activity.tagsLayout ?: return
                for (i in 0 until tagsContainer.childCount) {
                    val view = tagsContainer.getChildAt(i) as? FeedbackQuestionsView
                    // A child that is not a FeedbackQuestionsView compares as null. With a null
                    // questionID it would match, the null check below skips binding it, and break
                    // still ends the search.
                    if (view?.questionId == it.questionID) {
                        // Bind fresh model to the specific view
                        val mapped = it.mapQuestion()
                        if (mapped != null && view != null) {
                            view.setData(mapped)
                            // Now that data is bound, apply styling to all tag views
                            mapped.options.forEachIndexed { index, option ->
                                val opt = option as? RatingTagsData ?: return@forEachIndexed
                                val tagView = view.tagsLayout?.getChildAt(index) as? ZTag ?: return@forEachIndexed
                                view.styleTag(
                                    tagData = opt.tag,
                                    selected = opt.selected,
                                    tag = tagView
                                )
                            }
                        }
                        // Only the first view with a matching id is updated.
                        break
                    }
                }
            }
            else -> {
                // Enable submit only when every mandatory question is answered
                activity.submitButton?.apply {
                    // With no pending request or header the result is false, and a header with no
                    // questions gives true. Otherwise every question must pass, and an empty list
                    // passes because all() is true on empty. Unknown question types always pass.
                    isEnabled = activity.viewModel?.repository?.pendingRequest
                        ?.header?.let { header ->
                            header.questions?.all { q ->
                                when (q.questionType) {
                                    "multiselect", "singleSelect" -> {
                                        // A mandatory null counts as optional. A mandatory select
                                        // with options [A unselected, B selected] filters to [B]
                                        // and passes; null options, or none selected, fail.
                                        if (q.mandatory == true) {
                                            // At least one answer must be selected
                                            !q.options?.filter { it.selected }.isNullOrEmpty()
                                        } else {
                                            true
                                        }
                                    }
                                    "text" -> {
                                        if (q.mandatory == true) {
                                            // Mandatory text fails only for a null or empty tag,
                                            // so a blank tag such as " " passes.
                                            !q.tag.isNullOrEmpty()
                                        } else {
                                            true
                                        }
                                    }
                                    else -> true
                                }
                            } ?: true
                        } ?: false
                }
            }
        }
    }

}
