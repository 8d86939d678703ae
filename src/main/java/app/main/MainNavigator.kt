/*
 * Routes deep-link destinations for MainActivity: each Navigator method either adds a fragment to
 * the activity, starts another activity or SDK screen, or only sends an analytics event. The
 * constructor's sourceScreen and sourceSection, when non-null, take precedence over each call's
 * from and type wherever the code writes `?:`; several routes still pass the raw values. Some
 * routes defer their work with Handler().postDelayed (200, 300 or 500 ms). A Handler created
 * without a Looper binds to the calling thread's looper, so these methods must be called on a
 * looper thread such as the main thread. Before navigating, openTab and openPremium notify the
 * plus tab's active fragment through PaymentViewCallbacks.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import analytics4.AnalyticsLogger
import analytics4.AnalyticsLogger.AnalyticsEvent
import analytics4.ContentStates
import app.intro.video.PaymentViewCallbacks
import app.rejection.SeriesInfoFragment
import app.series.intro.SeriesIntroFragment
import app.model4.BottomNavTab
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.shows.ShowFragment
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.renewalFragment.RenewalFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import kotlin.jvm.internal.Ref

/**
 * Navigator interface implementation for handling routing events from the DeepLinkRouter.
 */
class MainNavigator(
    private val activity: MainActivity,
    private val sourceScreen: String?,
    private val sourceSection: String?
) : ContentStates.Navigator {

    /**
     * Each call re-reads plusFragment?.activeFragment, and any null in that chain skips the call.
     * The fragment must be null or implement PaymentViewCallbacks, because an `as` cast to a
     * nullable type throws for any other non-null type.
     */
    override fun openTab(tab: BottomNavTab, from: String, type: String) {
        (activity.plusFragment?.activeFragment as PaymentViewCallbacks?)
            ?.trackEvent("")

        (activity.plusFragment?.activeFragment as PaymentViewCallbacks?)
            ?.openWebLink(sourceScreen ?: from)

        (activity.plusFragment?.activeFragment as PaymentViewCallbacks?)
            ?.showToast(sourceSection ?: type)

        // The tab switch runs 200 ms later. It receives both the override labels and the raw
        // from/type, so setBottomNav can use either set.
        Handler().postDelayed({
            activity.setBottomNav(tab, sourceScreen, from, sourceSection, type)
        }, 200)
    }

    override fun openSeries(
        series: Series,
        from: String,
        type: String,
        useIntro: Boolean
    ) {
        // No navigation is done once the activity is finishing.
        if (activity.isFinishing) return
        // Notification opens keep the current back stack. Other opens clear the stack of the tab
        // whose navPositionMap position equals the pager's current item. If no entry matches (a
        // missing key gives null, which never equals an Int), nothing is cleared.
        if (from != "from_notification") {
            when (activity.binding.viewPager.currentItem) {
                activity.navPositionMap[R.id.nav_home] -> activity.homeFragment?.clearTopFragments()
                activity.navPositionMap[R.id.nav_explore] -> activity.exploreFragment?.clearTopFragments()
                activity.navPositionMap[R.id.nav_new_n_hot] -> activity.newNHotFragment?.clearTopFragments()
                activity.navPositionMap[R.id.nav_plus] -> activity.plusFragment?.clearTopFragments()
                activity.navPositionMap[R.id.nav_my_library] -> activity.myLibraryFragment?.clearTopFragments()
            }
        }
        // The comparison ignores case, so "CHANGES_REQUIRED" also matches. The info fragment is
        // shown, and the early return means no series_open event is sent.
        if (series.open.equals("changes_required", true)) {
            Log.d("openSeries", "-----1")
            val frag: SeriesInfoFragment = SeriesInfoFragment.newInstance(series, sourceScreen ?: from, sourceSection ?: type)
            activity.addFragment(frag, "f")
            return
        }
        Log.d("openSeries", "-----2")
        // Example: sourceScreen "home" and from "search" give source_screen "home"; a null
        // sourceScreen gives "search".
        val event: AnalyticsEvent = AnalyticsLogger.createEvent("series_open").apply {
            putParam("series_id", series.id)
            putParam("series_title", series.title)
            putParam("series_slug", series.slug)
            putParam("meta", series.meta)
            putParam("source_screen", sourceScreen ?: from)
            putParam("source_section", sourceSection ?: type)
        }
        event.send()
        // The series_open event has already been sent on both branches by this point.
        if (from == "from_notification") {
            Log.d("openSeries", "-----3")
            if (useIntro) {
                Log.d("openSeries", "-----4")
                val frag: SeriesIntroFragment = SeriesIntroFragment.newInstance(sourceScreen ?: from, sourceSection ?: type, series)
                activity.addFragment(frag, "k")
            } else {
                Log.d("openSeries", "-----5")
                // On the notification path without an intro, both the paywall and the player get
                // the raw from/type.
                if (series.isSeriesLocked) activity.addPaywallFragment(series = series, source = from, medium = type) else activity.addSeriesPlayerFragment(series = series, source = from, medium = type)
            }
        } else {
            // Outside notifications, the player gets the override-first labels but the paywall
            // still gets the raw ones. Example: with sourceScreen "home" and from "search", the
            // player source is "home" and the paywall source is "search".
            if (series.isSeriesLocked) activity.addPaywallFragment(series = series, source = from, medium = type) else activity.addSeriesPlayerFragment(series = series, source = sourceScreen ?: from, medium = sourceSection ?: type)
        }
    }

    override fun openUnit(slug: String, from: String, type: String) {
    }

    override fun openShow(show: Show, source: String) {
        // ShowFragment gets the raw source together with sourceSection, which may be null; it is
        // added 300 ms later.
        Handler().postDelayed({
            activity.addFragment(ShowFragment.newInstance(show, source, sourceSection), ShowFragment.TAG)
        }, 300)
    }

    override fun openCategory(slug: String, from: String, type: String) {
        Handler().postDelayed({
            // The Category is built from the slug alone and added 300 ms later with override-first
            // labels.
            activity.addFragment(CategoryItemsFragmentV5.newInstance(Category(slug = slug), sourceScreen ?: from, sourceSection ?: type), CategoryItemsFragmentV5.TAG)
        }, 300)
    }

    override fun openFollowers(query: String) {
    }

    override fun openProfile(userId: Int, from: String, type: String) {
        // The task object is posted 300 ms later and receives both the override and the raw
        // labels.
        Handler().postDelayed(DelayedMessageTask(activity, userId, sourceScreen, from, sourceSection, type), 300)
    }

    override fun openTracks(value: String) {
    }

    override fun openNativePayment(planId: Int?, planName: String?, from: String, type: String) {
        // The plan carries only the possibly null id and title from the link.
        val plan: PremiumItemPlan = PremiumItemPlan(id = planId, title = planName)
        activity.openPlayBillingOrPaymentScreen(
            plan,
            null,
            null,
            sourceScreen ?: from,
            sourceSection ?: from
        )
    }

    override fun openPremium(uri: Uri, from: String, type: String) {
        val self: User? = activity.selfUser
        // Only a known, non-premium user gets here; a null selfUser or a premium user makes the
        // call do nothing.
        if (self != null) {
            if (!self.isPremium) {
                val couponCode: String? = uri?.getQueryParameter("coupon_code")
                val countdownString: String? = uri?.getQueryParameter("countdown_timer")
                val planIdString: String? = uri?.getQueryParameter("premium_plan")
                // The holder's element stays null unless the plan string is non-empty and digits
                // only: "12" gives 12, while "" or "12a" leave it null. A digit string beyond Int
                // range, such as "99999999999", passes isDigitsOnly and then makes toInt throw
                // NumberFormatException.
                val planIdInt = Ref.ObjectRef<Int>()
                if (planIdString != null && planIdString.isNotEmpty() && TextUtils.isDigitsOnly(planIdString)) {
                    planIdInt.element = planIdString.toInt()
                }
                (activity.plusFragment?.activeFragment as PaymentViewCallbacks?)
                    ?.trackEvent(couponCode ?: "")

                (activity.plusFragment?.activeFragment as PaymentViewCallbacks?)
                    ?.openWebLink(from)

                (activity.plusFragment?.activeFragment as PaymentViewCallbacks?)
                    ?.showToast(type)

                // The holder itself is passed rather than its value, so the task reads element
                // when it runs 500 ms later.
                Handler().postDelayed(MainActivityDelayedTask(
                    activity,
                    from,
                    type,
                    couponCode,
                    countdownString,
                    planIdInt,
                    0
                ), 500)
            }
        }
    }

    override fun openRestart(uri: String) {
        // The activity is restarted whatever the uri is.
        MainActivity.restart(activity)
    }

    override fun openWebView(url: String, from: String, type: String) {
        // Only the url reaches WebViewActivity; from and type are not used.
        activity.startActivity(
            WebViewActivity.createIntent(activity, WebViewData(url, ""))
        )
    }

    override fun openExternalLink(url: String, from: String, type: String) {
        // If no app handles the VIEW intent, startActivity throws ActivityNotFoundException, and
        // the catch turns the route into a silent no-op.
        try {
            val i: Intent = Intent(Intent.ACTION_VIEW)
            i.setData(Uri.parse(url))
            activity.startActivity(i)
        } catch (e: Exception) {
        }
    }

    override fun openRenewal(from: String, type: String) {
        // The fragment is added at once, with override-first labels.
        activity.addFragment(RenewalFragment.newInstance(sourceScreen ?: from, sourceSection ?: type), RenewalFragment.TAG)
    }

    override fun openPayment(gateway: String, title: String?, from: String, type: String) {
        Log.e("PATH_PAYMENT", title + " 111111")
        // A null userConfig or a flag that is not true selects PayWallActivityV8. In that case
        // showTrialPlanPaywall falls back to false when the config is null. The gateway, from and
        // type values are not forwarded; title is logged and reaches only the V8 launcher.
        if (activity.userConfig?.isElsatorPlusPaywall == true) {
            PayWallActivity.start(activity, "elsator_plus_paywall", "upgrade_plan")
        } else {
            PayWallActivityV8.launch(
                activity.userConfig?.showTrialPlanPaywall ?: false,
                activity,
                "paywall",
                "upgrade_plan",
                null,
                "share",
                null,
                title
            )
        }
    }

    override fun openSupportChat(from: String, type: String) {
        // The click event is sent before the chat screen opens.
        AnalyticsLogger.createEvent("nugget_sdk_event").apply {
            putParam("status", "notification_clicked")
        }.send()
        activity.showNuggetSDKChat()
    }

    override fun openFallback(
        uri: String,
        pathType: String,
        from: String,
        notificationId: Int?,
        type: String
    ) {
        // Nothing is opened. The event records the raw from/type and a fixed message whatever
        // pathType is.
        val event: AnalyticsEvent = AnalyticsLogger.createEvent("deeplink_open_failed").apply {
            putParam("uri", uri)
            putParam("message", "uri path segments empty or null")
            putParam("source_screen", from)
            putParam("notification_id", notificationId)
            putParam("source_section", type)
        }
        event.send()
    }

    override fun openMySubscriptions(from: String, type: String) {
        // The subscription details fragment opens at once with override-first labels.
        val frag: SubscriptionDetailFragment2 = SubscriptionDetailFragment2.newInstance(sourceScreen ?: from, sourceSection ?: type)
        activity.addFragment(frag, "b")
    }

    override fun openFreshchatBot(from: String, type: String) {
        // The configured bot tag, which may be null, is both logged and passed to
        // getFreshChatBotTags to filter the conversations shown.
        val eventN = AnalyticsLogger.createEvent("freshchat_event")
        eventN.putParam("status", "others")
        eventN.putParam("bot_type", activity.userConfig?.freshchatBotTag)
        eventN.send()
        Freshchat.showConversations(activity, activity.getFreshChatBotTags(activity.userConfig?.freshchatBotTag))
    }
}
