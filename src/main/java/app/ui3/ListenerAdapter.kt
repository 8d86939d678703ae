/*
 * Routes Android, Media3, RxJava and Play services callbacks through one class implementing seven
 * listener interfaces. Each instance holds just a target and a kind number; every method except
 * onApplyWindowInsets switches on kind, casts target to the type that kind expects, and forwards
 * to it or acts on its views. A kind is meaningful only for its interface: kind 12 is a
 * NotificationCentreFragment in onRefresh but would be cast to PaymentOptionCallback in accept. A
 * target that does not match its kind fails with ClassCastException when the callback fires, not
 * at construction.
 */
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
import com.google.android.gms.tasks.Task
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
import io.reactivex.functions.Consumer as ValueConsumer
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.notifications.NotificationCentreFragment

// Shared callback object: `kind` selects which body runs and what `target` holds.
class ListenerAdapter(val target: Any?, val kind: Int) :
    PlayerView.ControllerVisibilityListener,
    ValueConsumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener,
    OnSuccessListener<Any?>,
    OnFailureListener
{

    // PlayerView.ControllerVisibilityListener
    override fun onVisibilityChanged(visibility: Int) {
        // Kind 0 expects a ElsatorVideoPlayer target. Every other kind is cast to
        // ElsatorVideoPlayerV2, so a wrong target throws ClassCastException.
        when (kind) {
            // Kind 0 keeps the secondary and info containers in step with the controller and swaps
            // the watermark for the controller, then hides both containers again in the minimized,
            // locked or dialog states.
            0 -> {
                val account = target as ElsatorVideoPlayer
                val client = account.listener
                // A listener that is null or not a VideoPlaybackListener makes this kind do
                // nothing, whereas the other branch casts any non-null listener.
                if (client is VideoPlaybackListener) {
                    val adapter = client
                    val root = adapter.fragment
                    val registry = root.binding
                    val member = registry.secondaryContainer
                    member.setVisibility(visibility)
                    val account2 = root.binding
                    val member2 = account2.infoContainer
                    member2.setVisibility(visibility)
                    // Showing the controller hides the watermark and tells the fragment; hiding it
                    // brings the watermark back only when a series is loaded and its
                    // showWatermarkLogo flag is set.
                    if (visibility == View.VISIBLE) {
                        root.binding.watermarkLogo.setVisibility(View.GONE)
                        root.onControllerShown()
                    } else {
                        val series = root.series
                        if (series != null && series.showWatermarkLogo) {
                            root.showWatermarkLogo()
                        }
                    }
                    // Returns early in the normal state, leaving the containers at the
                    // controller's visibility. If the player is minimized or locked, or a dialog
                    // is showing, both containers are forced gone even when the controller just
                    // became visible; a null dialog counts as not showing.
                    if (!root.isMinimized() && !root.isPlayerLocked && root.dialog?.isShowing != true) {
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
                    // A null listener is skipped, but a non-null listener of any other type throws
                    // here.
                    val adapter = client as PlayerEventForwarder
                    val root = adapter.fragment
                    val registry = root.binding
                    val member = registry.controllerOverlay
                    // In this branch only the controller overlay follows the controller's
                    // visibility.
                    member.setVisibility(visibility)
                }
            }
        }
    }

    // ValueConsumer
    override fun accept(value: Any?) {
        // Kinds 1, 3, 4, 5, 7, 9 and 13 expect app.popularshows.ActionDispatcher, and 6, 8, 10, 11
        // and 14 expect androidx.room.AppCallbackDispatcher. All other kinds, including 0, 2 and 12, are cast to
        // PaymentOptionCallback. Every branch passes the value on unchanged.
        when (kind) {
            1 -> {
                val target = target as ActionDispatcher
                target.invoke(value)
            }
            3 -> {
                val target = target as ActionDispatcher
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
            // Kinds 5 and 6, like 7 and 8, have the same body shape but cast to different
            // dispatcher classes, so the kind decides the target type, not the behaviour.
            6 -> {
                val target = target as androidx.room.AppCallbackDispatcher
                val tracker = UIComponentVideoPlayer4.DEFAULT_VALUE
                target.invoke(value)
            }
            7 -> {
                val target = target as ActionDispatcher
                val tracker = UIComponentVideoPlayer5.DEFAULT_VALUE
                target.invoke(value)
            }
            8 -> {
                val target = target as androidx.room.AppCallbackDispatcher
                val tracker = UIComponentVideoPlayer5.DEFAULT_VALUE
                target.invoke(value)
            }
            9 -> {
                val target = target as ActionDispatcher
                target.invoke(value)
            }
            10 -> {
                val target = target as androidx.room.AppCallbackDispatcher
                target.invoke(value)
            }
            11 -> {
                val target = target as androidx.room.AppCallbackDispatcher
                val tracker = ElsatorApplication.Companion
                target.invoke(value)
            }
            13 -> {
                val target = target as ActionDispatcher
                target.invoke(value)
            }
            14 -> {
                val target = target as androidx.room.AppCallbackDispatcher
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
        when (kind) {
            // Kind 12 restarts the notification list from the first page: the pull spinner stops
            // at once and the progress bar shows in its place, the adapter is reset and page 1 is
            // requested, then a swipe-to-refresh event is logged.
            12 -> {
                val fragment = target as NotificationCentreFragment
                fragment.binding.swipeToRefresh.setRefreshing(false)
                fragment.binding.progressBar.setVisibility(View.VISIBLE)
                val provider = fragment.adapter
                // A null adapter or view model just skips that step; the progress bar and
                // analytics event still happen.
                provider?.reset()
                val account = fragment.viewModel
                if (account != null) {
                    account.loader.loadPage(1)
                }
                val tracker = AnalyticsLogger
                AnalyticsLogger.createEvent("notification_centre_actions").putParam("status", "swipe-to-refresh").send()
            }
            else -> {
                val root = target as WebViewActivity
                root.binding.swipeToRefresh.setRefreshing(false)
                // Any other kind is a WebViewActivity: stopping and disabling the refresh gesture
                // before setupWebView runs means a second pull cannot fire; nothing here turns it
                // back on.
                root.binding.swipeToRefresh.setEnabled(false)
                root.setupWebView()
            }
        }
    }

    // (A ResultProvider form that handed back the target was a library's own lambda; the library runs its own copy.)

    // OnApplyWindowInsetsListener
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // This ignores kind, so the target must be a GalleZaDialog.
        val account = target as GalleZaDialog
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding is the system bar top inset plus space_24, e.g. a 63 px status bar and a 72
        // px dimension give 135 px; bottom padding is the bar's bottom inset, and left and right
        // keep their current values.
        val dimensionPixelSize = account.resources.getDimensionPixelSize(R.dimen.space_24)
        val result = insets.top + dimensionPixelSize
        val bottom = insets.bottom
        // Padding is set from the insets rather than added to the existing padding, so repeated
        // inset dispatches do not accumulate.
        v.setPadding(v.getPaddingLeft(), result, v.getPaddingRight(), bottom)
        // The same insets object is returned, so this listener does not consume them.
        return windowInsets
    }

    // (A SuccessContinuation form was Firebase Remote Config's own fetch-handler lambda; the library runs its own copy.)

    // OnSuccessListener
    override fun onSuccess(result: Any?) {
        // Kinds 23 and 24 expect androidx.room.AppCallbackDispatcher. Kind 25 expects app.dispatch.ActionDispatcher,
        // not the imported app.popularshows one. All other kinds expect UpdateCheckListener.
        when (kind) {
            23 -> {
                val target = target as androidx.room.AppCallbackDispatcher
                val tracker = AuthHelper.LOG_TAG
                target.invoke(result)
            }
            24 -> {
                val target = target as androidx.room.AppCallbackDispatcher
                val tracker = AuthHelper.LOG_TAG
                target.invoke(result)
            }
            25 -> {
                val listener = target as app.dispatch.ActionDispatcher
                val tracker = AuthHelper.LOG_TAG
                listener.invoke(result)
            }
            // Kind 27 and the default branch are identical; result must be a non-null
            // AppUpdateInfo or the cast throws.
            27 -> {
                val listener = target as UpdateCheckListener
                listener.invoke(result as AppUpdateInfo)
            }
            else -> {
                val listener = target as UpdateCheckListener
                listener.invoke(result as AppUpdateInfo)
            }
        }
    }

    // OnCompleteListener
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // kind 17 was kotlinx-coroutines-play-services' own Task.asDeferred lambda; the library runs its own copy.
            21 -> {
                // Kind 21 reports sign-out only on success; a failed task gets no callback here.
                val context = target as SignOutHelper.SignOutListener
                val tracker = SignOutHelper.app
                if (task.isSuccessful) {
                    context.onUserSignedOutSuccessfully()
                }
            }
            else -> {
                // In the default kind the target bundles the login listener with the phone number
                // that the failure callback needs.
                val params = target as LoginCallbackParams
                val listener = params.listener
                val tracker = SignOutHelper.app
                if (task.isSuccessful) {
                    // A missing result or missing additionalUserInfo makes isNewUser fall back to
                    // false, so the success callback always receives a value.
                    val auth = task.result as AuthResult?
                    val details = auth?.additionalUserInfo
                    val isNewUser = details?.isNewUser ?: false
                    Log.d("ApiService", "------5")
                    listener.iModuleListener.onSignInSuccess(isNewUser)
                } else {
                    // A failure with no exception or no message gets a fixed fallback text, so
                    // onSignInFailure never receives null.
                    var msg = task.exception?.message
                    if (msg == null) {
                        msg = "Something went wrong"
                    }
                    listener.iModuleListener.onSignInFailure(msg, params.phoneNumber)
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
                // Kind 26 logs the token failure with its error text, then reports a failed result
                // to the token listener; e.message.toString() turns a missing message into the
                // text "null".
                val result = AnalyticsLogger.createEvent("elsator_firebase_auth")
                result.putParam("status", "token_retrieve_failed")
                result.putParam("error_message", e.message.toString())
                result.send()
                event.onResult("", false)
            }
            else -> {
                val context = target as FlexibleUpdateManager
                // Every other kind is an app update failure: it is logged under the manager's own
                // tag and sent to analytics, but nothing is reported back to the manager.
                Log.d(context.tag, "app update failed")
                val manager = AnalyticsLogger
                val result = AnalyticsLogger.createEvent("elsator_app_update")
                result.putParam("status", "app_update_failed")
                // Unlike kind 26, the message is passed as is, so it may be null.
                result.putParam("error_message", e.message)
                result.send()
            }
        }
    }
}
