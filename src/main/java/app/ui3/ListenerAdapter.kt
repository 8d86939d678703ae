package app.ui3

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.payment.PaymentOptionCallback
import app.player2.VideoPlaybackListener
import app.popularshows.ActionDispatcher
import app.series.PlayerEventForwarder
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import analytics4.FlexibleUpdateManager
import analytics4.SignOutHelper
import analytics4.UpdateCheckListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.VideoTestActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.phoneAuth.LoginCallbackParams
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import com.elsator.android.views.widgets.ElsatorVideoPlayerV2
import com.elsator.android.views.widgets.WelvaNorVideoPlayer
import com.elsator.android.views.widgets.UIComponentVideoPlayer4
import com.elsator.android.views.widgets.UIComponentVideoPlayer5
import com.elsator.android.views.widgets.UIComponentVideoPlayerView
import galleza.GalleZaDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.b
import l6.ResultInput
import l6.ResultProvider
import mp.ValueConsumer
import app.notifications.NotificationCentreFragment

// Shared callback object: `kind` selects which body runs and what `target` holds.
class ListenerAdapter(val target: Any?, val kind: Int) :
    PlayerView.ControllerVisibilityListener,
    ValueConsumer,
    SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Any?>,
    ResultProvider,
    SuccessContinuation<Any?, Any?>,
    OnApplyWindowInsetsListener,
    OnSuccessListener<Any?>,
    OnFailureListener
{

    // PlayerView.ControllerVisibilityListener
    override fun onVisibilityChanged(visibility: Int) {
        // Kind 0 expects a ElsatorVideoPlayer target. Every other kind is cast to
        // ElsatorVideoPlayerV2, so a wrong target throws ClassCastException.
        when (kind) {
            0 -> {
                val account = target as ElsatorVideoPlayer
                val client = account.listener
                // When the player has no listener, the controller change is ignored.
                if (client != null) {
                    val adapter = client as VideoPlaybackListener
                    val root = adapter.fragment
                    val registry = root.binding
                    val member = registry.secondaryContainer
                    member.setVisibility(visibility)
                    val account2 = root.binding
                    val member2 = account2.infoContainer
                    member2.setVisibility(visibility)
                    // The watermark is hidden while controls show. It returns on hide only if the
                    // series asks for it.
                    if (visibility == View.VISIBLE) {
                        root.binding.watermarkLogo.setVisibility(View.GONE)
                        root.onControllerShown()
                    } else {
                        val series = root.series
                        if (series != null && series.showWatermarkLogo) {
                            root.showWatermarkLogo()
                        }
                    }
                    // Both containers first follow the controller's visibility. If any of these
                    // three conditions holds, they are forced GONE instead.
                    if (!root.shouldHideOverlays() && !root.isOverlayBlocked() && !root.binding.overlayPanel.isShowing()) {
                        return
                    }
                    root.binding.secondaryContainer.setVisibility(View.GONE)
                    root.binding.infoContainer.setVisibility(View.GONE)
                }
            }
            else -> {
                val account = target as ElsatorVideoPlayerV2
                val client = account.listener
                if (client != null) {
                    val adapter = client as PlayerEventForwarder
                    val root = adapter.fragment
                    val registry = root.binding
                    val member = registry.controllerOverlay
                    member.setVisibility(visibility)
                }
            }
        }
    }

    // ValueConsumer
    override fun accept(value: Any?) {
        // Kinds 1, 3, 4, 5, 7, 9 and 13 expect app.popularshows.ActionDispatcher, and 6, 8, 10, 11
        // and 14 expect androidx.room.g. All other kinds, including 0, 2 and 12, are cast to
        // PaymentOptionCallback. Every branch passes the value on unchanged.
        when (kind) {
            1 -> {
                val target = target as ActionDispatcher
                val tracker = ElsatorVideoPlayer.DEFAULT_VALUE
                target.invoke(value)
            }
            3 -> {
                val target = target as ActionDispatcher
                val tracker = ElsatorVideoPlayerV2.defaultValue
                target.invoke(value)
            }
            4 -> {
                val target = target as ActionDispatcher
                val tracker = WelvaNorVideoPlayer.DEFAULT_INDEX
                target.invoke(value)
            }
            5 -> {
                val target = target as ActionDispatcher
                val tracker = UIComponentVideoPlayer4.DEFAULT_VALUE
                target.invoke(value)
            }
            6 -> {
                val target = target as androidx.room.g
                val tracker = UIComponentVideoPlayer4.DEFAULT_VALUE
                target.invoke(value)
            }
            7 -> {
                val target = target as ActionDispatcher
                val tracker = UIComponentVideoPlayer5.DEFAULT_VALUE
                target.invoke(value)
            }
            8 -> {
                val target = target as androidx.room.g
                val tracker = UIComponentVideoPlayer5.DEFAULT_VALUE
                target.invoke(value)
            }
            9 -> {
                val target = target as ActionDispatcher
                val tracker = UIComponentVideoPlayerView.DEFAULT_VALUE
                target.invoke(value)
            }
            10 -> {
                val target = target as androidx.room.g
                val tracker = UIComponentVideoPlayerView.DEFAULT_VALUE
                target.invoke(value)
            }
            11 -> {
                val target = target as androidx.room.g
                val tracker = ElsatorApplication.Companion
                target.invoke(value)
            }
            13 -> {
                val target = target as ActionDispatcher
                val tracker = VideoTestActivity.UNSET_VALUE
                target.invoke(value)
            }
            14 -> {
                val target = target as androidx.room.g
                val tracker = VideoTestActivity.UNSET_VALUE
                target.invoke(value)
            }
            else -> {
                val account = target as PaymentOptionCallback
                val hostParams = PaymentActivityV3.Companion
                account.invoke(value)
            }
        }
    }

    // SwipeRefreshLayout.OnRefreshListener
    override fun onRefresh() {
        // Kind 12 expects NotificationCentreFragment; every other kind expects WebViewActivity.
        when (kind) {
            12 -> {
                val fragment = target as NotificationCentreFragment
                // The swipe spinner stops at once and the progress bar shows instead. The adapter
                // is reset before page 1 reloads, so the list restarts from the top.
                fragment.binding.swipeRefreshLayout.setRefreshing(false)
                fragment.binding.progressBar.setVisibility(View.VISIBLE)
                val provider = fragment.adapter
                provider?.reset()
                val account = fragment.viewModel
                if (account != null) {
                    account.loader.loadPage(1)
                }
                // The event is logged even when the adapter or the view model is null.
                val tracker = AnalyticsLogger
                AnalyticsLogger.createEvent("notification_centre_actions").putParam("status", "swipe-to-refresh").send()
            }
            else -> {
                val root = target as WebViewActivity
                root.binding.swipeRefreshLayout.setRefreshing(false)
                // Swipe refresh stays disabled after this pull; nothing in this class turns it
                // back on.
                root.binding.swipeRefreshLayout.setEnabled(false)
                root.setupWebView()
            }
        }
    }

    // ResultProvider
    override fun provide(input: ResultInput): Any? {
        // The input and kind are ignored; the target is returned as is.
        val account = target
        return account
    }

    // OnApplyWindowInsetsListener
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // This ignores kind, so the target must be a GalleZaDialog.
        val account = target as GalleZaDialog
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val dimensionPixelSize = account.resources.getDimensionPixelSize(R.dimen.space_24)
        // Example: a 63 px status-bar inset plus a 72 px space_24 gives 135 px top padding. Left
        // and right padding are kept.
        val result = insets.top + dimensionPixelSize
        val bottom = insets.bottom
        v.setPadding(v.getPaddingLeft(), result, v.getPaddingRight(), bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    // SuccessContinuation
    override fun then(result: Any?): Task<Any?> {
        // This ignores kind. A result that is not a c_2 throws, and the returned task is already
        // complete and holds the target.
        val account = target as com.google.firebase.remoteconfig.internal.d.a_2
        val container = result as com.google.firebase.remoteconfig.internal.c_2
        val manager = com.google.firebase.remoteconfig.internal.d.j
        return Tasks.forResult<Any?>(account)
    }

    // OnSuccessListener
    override fun onSuccess(result: Any?) {
        // Kinds 23 and 24 expect androidx.room.g. Kind 25 expects app.dispatch.ActionDispatcher,
        // not the imported app.popularshows one. All other kinds expect UpdateCheckListener.
        when (kind) {
            23 -> {
                val target = target as androidx.room.g
                val tracker = AuthHelper.LOG_TAG
                target.invoke(result)
            }
            24 -> {
                val target = target as androidx.room.g
                val tracker = AuthHelper.LOG_TAG
                target.invoke(result)
            }
            25 -> {
                val listener = target as app.dispatch.ActionDispatcher
                val tracker = AuthHelper.LOG_TAG
                listener.invoke(result)
            }
            27 -> {
                val listener = target as UpdateCheckListener
                listener.invoke(result)
            }
            else -> {
                val listener = target as UpdateCheckListener
                listener.invoke(result)
            }
        }
    }

    // OnCompleteListener
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            17 -> {
                // Kind 17 passes the finished task to b with the deferred. Kind 21 reports only
                // success, so a failed sign-out produces no callback.
                val completableDeferred = target as CompletableDeferred<Any?>
                b(completableDeferred, task)
            }
            21 -> {
                val context = target as SignOutHelper.SignOutListener
                val tracker = SignOutHelper.app
                if (task.isSuccessful) {
                    context.onUserSignedOutSuccessfully()
                }
            }
            else -> {
                val params = target as LoginCallbackParams
                val listener = params.listener
                val tracker = SignOutHelper.app
                if (task.isSuccessful) {
                    // A null result or null details make isNewUser false.
                    val auth = task.result as AuthResult?
                    val details = auth?.I0()
                    val isNewUser = details?.c ?: false
                    Log.d("ApiService", "------5")
                    listener.callback.onSignInSuccess(isNewUser)
                } else {
                    // The fallback message covers a missing exception or message. The phone number
                    // is returned with the failure.
                    var msg = task.exception?.message
                    if (msg == null) {
                        msg = "Something went wrong"
                    }
                    listener.callback.onSignInFailure(msg, params.phoneNumber)
                }
            }
        }
    }

    // OnFailureListener
    override fun onFailure(e: Exception) {
        when (kind) {
            26 -> {
                val event = target as AuthHelper.TokenListener
                val tracker = AuthHelper.LOG_TAG
                val manager = AnalyticsLogger
                val result = AnalyticsLogger.createEvent("elsator_firebase_auth")
                result.putParam("status", "token_retrieve_failed")
                // toString turns a missing message into the text "null", while the update branch
                // passes the raw nullable message.
                result.putParam("error_message", e.message.toString())
                result.send()
                // A failed token fetch is reported as an empty token with false, after the event
                // is sent.
                event.onResult("", false)
            }
            else -> {
                // All kinds other than 26 expect FlexibleUpdateManager. The failure is logged and
                // tracked, and no callback runs.
                val context = target as FlexibleUpdateManager
                Log.d(context.tag, "app update failed")
                val manager = AnalyticsLogger
                val result = AnalyticsLogger.createEvent("elsator_app_update")
                result.putParam("status", "app_update_failed")
                result.putParam("error_message", e.message)
                result.send()
            }
        }
    }
}
