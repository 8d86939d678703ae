package app.chat.actions

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics3.Analytics
import app.chat.model.AttachmentData
import app.chat.model.ColorPairData
import app.chat.model.ProgressStyleData
import app.chat.model3.ApiResult
import app.chat.model3.CallbackSession
import app.chat.model3.ResultStatus
import app.chat.model5.ErrorStateBannerData
import app.chat.ui.TopInfoBannerData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatPopupDialogFragment
import app.chat.ui2.ScreenStateHelper
import app.chat.ui3.ChatUiUtils
import app.chat4.ChatSession
import app.zalvozo.ChatSdkInit
import app.mqtt.MqttClientHolder
import app.snippet2.bindImage
import app.snippet2.bindRichText
import app.snippet2.resolveColorOrNull
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.activities.CallbackActivity

// Observer for the callback screen; mode selects which observed value is handled.
class CallbackDispatcher(@JvmField val activity: CallbackActivity, @JvmField val mode: Int) :
    Function1<Any?, Unit> {
    /**
     * Each mode expects a fixed type for data, and a mismatched value fails the cast with
     * ClassCastException instead of being ignored.
     */
    override fun invoke(data: Any?) {
        val act = activity
        when (mode) {
            0 -> ScreenStateHelper.applyState(act, data as Int)
            1 -> {
                ScreenStateHelper.updateState(act, false, false)
                act.g0?.visibility = View.GONE
                act.b(act.h0)
                // Each section below passes its stored flag as both arguments and writes the same
                // value back, so this mode re-applies the current visibility without changing any
                // flag.
                val topDetailsVisible = act.z0
                act.E0(topDetailsVisible, topDetailsVisible, act.m0,
                    "CALLBACK_TOP_DETAILS_VISIBLE", "CALLBACK_TOP_DETAILS_GONE", null)
                act.z0 = topDetailsVisible
                val timerVisible = act.A0
                act.E0(timerVisible, timerVisible, act.p0,
                    "CALLBACK_TIMER_VISIBLE", "CALLBACK_TIMER_GONE", null)
                act.A0 = timerVisible
                val topImageVisible = act.B0
                act.E0(topImageVisible, topImageVisible, act.q0,
                    "CALLBACK_TOP_IMAGE_VISIBLE", "CALLBACK_TOP_IMAGE_GONE", null)
                act.B0 = topImageVisible
                val statusMessageVisible = act.C0
                act.E0(statusMessageVisible, statusMessageVisible, act.r0,
                    "CALLBACK_STATUS_MESSAGE_VISIBLE", "CALLBACK_STATUS_MESSAGE_GONE", null)
                act.C0 = statusMessageVisible
                val agentDetailsVisible = act.D0
                act.E0(agentDetailsVisible, agentDetailsVisible, act.o0,
                    "CALLBACK_AGENT_DETAILS_VISIBLE", "CALLBACK_AGENT_DETAILS_GONE", null)
                act.D0 = agentDetailsVisible
                val restartCtaVisible = act.E0
                act.E0(restartCtaVisible, restartCtaVisible, act.u0,
                    "CALLBACK_RESTART_CTA_VISIBLE", "CALLBACK_RESTART_CTA_GONE", null)
                act.E0 = restartCtaVisible
                act.N0(null, act.F0)
                act.d(act.G0)
            }
            2 -> {
                val resultCode = data as Int
                // The MQTT client is reset before the result is set and the activity finishes. The
                // LOGOUT_USER_ERROR branches below keep the same order.
                MqttClientHolder.instance.reset()
                act.setResult(resultCode, Intent())
                act.finish()
            }
            3 -> {
                val sess = data as CallbackSession
                Analytics.logEventWithValue("CALLBACK_STATUS", value = sess.callbackStatus)
                sess.headerData?.let {
                    act.F0(it)
                    act.b(true)
                } ?: run { act.b(false) }
                // Every section from here follows one pattern: pass the new state and the
                // previously stored flag, then store the new flag. Storing first would hand the
                // call the new value in both positions.
                sess.topBanner?.let { b ->
                    act.m0?.setData(b.title?.let {
                        TopInfoBannerData(b.identifier, it, b.image, b.icon, b.backgroundColor)
                    })
                    act.E0(true, act.z0, act.m0,
                        "CALLBACK_TOP_DETAILS_VISIBLE", "CALLBACK_TOP_DETAILS_GONE", null)
                    act.z0 = true
                } ?: run {
                    act.E0(false, act.z0, act.m0,
                        "CALLBACK_TOP_DETAILS_VISIBLE", "CALLBACK_TOP_DETAILS_GONE", null)
                    act.z0 = false
                }
                // Missing totalTime, remainingTime and transitionTime become 0, and the end colors
                // fill the green fields.
                sess.timerData?.let { t ->
                    act.p0?.setData(ProgressStyleData(
                        middleHeaderText = t.middleHeaderText, middleTimeText = t.middleTimeText,
                        totalTime = t.totalTime ?: 0, remainingTime = t.remainingTime ?: 0,
                        trackColor = t.trackColor, indicatorColor = t.indicatorColor,
                        bgColor = t.bgColor, greenTrackColor = t.endTrackColor,
                        greenBgColor = t.endBgColor, transitionTime = t.transitionTime ?: 0,
                    ))
                    act.E0(true, act.A0, act.p0,
                        "CALLBACK_TIMER_VISIBLE", "CALLBACK_TIMER_GONE", null)
                    act.A0 = true
                } ?: run {
                    act.E0(false, act.A0, act.p0,
                        "CALLBACK_TIMER_VISIBLE", "CALLBACK_TIMER_GONE", null)
                    act.A0 = false
                }
                // The end text is stored whether or not status text is present.
                act.H0 = sess.callbackStatusEndText
                sess.callbackStatusText?.let {
                    act.M0(it)
                    act.E0(true, act.C0, act.r0,
                        "CALLBACK_STATUS_MESSAGE_VISIBLE", "CALLBACK_STATUS_MESSAGE_GONE", null)
                    act.C0 = true
                } ?: run {
                    act.E0(false, act.C0, act.r0,
                        "CALLBACK_STATUS_MESSAGE_VISIBLE", "CALLBACK_STATUS_MESSAGE_GONE", null)
                    act.C0 = false
                }
                sess.agentDetailsData?.let { a ->
                    act.o0?.setData(AttachmentData(
                        a.agentImage, a.agentName, a.subtitle, a.leftActionButton, a.rightActionButton,
                        a.subtitleLottieUrl, a.messageCount?.count?.let {
                            // The count pair is built only when a count exists, and its colors may
                            // still be null.
                            ColorPairData(it, a.messageCount?.color, a.messageCount?.bgColor)
                        }
                    ))
                    act.E0(true, act.D0, act.o0,
                        "CALLBACK_AGENT_DETAILS_VISIBLE", "CALLBACK_AGENT_DETAILS_GONE", null)
                    act.D0 = true
                } ?: run {
                    act.E0(false, act.D0, act.o0,
                        "CALLBACK_AGENT_DETAILS_VISIBLE", "CALLBACK_AGENT_DETAILS_GONE", null)
                    act.D0 = false
                }
                sess.callbackResolvedCta?.let { cta ->
                    act.s0?.bindRichText(
                        RichTextData.fromSource(23, cta.message, colorResourceId = R.color.sushi_grey_800),
                        applyFormatting = true
                    )
                    act.t0?.bindRichText(
                        RichTextData.fromSource(23, cta.link, colorResourceId = R.color.sushi_green_500),
                        applyFormatting = true
                    )
                    // Here act.E0 is the restart CTA flag. It is read as an argument to the call
                    // of the same name and updated after that call.
                    act.E0(true, act.E0, act.u0,
                        "CALLBACK_RESTART_CTA_VISIBLE", "CALLBACK_RESTART_CTA_GONE", null)
                    act.E0 = true
                } ?: run {
                    act.E0(false, act.E0, act.u0,
                        "CALLBACK_RESTART_CTA_VISIBLE", "CALLBACK_RESTART_CTA_GONE", null)
                    act.E0 = false
                }
                sess.footerButton?.let { fb ->
                    act.n0?.f(fb.button?.apply {
                        type = type ?: "outline"; size = size ?: "large"
                    })
                    act.n0?.let { button ->
                        button.setButtonColor(
                            button.context?.resolveColorOrNull(fb.button?.color)
                                ?: ContextCompat.getColor(act, R.color.sushi_green_500)
                        )
                    }
                    // Kept for the footer click handler, which reads its action type.
                    act.K0 = fb
                    // toString on a null type yields the text "null", so var1 is never null.
                    act.N0(hashMapOf("var1" to fb.buttonAction?.type.toString()), true)
                } ?: act.N0(null, false)
                sess.topImage?.let { img ->
                    act.q0?.bindImage(img)
                    act.E0(true, act.B0, act.q0,
                        "CALLBACK_TOP_IMAGE_VISIBLE", "CALLBACK_TOP_IMAGE_GONE", null)
                    act.B0 = true
                } ?: run {
                    act.E0(false, act.B0, act.q0,
                        "CALLBACK_TOP_IMAGE_VISIBLE", "CALLBACK_TOP_IMAGE_GONE", null)
                    act.B0 = false
                }
                // Both popups are stored for the click handler. I0 backs the cancel dialog and J0
                // the restart CTA dialog.
                act.I0 = sess.cancelPopup
                act.J0 = sess.callbackResolvedPopup
            }
            4 -> {
                val result = data as ApiResult<*>
                when (result.status) {
                    ResultStatus.LOADING -> ChatPopupDialogFragment.showLoading(act)
                    ResultStatus.SUCCESS -> {
                        // The dialog is dismissed before navigating back.
                        ChatPopupDialogFragment.dismissChatDialog(act)
                        act.onBackPressed()
                    }
                    ResultStatus.ERROR -> {
                        // The message is the backend productMessage if present. Otherwise it is
                        // the retry string from the held context or the SDK app context, and if
                        // neither is available the toast is empty.
                        val msg = result.error?.backendErrorResponse?.error?.productMessage
                            ?: (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                                ?.resources?.getString(R.string.chat_sdk_retry_toast)
                        ChatUiUtils.showToast(act, msg ?: "")
                        ChatPopupDialogFragment.hideLoading(act)
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        MqttClientHolder.instance.reset()
                        act.setResult(android.app.Activity.RESULT_FIRST_USER, android.content.Intent())
                        act.finish()
                    }
                }
            }
            5 -> CallbackActivity.K0(act, data as Boolean)
            6 -> {
                // Null data clears the banner and passes false.
                val bannerData = data as ErrorStateBannerData?
                act.w0?.setData(bannerData)
                act.d(bannerData != null)
            }
            7 -> {
                // The second value tells whether the request was a retry.
                val pair = data as Pair<*, *>
                // A null result matches the null branch below and does nothing.
                val first = pair.first as ApiResult<*>?
                when (first?.status) {
                    // A retry is reported through act.c, with true on loading and false when done,
                    // instead of the popup loader.
                    ResultStatus.LOADING -> if (pair.second == ChatSession.ChatStatus.RETRY) {
                        act.c(true)
                    } else {
                        ChatPopupDialogFragment.showLoading(act)
                    }
                    ResultStatus.SUCCESS -> if (pair.second == ChatSession.ChatStatus.RETRY) {
                        act.c(false)
                    } else {
                        ChatPopupDialogFragment.dismissChatDialog(act)
                    }
                    ResultStatus.ERROR -> {
                        if (pair.second == ChatSession.ChatStatus.RETRY) {
                            act.c(false)
                        } else {
                            ChatPopupDialogFragment.hideLoading(act)
                        }
                        // After the loader is closed, the same message fallback as mode 4 is
                        // shown.
                        val msg = first.error?.backendErrorResponse?.error?.productMessage
                            ?: (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                                ?.resources?.getString(R.string.chat_sdk_retry_toast)
                        ChatUiUtils.showToast(act, msg ?: "")
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        MqttClientHolder.instance.reset()
                        act.setResult(android.app.Activity.RESULT_FIRST_USER, android.content.Intent())
                        act.finish()
                    }
                    null -> {}
                }
            }
            else -> {
                // This matches mode 4, except that success only dismisses the dialog without
                // navigating back.
                val result = data as ApiResult<*>
                when (result.status) {
                    ResultStatus.LOADING -> ChatPopupDialogFragment.showLoading(act)
                    ResultStatus.SUCCESS -> ChatPopupDialogFragment.dismissChatDialog(act)
                    ResultStatus.ERROR -> {
                        val msg = result.error?.backendErrorResponse?.error?.productMessage
                            ?: (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                                ?.resources?.getString(R.string.chat_sdk_retry_toast)
                        ChatUiUtils.showToast(act, msg ?: "")
                        ChatPopupDialogFragment.hideLoading(act)
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        MqttClientHolder.instance.reset()
                        act.setResult(android.app.Activity.RESULT_FIRST_USER, android.content.Intent())
                        act.finish()
                    }
                }
            }
        }
    }
}
