/*
 * Routes each value emitted to the callback activity by mode, casting data to the type that mode
 * expects; a mismatched type throws ClassCastException. Mode 3 binds a CallbackSession. It records
 * each section's visibility in the activity's flags and stores the footer action and both popups
 * for CallbackClickHandler. Mode 1 re-applies those saved flags without session data. Modes 4, 7
 * and the default case turn ApiResult states into loading dialogs, toasts or finishing the screen.
 * Modes 0, 2, 5 and 6 forward an HTTP error code, a result code, connectivity state or an error
 * banner.
 */
package app.chat.actions

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics3.Analytics
import app.chat.model.ProgressStyleData
import app.chat.model3.ApiResult
import app.chat.model3.CallbackSession
import app.chat.model3.ResultStatus
import app.chat.model5.ErrorStateBannerData
import app.chat.ui.TopInfoBannerData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatPopupDialogFragment.ChatDialogUtils
import app.chat.ui2.ChatScreenView.ScreenStateHelper
import app.chat.ui3.ChatUiUtils
import app.chat4.ChatSession
import app.zalvozo.ChatSdkInit
import app.mqtt.MqttClientHolder
import app.snippet2.bindImageModel
import app.ui.label.LabelSpec
import app.snippet2.bindRichText
import app.snippet2.resolveColorOrNull
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.activities.CallbackActivity

