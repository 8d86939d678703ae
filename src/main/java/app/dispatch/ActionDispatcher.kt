/*
 * Routes one callback entry point to many unrelated handlers: each ActionDispatcher is built with
 * a target, an extra value and an integer kind, and invoke casts target, extra and its argument to
 * the types that kind expects before running that branch. Branches cover screen callbacks, payment
 * app selection, push token registration, link preview caching, request header injection, database
 * writes on a caller-supplied SQLiteConnection, and chat interactions. Kind 5 builds a second
 * dispatcher of kind 6 and gives it to a list adapter, so picking an app in that dialog flows back
 * into kind 6. A wrongly typed value fails with ClassCastException at its cast.
 */
package app.dispatch

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.util.Pair
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.sqlite.SQLiteConnection
import app.adapters.UpiAppAdapter2
import app.rating2.BaseBlockerItem
import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import analytics4.FcmRegisterCallback
import analytics4.LinkData
import analytics4.PaymentPayloads
import app.chat.model5.ChatBubbleData
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaType
import app.chat.model5.ReplyData
import app.chat.model5.ZiaInteractiveChildData
import app.chat.model3.ChatAlertData
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatInputDateRangePickerData
import app.chat.model3.DateRangePair
import app.chat.model3.FileUploadActionContent
import app.chat.model3.ItemSelectionV2ChatAction
import app.chat.model3.SessionInfo
import app.chat.model3.TextInputActionContent
import app.chat.model4.ActionType
import app.analytics3.Analytics
import app.chat.model3.CustomReplyBoxData
import app.chat.ui3.ChatUiUtils
import app.chat2.AddAttachmentFragment
import app.chat2.ChatFragment
import app.data.local.EventDaoImpl
import app.data.local.NotificationDaoImpl
import app.data.local.NotificationV2DaoImpl
import app.entity.AiJourneyEntity
import app.entity.AiMessageEntity
import app.entity.NotificationV2Entity
import app.entity.PlayerEventsEntity
import app.home.listeners.ActionHandler
import okhttp3.Request
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model4.PaymentGateway
import com.elsator.android.enums.VideoSizeEnum
import app.network.model.openFile
import nugget.sdk.NuggetSdkManager
import app.openGraph.OpenGraphResult
import app.payment.UpiAppsListener
import app.player2.PlayerFragment
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import io.reactivex.schedulers.Schedulers
import app.series.PlayerEventForwarder
import app.series.ScrubListener
import app.series.SeriesFragment
import app.ui3.GridSpacingDecoration
import com.elsator.android.databinding.ActivitySubscriptionCancelFlowBinding
import app.viewbinding.FragmentSeriesBinding
import com.elsator.android.databinding.FragmentUpiAppsBinding
import auth.ApiClient
import auth.DisposableHolder
import com.razorpay.BaseRazorpay
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.aiChat.DismissListener
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import kotlinx.coroutines.Deferred
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * A function object whose behaviour is fixed at construction. kind selects the branch, while
 * target and extra are values captured for that branch; the same instance can be invoked many
 * times with different arguments.
 */
class ActionDispatcher(
    val target: Any?,
    val extra: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The when is the return value. Most branches end in Unit, but kinds 13, 14 and 16 return
        // whatever insertAndReturnId yields, so callers of those kinds receive the new row id.
        return when (kind) {
            0 -> {
                val self = target as SubscriptionCancelFlowActivity
                val binding = extra as ActivitySubscriptionCancelFlowBinding
                val reason = p1 as String
                // Stores the chosen reason on the activity, then raises the continue button to
                // full opacity so it looks active once any reason has been picked.
                self.selectedReason = reason
                binding.ctaContinue.alpha = 1f
                Unit
            }
            1 -> {
                val self = target as FeedbackActivity
                val sessionInfo = extra as SessionInfo?
                val action = p1 as BaseBlockerItem?
                self.finishWithSession(sessionInfo)
                Unit
            }
            2 -> {
                val self = target as SeriesFragment
                val binding = extra as FragmentSeriesBinding
                // Player events go to a PlayerEventForwarder and seek bar changes go to a
                // ScrubListener, both wrapping the fragment, so the fragment receives player and
                // scrubbing callbacks.
                self.binding.mPlayer.setPlayerListener(PlayerEventForwarder(self))

                val player = binding.mPlayer
                val currentSeries = self.series
                // Initialize the player with the series
                val mediaItems = mutableListOf<MediaItem>()
                // One media item per content unit that yields a non-blank address. For example,
                // three units where the middle one has no URL produce two items, and their order
                // matches the series order.
                currentSeries?.contentUnits?.forEachIndexed { _, contentUnit ->
                    val videoUrl = if (contentUnit.content?.hlsMediaURL != null)
                        contentUnit.content?.hlsMediaURL ?: ""
                    else contentUnit.content?.url ?: ""
                    if (videoUrl.isNotBlank()) {
                        val mediaItem = MediaItem.Builder().setUri(videoUrl).build()
                        Log.d("video_url", currentSeries.title + " " + videoUrl)
                        mediaItems.add(mediaItem)
                    }
                }
                // If the view has no player yet, the safe calls skip adding, the playWhenReady
                // change and prepare.
                player.player?.addMediaItems(mediaItems)
                // playWhenReady is cleared before prepare, so loading the playlist buffers it
                // without starting playback.
                player.player?.playWhenReady = false
                player.player?.prepare()
                self.binding.seekBar.addListener(ScrubListener(self))
                Unit
            }
            3 -> {
                val self = target as PlayerFragment
                // The dialog travels in an ObjectRef so its element can be assigned after this
                // dispatcher is built; it must be set by the time an option is picked.
                val dialogRef = extra as Ref.ObjectRef<BottomSheetDialog>
                val option = p1 as VideoSizeEnum
                // The toast text embeds the chosen option's quality through the format string.
                val successMsg = self.getString(R.string.video_quality_updated_msg, option.quality)
                self.showToast(successMsg, 0)
                // trackGroup is force-unwrapped, so an option without a track group throws here,
                // before the event is sent and before the dialog is dismissed.
                self.binding.playerView.setTrackSelectionOverride(
                    TrackSelectionOverride(option.trackGroup!!, option.index)
                )
                // series is force-unwrapped as well. The event records the chosen quality and the
                // view model's tracking name, which is null when the view model is absent.
                self.buildSeriesEvent(self.series!!, "video_track_selected").apply {
                    putParam("track_quality", option.quality.toString())
                    putParam("auto_play_type", self.viewModel?.getTrackingName())
                    send()
                }
                dialogRef.element.dismiss()
                Unit
            }
            4 -> {
                // Maps the pressed button's identity id to the alert's matching action and hands
                // it to the fragment as a generic actionable. An unknown id, a null item or a
                // missing action does nothing.
                val self = target as ChatAlertData
                val binding = extra as ChatFragment
                val action = p1 as BaseBlockerItem?
                when (action?.identity?.id) {
                    "positive_action" -> self.positiveChatAction?.let { binding.performActions(listOf(it), ActionType.GENERIC_ACTIONABLE) }
                    "negative_action" -> self.negativeChatAction?.let { binding.performActions(listOf(it), ActionType.GENERIC_ACTIONABLE) }
                    "neutral_action" -> self.neutralChatAction?.let { binding.performActions(listOf(it), ActionType.GENERIC_ACTIONABLE) }
                }
                Unit
            }
            5 -> {
                val self = target as PaymentActivityV3
                val anyAppsList = extra as StringBuilder
                val detail = p1 as UPIAppDetail
                // When the order response carries failure data, the player is paused, emptied and
                // hidden before any app handling happens.
                if (self.createOrderResponse?.paymentFailureData != null) {
                    self.binding.player.player?.playWhenReady = false
                    self.binding.player.player?.clearMediaItems()
                    self.binding.player.visibility = View.GONE
                }
                // A package name containing the substring "any" opens the chooser dialog. Every
                // other detail, including one with a null package name, goes straight to
                // onUpiAppSelected below.
                if (detail.packageName?.contains("any") == true) {
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "any_upi_cta_clicked")
                        putParam("upi_apps", anyAppsList.toString())
                        putParam("screen", self.screen)
                        putParam("payment_mode", self.paymentMode)
                        putParam("payment_method", self.paymentMethod)
                        putParam("payment_gateway", self.paymentGateway)
                        putParam("source_screen", self.sourceScreen)
                        putParam("source_section", self.sourceSection)
                        putParam("series_id", self.series?.id)
                        putParam("order_id", self.createOrderResponse?.elsatorOrderId)
                        putParam("plan_id", self.premiumPlan?.id)
                        putParam("is_curated_series", self.series?.isCuratedSeries)
                        send()
                    }
                    // Skips querying apps and showing a dialog when the activity is already
                    // finishing; the click event above is still sent.
                    if (!self.isFinishing) {
                        val savedUpis: MutableList<UPIAppDetail> = ArrayList()
                        BaseRazorpay.getAppsWhichSupportAutoPayIntent(
                            self,
                            UpiAppsListener(savedUpis as ArrayList<Any>, 0)
                        )
                        val availableUpis: MutableList<UPIAppDetail> = ArrayList()
                        BaseRazorpay.getAppsWhichSupportUpi(self, UpiAppsListener(availableUpis as ArrayList<Any>, 1))

                        val orderedList: MutableList<UPIAppDetail> = ArrayList()
                        // The saved list is appended after the available one. Later map puts
                        // overwrite earlier ones, so a package present in both lists keeps its
                        // saved entry.
                        availableUpis.addAll(savedUpis)
                        val uniqueMap = HashMap<String, UPIAppDetail>()
                        for (item in availableUpis) {
                            // packageName is force-unwrapped, so any listed app without a package
                            // name throws here.
                            uniqueMap[item.packageName!!] = item
                        }
                        // The values come out in HashMap iteration order, not in the order the
                        // apps were reported.
                        val uniqueUpis: MutableList<UPIAppDetail> = ArrayList(uniqueMap.values)
                        var phonePeUpi: UPIAppDetail? = null
                        var googlePayUpi: UPIAppDetail? = null
                        var payTmUpi: UPIAppDetail? = null
                        var amazonPayUpi: UPIAppDetail? = null
                        var hdfcUpi: UPIAppDetail? = null

                        // Each package name occurs at most once among the map values, so each of
                        // the five variables ends up holding its matching entry or null.
                        for (upi in uniqueUpis) {
                            if (upi.packageName == "com.google.android.apps.nbu.paisa.user") {
                                googlePayUpi = upi
                            }
                            if (upi.packageName == "com.phonepe.app") {
                                phonePeUpi = upi
                            }
                            if (upi.packageName == "net.one97.paytm") {
                                payTmUpi = upi
                            }
                            if (upi.packageName == "in.amazon.mShop.android.shopping") {
                                amazonPayUpi = upi
                            }
                            if (upi.packageName == "com.snapwork.hdfc") {
                                hdfcUpi = upi
                            }
                        }
                        // Known UPI apps come first, in this order, followed by the rest
                        if (phonePeUpi != null) {
                            // Each known entry is removed before it is added, so it is not listed
                            // a second time when the remaining apps are appended.
                            uniqueUpis.remove(phonePeUpi)
                            orderedList.add(phonePeUpi)
                        }
                        if (googlePayUpi != null) {
                            uniqueUpis.remove(googlePayUpi)
                            orderedList.add(googlePayUpi)
                        }
                        if (payTmUpi != null) {
                            uniqueUpis.remove(payTmUpi)
                            orderedList.add(payTmUpi)
                        }
                        if (amazonPayUpi != null) {
                            uniqueUpis.remove(amazonPayUpi)
                            orderedList.add(amazonPayUpi)
                        }
                        if (hdfcUpi != null) {
                            uniqueUpis.remove(hdfcUpi)
                            orderedList.add(hdfcUpi)
                        }

                        // Example: if uniqueUpis holds apps A and B plus the entries held in
                        // payTmUpi and phonePeUpi, orderedList becomes phonePeUpi, payTmUpi, then
                        // A and B in map order.
                        orderedList.addAll(uniqueUpis)
                        // With no apps at all, neither the viewed event nor the dialog happens,
                        // and the click has no further visible effect.
                        if (orderedList.isNotEmpty()) {
                            AnalyticsLogger.createEvent("payment_funnel").apply {
                                putParam("status", "any_upi_dialog_viewed")
                                putParam("screen", self.screen)
                                putParam("payment_mode", self.paymentMode)
                                putParam("payment_method", self.paymentMethod)
                                putParam("payment_gateway", self.paymentGateway)
                                putParam("source_screen", self.sourceScreen)
                                putParam("source_section", self.sourceSection)
                                putParam("series_id", self.series?.id)
                                putParam("order_id", self.createOrderResponse?.elsatorOrderId)
                                putParam("plan_id", self.premiumPlan?.id)
                                putParam("is_curated_series", self.series?.isCuratedSeries)
                                send()
                            }
                            // The ref is created before the dialog so that the kind 6 dispatcher
                            // given to the adapter can hold it and dismiss the dialog after a
                            // pick.
                            val anyUpiDialogRef = Ref.ObjectRef<BottomSheetDialog>()
                            anyUpiDialogRef.element = BottomSheetDialog(self, R.style.BottomSheetDialog)
                            val selectUpiAppBinding = FragmentUpiAppsBinding.inflate(self.layoutInflater, null, false)
                            // Tapping an app in the adapter calls the kind 6 branch with that
                            // UPIAppDetail and this activity as its target.
                            val adapter = UpiAppAdapter2(self, orderedList as ArrayList<UPIAppDetail>, ActionDispatcher(self, anyUpiDialogRef, 6))
                            // Four columns, matching the span count of 4 given to the spacing
                            // decoration below.
                            selectUpiAppBinding.rcvItems.layoutManager = WrapContentGridLayoutManager(self, 4, 0)
                            val spanSpacing = self.resources.getDimensionPixelSize(R.dimen._8sdp)
                            selectUpiAppBinding.rcvItems.addItemDecoration(
                                GridSpacingDecoration(4, spanSpacing, true)
                            )
                            selectUpiAppBinding.rcvItems.adapter = adapter
                            anyUpiDialogRef.element.setContentView(selectUpiAppBinding.root)
                            anyUpiDialogRef.element.show()
                            // The keyboard is kept hidden while the bottom sheet is on screen.
                            anyUpiDialogRef.element.window?.setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                            )
                            anyUpiDialogRef.element.setOnDismissListener(DismissListener(4))
                        }
                    }
                } else {
                    // Non-chooser picks are handled by the activity directly and never reach the
                    // analytics or dialog code above.
                    self.onUpiAppSelected(detail)
                }
                Unit
            }
            6 -> {
                val self = target as PaymentActivityV3
                val anyUpiDialogRef = extra as Ref.ObjectRef<BottomSheetDialog>
                val selectedApp = p1 as UPIAppDetail
                // Mode, method and package name are set before the two events, so the events carry
                // the new values. The gateway is reassigned only afterwards, so payment_gateway
                // reports the value in effect before this pick.
                self.paymentMode = "upi"
                self.paymentMethod = selectedApp.name ?: ""
                self.upiPackageName = selectedApp.packageName ?: ""
                // The funnel event records this chooser selection, while the second event records
                // the same fields under the general mode-selected name.
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_any_upi_mode_selected")
                    putParam("screen", self.screen)
                    putParam("payment_mode", self.paymentMode)
                    putParam("payment_method", self.paymentMethod)
                    putParam("payment_gateway", self.paymentGateway)
                    putParam("source_screen", self.sourceScreen)
                    putParam("source_section", self.sourceSection)
                    putParam("series_id", self.series?.id)
                    putParam("order_id", self.createOrderResponse?.elsatorOrderId)
                    putParam("plan_id", self.premiumPlan?.id)
                    putParam("is_curated_series", self.series?.isCuratedSeries)
                    send()
                }
                AnalyticsLogger.createEvent("payment_mode_selected").apply {
                    putParam("screen", self.screen)
                    putParam("payment_mode", self.paymentMode)
                    putParam("payment_method", self.paymentMethod)
                    putParam("payment_gateway", self.paymentGateway)
                    putParam("source_screen", self.sourceScreen)
                    putParam("source_section", self.sourceSection)
                    putParam("series_id", self.series?.id)
                    putParam("order_id", self.createOrderResponse?.elsatorOrderId)
                    putParam("plan_id", self.premiumPlan?.id)
                    putParam("is_curated_series", self.series?.isCuratedSeries)
                    send()
                }
                // Hides the player view and records the payment info before routing to a gateway.
                self.binding.player.visibility = View.GONE
                self.trackAddPaymentInfo()
                // Copies the chosen package onto the order response. If there is no response, the
                // safe call skips this line, but createOrderResponse is force-unwrapped in the
                // startPayment branches below.
                self.createOrderResponse?.packageName = selectedApp.packageName
                // planType is compared ignoring case, so "Monthly" or "MONTHLY" take this branch,
                // while a null plan or plan type falls to the else. Monthly plans and autopay
                // orders choose their gateway the same way: apps in phonePeSupportedApps start a
                // PHONEPE payment with the loading state shown, and the rest validate a RAZORPAY
                // UPI payload built from the package name.
                if (self.premiumPlan?.planType?.equals("monthly", ignoreCase = true) == true) {
                    if (self.phonePeSupportedApps.contains(selectedApp.packageName)) {
                        self.paymentGateway = PaymentGateway.PHONEPE.serverValue
                        self.binding.states.showLoading()
                        self.premiumPresenter?.startPayment(self.createOrderResponse!!, self.paymentGateway, self.paymentMode, selectedApp.name.toString())
                    } else {
                        self.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                        val upiPayload = PaymentPayloads.upiPayload(selectedApp.packageName ?: "")
                        self.validateUpiPayment(selectedApp.name.toString(), upiPayload)
                    }
                } else {
                    if (self.createOrderResponse?.isAutopay == true) {
                        if (self.phonePeSupportedApps.contains(selectedApp.packageName)) {
                            self.paymentGateway = PaymentGateway.PHONEPE.serverValue
                            self.binding.states.showLoading()
                            self.premiumPresenter?.startPayment(self.createOrderResponse!!, self.paymentGateway, self.paymentMode, selectedApp.name.toString())
                        } else {
                            self.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                            val upiPayload = PaymentPayloads.upiPayload(selectedApp.packageName ?: "")
                            self.validateUpiPayment(selectedApp.name.toString(), upiPayload)
                        }
                    } else {
                        // Non-monthly orders without autopay always start a RAZORPAY payment,
                        // whichever app was picked.
                        self.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                        self.binding.states.showLoading()
                        self.premiumPresenter?.startPayment(self.createOrderResponse!!, self.paymentGateway, self.paymentMode, selectedApp.name.toString())
                    }
                }
                // The dialog is dismissed only after routing, so an exception thrown above leaves
                // it open.
                anyUpiDialogRef.element.dismiss()
                Unit
            }
            // kinds 7-9 were kotlin's SequencesKt minus, kotlinx HandlerContext's and FutureKt's own lambdas; the libraries run their own copies.
            10 -> {
                // The task's result is cast to String and sent as a registration field next to
                // refreshedToken, while the extra token is handed only to FcmRegisterCallback.
                val task = target as Task<*>
                val fcmToken = extra as String
                val refreshedToken = p1 as String?
                Log.d("Refreshed token 2", refreshedToken)
                // isEmpty is true for both null and "", so either skips SDK setup, storage and
                // registration. A whitespace-only token still passes.
                if (!TextUtils.isEmpty(refreshedToken)) {
                    val config = AppPrefs.config
                    // With the SDK flag on, NuggetSdkManager is initialised only when a user is
                    // stored in AppPrefs; with the flag off or no config, fallback support is set
                    // up instead.
                    if (config != null && config.enableNuggetSDK) {
                        val elsatorApplication = ElsatorApplication.getInstance()
                        val nuggetConfig = AppPrefs.config
                        if (nuggetConfig != null && nuggetConfig.enableNuggetSDK && AppPrefs.user != null) {
                            NuggetSdkManager.initialize(elsatorApplication)
                        }
                    } else {
                        ElsatorApplication.getInstance().initFallbackSupport()
                    }
                    // The force-unwrap cannot fail here, because null was excluded by the isEmpty
                    // check.
                    SharedPrefsHelper.putStringValue("fcm_token", refreshedToken!!)
                    // The only extra parameter sent with the registration is lang set to "en".
                    val params = HashMap<String, String>()
                    params.put("lang", "en")
                    // The holder is created once and reused, so every later registration
                    // subscription is added to the same DisposableHolder. The request runs on the
                    // io scheduler and is delivered on the main thread.
                    if (AuthHelper.pendingRequest == null) {
                        AuthHelper.pendingRequest = DisposableHolder()
                    }
                    (AuthHelper.pendingRequest as DisposableHolder).add(
                        ElsatorApplication.getInstance().getApiService().registerFCM(
                            "com.elsator.android",
                            "android",
                            task.result as String,
                            260011329,
                            "1.13.29",
                            refreshedToken,
                            SharedPrefsHelper.getStringValue("advertising_id", "") ?: "",
                            params
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(FcmRegisterCallback(fcmToken))
                    )
                }
                Unit
            }
            11 -> {
                val linkData = target as LinkData
                val cb = extra as ActionHandler
                val openGraphResult = p1 as OpenGraphResult
                // contains is a case-sensitive substring test, so the titles "null" and "Annulled"
                // are both rejected, while "NULL" passes.
                if (AppUtils2.isNotBlank(openGraphResult.title) && openGraphResult.title?.contains(
                        "null"
                    ) != true
                ) {
                    // The preview is cached as JSON under the link itself, so the key is the exact
                    // link string.
                    SharedPrefsHelper.putStringValue(
                        linkData.link,
                        ApiClient.getGson().toJson(openGraphResult)
                    )
                    // The callback fires only after a successful cache write; rejected previews
                    // produce no callback at all.
                    cb.invoke(openGraphResult)
                }
                Unit
            }
            12 -> {
                // The builder is changed in place. A token whose accessToken is "abc" yields the
                // header value "jwt abc".
                val requestBuilder = target as Request.Builder
                val latch = extra as CountDownLatch
                val token = p1 as AuthResponseBody?
                if (token != null) {
                    Log.d("APIService", "refresh token renewed ************")
                    requestBuilder.addHeader("Authorization", "jwt " + token.accessToken)
                } else {
                    Log.d("APIService", "refresh token not found ************")
                    // Without a token, a header is still added, carrying only the "jwt " prefix.
                    requestBuilder.addHeader("Authorization", "jwt ")
                }
                // Both branches reach countDown after the header is added, so a thread waiting on
                // the latch resumes with the header already set, even when no token was returned.
                latch.countDown()
                Unit
            }
            13 -> {
                val dao = target as NotificationDaoImpl
                val entity = extra as AiJourneyEntity
                val connection = p1 as SQLiteConnection
                // Uses the connection the caller supplies without opening or closing it, and
                // returns the new row id as invoke's result.
                dao.entityAdapter.insertAndReturnId(connection, entity)
            }
            14 -> {
                val dao = target as NotificationDaoImpl
                val entity = extra as AiMessageEntity
                val connection = p1 as SQLiteConnection
                // Same pattern as kind 13, but through cacheAdapter for a message entity; the id
                // is again returned.
                dao.cacheAdapter.insertAndReturnId(connection, entity)
            }
            15 -> {
                // target holds the SQL text and extra holds the values for its placeholders, in
                // order.
                val sql = target as String
                val ids = extra as List<*>
                val connection = p1 as SQLiteConnection
                // The statement is prepared on the supplied connection, so it joins whatever
                // transaction that connection is in.
                val statement = connection.prepare(sql)
                try {
                    // Bind every id to its 1-based placeholder
                    var index = 1
                    for (id in ids) {
                        // Any Number is accepted and widened to long. For ids [3, 8L], 3 binds to
                        // placeholder 1 and 8 to placeholder 2; a null or non-numeric id throws
                        // here.
                        statement.bindLong(index, (id as Number).toLong())
                        index++
                    }
                    // A single step executes the statement, and its boolean result is discarded.
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
                Unit
            }
            16 -> {
                val dao = target as NotificationV2DaoImpl
                val entity = extra as NotificationV2Entity
                val connection = p1 as SQLiteConnection
                // Returns the inserted row's id, like kinds 13 and 14.
                dao.insertAdapter.insertAndReturnId(connection, entity)
            }
            17 -> {
                val dao = target as EventDaoImpl
                val items = extra as List<PlayerEventsEntity>
                val connection = p1 as SQLiteConnection
                // Deletes all given events in one adapter call; this branch returns Unit, not a
                // count.
                dao.deleteAdapter.handleMultiple(connection, items)
                Unit
            }
            18 -> {
                val dao = target as EventDaoImpl
                val entity = extra as PlayerEventsEntity
                val connection = p1 as SQLiteConnection
                // insert, unlike insertAndReturnId, gives no id back, so kind 18 yields Unit.
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            19 -> {
                // Here target is the media item, extra is the tapped view and the argument is the
                // fragment, which is the reverse of branches where target is the screen.
                val fileData = target as LocalMediaItemData
                val imageView = extra as View
                val self = p1 as ChatFragment
                val uriString = fileData.uri
                // Media types other than image, video and PDF are ignored.
                when (fileData.mediaType) {
                    MediaType.IMAGE -> {
                        // The same uri is passed for both image arguments.
                        self.openExpandedImage(imageView, uriString, uriString)
                    }
                    MediaType.VIDEO -> {
                        // toInt truncates the duration, so a value beyond the Int range wraps
                        // around.
                        val durationMs = fileData.duration.toInt()
                        ChatUiUtils.hideKeyboardForFragment(self, self.context)
                        // The keyboard is hidden first. With no listener, nothing opens; otherwise
                        // the listener is cast to ChatSDKMainActivity, which throws if it is any
                        // other type.
                        self.listener?.let { (it as ChatSDKMainActivity).openUrlFragment(durationMs, uriString, null) }
                    }
                    MediaType.PDF -> {
                        // The PDF opens only when the fragment is attached and its activity is
                        // neither finishing nor destroyed; otherwise the tap is silently dropped.
                        val fragmentIfActive = self.takeIf { it.isAdded }
                        val activitySafe = fragmentIfActive?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                        if (activitySafe != null) {
                            activitySafe.openFile(Uri.parse(uriString))
                        }
                    }
                    else -> {}
                }
                Unit
            }
            20 -> {
                // A null bubble skips everything, including the option's own actions.
                val data = extra as ChatBubbleData?
                val self = p1 as ChatFragment
                if (data != null) {
                    // When target is not a ZiaInteractiveChildData, action is null and there is
                    // no option to resend.
                    val action = (target as? ZiaInteractiveChildData)?.action as? ChatBaseAction
                    when (action?.content) {
                        is TextInputActionContent,
                        is FileUploadActionContent,
                        is ItemSelectionV2ChatAction -> {
                            // Actions that collect further input keep the option instead of resending it
                            self.chatConfig = (target as? ZiaInteractiveChildData)
                        }
                        else -> {
                            // default - resend message
                            (target as? ZiaInteractiveChildData)?.let { self.resendMessage(
                                it,
                                data
                            ) }
                        }
                    }
                    // Runs after the keep-or-resend step for every content type, so a non-null
                    // action is always performed as a ZIA_OPTION. Any secondary actions are then
                    // rebuilt as ChatBaseAction and performed as generic actionables.
                    action?.let {
                        self.performActions(listOf(it), ActionType.ZIA_OPTION)
                    }
                    (target as? ZiaInteractiveChildData)?.secondaryClickActions?.let { secondaryActions ->
                        self.performActions(secondaryActions.map { ChatBaseAction(it.type, it.data) }, ActionType.GENERIC_ACTIONABLE)
                    }
                }
                Unit
            }
            21 -> {
                // The typed text and the reply being composed are passed through to the attachment
                // screen.
                val inputText = target as String
                val replyData = extra as ReplyData?
                val self = p1 as ChatFragment
                Analytics.logUiEvent("CLICKED_ATTACHMENT_BUTTON")
                self.activeInputSnippet?.let { ChatUiUtils.hideKeyboardForView(it, self.context) }
                // The event is logged and the keyboard hidden even when there is no listener; only
                // the attachment screen is skipped.
                val listener = self.listener
                if (listener != null) {
                    val chatWindowState = self.viewModel?.sessionInfo?.value?.chatWindowState
                    val currentCustomReplyBoxContent = (self.viewModel?.customReplyBoxData?.value as? CustomReplyBoxData)?.customReplyBoxContent
                    val activity = listener as ChatSDKMainActivity
                    // Window state and reply box content may be null; they are stored as null
                    // serializables under their keys.
                    val addAttachmentFragment = AddAttachmentFragment().apply {
                        arguments = Bundle().apply {
                            putString("initial_input_text", inputText)
                            putSerializable("initial_reply_data", replyData)
                            putSerializable("chat_window_state", chatWindowState)
                            putSerializable("custom_reply_box_content", currentCustomReplyBoxContent)
                        }
                    }
                    // add with a back stack entry keeps the chat fragment underneath, so Back
                    // removes only the attachment screen.
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, addAttachmentFragment)
                        .addToBackStack(null)
                        .commit()
                }
                Unit
            }
            else -> {
                // Every kind not matched above, such as 22 or -1, lands here and is treated as a
                // date range selection.
                val chatInputDateRangePickerData = target as ChatInputDateRangePickerData?
                val onDateRangeSelected = extra as (() -> Unit)
                val datePair = p1 as Pair<*, *>?
                Analytics.logUiEvent("DATE_RANGE_PICKER_SELECTED")
                if (chatInputDateRangePickerData != null) {
                    // When picker data exists, the pair is force-unwrapped and both ends must be
                    // Numbers. Pair(100, 200) becomes DateRangePair(100L, 200L).
                    val start = (datePair!!.first as Number).toLong()
                    val end = (datePair.second as Number).toLong()
                    chatInputDateRangePickerData.dateRange = DateRangePair(start, end)
                }
                // The completion callback runs whether or not picker data was present.
                onDateRangeSelected()
                Unit
            }
        }
    }
}