// Observer for the callback screen; mode selects which observed value is handled.
class CallbackDispatcher(@JvmField val activity: CallbackActivity, @JvmField val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        val act = activity
        when (mode) {
            0 -> ScreenStateHelper.handleHttpError(act, data as Int)
            1 -> {
                // Mode 1 ignores data and rebuilds the content views only from state saved
                // earlier, mostly by mode 3.
                ScreenStateHelper.updateRetryScreen(act, false, false)
                act.noContentView?.visibility = View.GONE
                act.setHeaderVisible(act.headerVisible)
                val topDetailsVisible = act.topDetailsVisible
                // Each section passes its saved flag as both the new and the previous visibility,
                // so the view is set back to the stored state.
                act.updateVisibilityWithEvent(topDetailsVisible, topDetailsVisible, act.topDetailsBanner,
                    "CALLBACK_TOP_DETAILS_VISIBLE", "CALLBACK_TOP_DETAILS_GONE", null)
                act.topDetailsVisible = topDetailsVisible
                val timerVisible = act.timerVisible
                act.updateVisibilityWithEvent(timerVisible, timerVisible, act.callbackTimer,
                    "CALLBACK_TIMER_VISIBLE", "CALLBACK_TIMER_GONE", null)
                act.timerVisible = timerVisible
                val topImageVisible = act.topImageVisible
                act.updateVisibilityWithEvent(topImageVisible, topImageVisible, act.topImage,
                    "CALLBACK_TOP_IMAGE_VISIBLE", "CALLBACK_TOP_IMAGE_GONE", null)
                act.topImageVisible = topImageVisible
                val statusMessageVisible = act.statusMessageVisible
                act.updateVisibilityWithEvent(statusMessageVisible, statusMessageVisible, act.statusMessage,
                    "CALLBACK_STATUS_MESSAGE_VISIBLE", "CALLBACK_STATUS_MESSAGE_GONE", null)
                act.statusMessageVisible = statusMessageVisible
                val agentDetailsVisible = act.agentDetailsVisible
                act.updateVisibilityWithEvent(agentDetailsVisible, agentDetailsVisible, act.agentDetails,
                    "CALLBACK_AGENT_DETAILS_VISIBLE", "CALLBACK_AGENT_DETAILS_GONE", null)
                act.agentDetailsVisible = agentDetailsVisible
                val restartCtaVisible = act.restartCtaVisible
                act.updateVisibilityWithEvent(restartCtaVisible, restartCtaVisible, act.restartCallbackContainer,
                    "CALLBACK_RESTART_CTA_VISIBLE", "CALLBACK_RESTART_CTA_GONE", null)
                act.restartCtaVisible = restartCtaVisible
                // The footer has no params map here and relies only on isFooterVisible.
                act.updateFooterButton(null, act.isFooterVisible)
                act.setErrorBannerVisible(act.bannerShown)
            }
            2 -> {
                val resultCode = data as Int
                // The MQTT client is reset before the activity returns the emitted result code and
                // finishes.
                MqttClientHolder.reset()
                act.setResult(resultCode, Intent())
                act.finish()
            }
            3 -> {
                val sess = data as CallbackSession
                Analytics.logEventWithParams("CALLBACK_STATUS", var1 = sess.callbackStatus)
                // Every optional section below follows one pattern. If present, it binds data,
                // shows the view and sets its flag true; if absent, it hides the view and sets the
                // flag false. The old flag is passed as the previous state before being
                // overwritten.
                sess.headerData?.let {
                    act.pushHeaderData(it)
                    act.setHeaderVisible(true)
                } ?: run { act.setHeaderVisible(false) }
                sess.topBanner?.let { b ->
                    act.topDetailsBanner?.setData(b.title?.let {
                        TopInfoBannerData(b.id, it, b.image, b.icon, b.backgroundColor)
                    })
                    act.updateVisibilityWithEvent(true, act.topDetailsVisible, act.topDetailsBanner,
                        "CALLBACK_TOP_DETAILS_VISIBLE", "CALLBACK_TOP_DETAILS_GONE", null)
                    act.topDetailsVisible = true
                } ?: run {
                    act.updateVisibilityWithEvent(false, act.topDetailsVisible, act.topDetailsBanner,
                        "CALLBACK_TOP_DETAILS_VISIBLE", "CALLBACK_TOP_DETAILS_GONE", null)
                    act.topDetailsVisible = false
                }
                // Progress is elapsed time: with totalTime 120 and remainingTime 45, max is 120
                // and progress 75. A null total gives max 0, and a null remaining time makes
                // progress equal the total.
                sess.timerData?.let { t ->
                    act.callbackTimer?.setData(ProgressStyleData(
                        title = t.middleHeaderText, subtitle = t.middleTimeText,
                        max = t.totalTime ?: 0, progress = (t.totalTime ?: 0) - (t.remainingTime ?: 0),
                        startColor = t.trackColor, fillColor = t.indicatorColor,
                        borderColor = t.bgColor, endColor = t.endTrackColor,
                        glowColor = t.endBgColor, radius = t.transitionTime ?: 0,
                    ))
                    act.updateVisibilityWithEvent(true, act.timerVisible, act.callbackTimer,
                        "CALLBACK_TIMER_VISIBLE", "CALLBACK_TIMER_GONE", null)
                    act.timerVisible = true
                } ?: run {
                    act.updateVisibilityWithEvent(false, act.timerVisible, act.callbackTimer,
                        "CALLBACK_TIMER_VISIBLE", "CALLBACK_TIMER_GONE", null)
                    act.timerVisible = false
                }
                // The end text is stored even when callbackStatusText is null and the status
                // message is hidden.
                act.statusEndText = sess.callbackStatusEndText
                sess.callbackStatusText?.let {
                    act.showStatusMessage(it)
                    act.updateVisibilityWithEvent(true, act.statusMessageVisible, act.statusMessage,
                        "CALLBACK_STATUS_MESSAGE_VISIBLE", "CALLBACK_STATUS_MESSAGE_GONE", null)
                    act.statusMessageVisible = true
                } ?: run {
                    act.updateVisibilityWithEvent(false, act.statusMessageVisible, act.statusMessage,
                        "CALLBACK_STATUS_MESSAGE_VISIBLE", "CALLBACK_STATUS_MESSAGE_GONE", null)
                    act.statusMessageVisible = false
                }
                sess.agentDetailsData?.let { a ->
                    act.agentDetails?.setData(a)
                    act.updateVisibilityWithEvent(true, act.agentDetailsVisible, act.agentDetails,
                        "CALLBACK_AGENT_DETAILS_VISIBLE", "CALLBACK_AGENT_DETAILS_GONE", null)
                    act.agentDetailsVisible = true
                } ?: run {
                    act.updateVisibilityWithEvent(false, act.agentDetailsVisible, act.agentDetails,
                        "CALLBACK_AGENT_DETAILS_VISIBLE", "CALLBACK_AGENT_DETAILS_GONE", null)
                    act.agentDetailsVisible = false
                }
                sess.callbackResolvedCta?.let { cta ->
                    act.restartCallbackText?.bindRichText(
                        LabelSpec.fromSource(23, cta.message, defColorRes = R.color.sushi_grey_800)
                    )
                    act.restartCallbackLink?.bindRichText(
                        LabelSpec.fromSource(23, cta.link, defColorRes = R.color.sushi_green_500)
                    )
                    // Here act.restartCtaVisible is the restart CTA flag. It is read as an argument to the call
                    // of the same name and updated after that call.
                    act.updateVisibilityWithEvent(true, act.restartCtaVisible, act.restartCallbackContainer,
                        "CALLBACK_RESTART_CTA_VISIBLE", "CALLBACK_RESTART_CTA_GONE", null)
                    act.restartCtaVisible = true
                } ?: run {
                    act.updateVisibilityWithEvent(false, act.restartCtaVisible, act.restartCallbackContainer,
                        "CALLBACK_RESTART_CTA_VISIBLE", "CALLBACK_RESTART_CTA_GONE", null)
                    act.restartCtaVisible = false
                }
                sess.footerButton?.let { fb ->
                    act.footerButton?.applyDataAndVisibility(fb.button?.apply {
                        type = type ?: "outline"; size = size ?: "large"
                    })
                    act.footerButton?.let { button ->
                        button.buttonColor = (
                            button.context?.resolveColorOrNull(fb.button?.color)
                                ?: ContextCompat.getColor(act, R.color.sushi_green_500)
                        )
                    }
                    // CallbackClickHandler mode 0 reads this to decide what the footer tap does.
                    act.callbackConversation = fb
                    // toString on a null action type puts the text "null" into the analytics
                    // params.
                    act.updateFooterButton(hashMapOf("var1" to fb.buttonAction?.type.toString()), true)
                } ?: act.updateFooterButton(null, false)
                sess.topImage?.let { img ->
                    act.topImage?.bindImageModel(img)
                    act.updateVisibilityWithEvent(true, act.topImageVisible, act.topImage,
                        "CALLBACK_TOP_IMAGE_VISIBLE", "CALLBACK_TOP_IMAGE_GONE", null)
                    act.topImageVisible = true
                } ?: run {
                    act.updateVisibilityWithEvent(false, act.topImageVisible, act.topImage,
                        "CALLBACK_TOP_IMAGE_VISIBLE", "CALLBACK_TOP_IMAGE_GONE", null)
                    act.topImageVisible = false
                }
                // Both popups are overwritten on every session, so a session without them clears
                // the ones stored earlier, and the click handler then shows empty dialogs.
                act.connectivityCallback = sess.cancelPopup
                act.mqttCallback = sess.callbackResolvedPopup
            }
            4 -> {
                val result = data as ApiResult<*>
                when (result.status) {
                    // Mode 4 uses the loading dialog throughout, and on success it also leaves the
                    // screen through onBackPressed.
                    ResultStatus.LOADING -> ChatDialogUtils.showLoading(act)
                    ResultStatus.SUCCESS -> {
                        ChatDialogUtils.dismissChatDialog(act)
                        act.onBackPressed()
                    }
                    ResultStatus.ERROR -> {
                        // The toast text comes from the backend productMessage first. Otherwise it
                        // is the retry string from the held context, or from the SDK's app
                        // context. If neither is available, it is an empty string.
                        val msg = result.error?.backendErrorResponse?.error?.productMessage
                            ?: (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                                ?.resources?.getString(R.string.chat_sdk_retry_toast)
                        ChatUiUtils.showToast(act, msg ?: "")
                        ChatDialogUtils.hideLoading(act)
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        MqttClientHolder.reset()
                        // Logout ends the screen the same way as mode 2 but with the fixed code
                        // RESULT_FIRST_USER.
                        act.setResult(android.app.Activity.RESULT_FIRST_USER, android.content.Intent())
                        act.finish()
                    }
                    else -> {}
                }
            }
            5 -> act.updateConnectivityBanner(data as Boolean)
            6 -> {
                // The nullable cast lets null through, which clears the banner and hides it.
                val bannerData = data as ErrorStateBannerData?
                act.errorStateBanner?.setData(bannerData)
                act.setErrorBannerVisible(bannerData != null)
            }
            7 -> {
                // The second value tells whether the request was a retry.
                val pair = data as Pair<*, *>
                // A null result gives a null status, which falls into the branch that does
                // nothing.
                val first = pair.first as ApiResult<*>?
                when (first?.status) {
                    // RETRY is the status CallbackClickHandler sends for retry_callback. For it,
                    // loading shows on the footer button. Other requests use the full loading
                    // dialog.
                    ResultStatus.LOADING -> if (pair.second == ChatSession.ChatStatus.RETRY) {
                        act.setFooterLoading(true)
                    } else {
                        ChatDialogUtils.showLoading(act)
                    }
                    ResultStatus.SUCCESS -> if (pair.second == ChatSession.ChatStatus.RETRY) {
                        act.setFooterLoading(false)
                    } else {
                        ChatDialogUtils.dismissChatDialog(act)
                    }
                    ResultStatus.ERROR -> {
                        if (pair.second == ChatSession.ChatStatus.RETRY) {
                            act.setFooterLoading(false)
                        } else {
                            ChatDialogUtils.hideLoading(act)
                        }
                        // Unlike mode 4, loading is stopped before the toast is shown.
                        val msg = first.error?.backendErrorResponse?.error?.productMessage
                            ?: (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                                ?.resources?.getString(R.string.chat_sdk_retry_toast)
                        ChatUiUtils.showToast(act, msg ?: "")
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        MqttClientHolder.reset()
                        act.setResult(android.app.Activity.RESULT_FIRST_USER, android.content.Intent())
                        act.finish()
                    }
                    null -> {}
                    else -> {}
                }
            }
            else -> {
                // The default mode handles results like mode 4 but stays on the screen after
                // success, only dismissing the dialog.
                val result = data as ApiResult<*>
                when (result.status) {
                    ResultStatus.LOADING -> ChatDialogUtils.showLoading(act)
                    ResultStatus.SUCCESS -> ChatDialogUtils.dismissChatDialog(act)
                    ResultStatus.ERROR -> {
                        val msg = result.error?.backendErrorResponse?.error?.productMessage
                            ?: (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                                ?.resources?.getString(R.string.chat_sdk_retry_toast)
                        ChatUiUtils.showToast(act, msg ?: "")
                        ChatDialogUtils.hideLoading(act)
                    }
                    // As in the other result modes, a logout error resets MQTT and finishes with
                    // RESULT_FIRST_USER.
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        MqttClientHolder.reset()
                        act.setResult(android.app.Activity.RESULT_FIRST_USER, android.content.Intent())
                        act.finish()
                    }
                    else -> {}
                }
            }
        }
    }
}
