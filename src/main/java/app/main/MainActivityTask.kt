/*
 * Dispatches on an integer action code to one main-screen job: a current-user fetch or an
 * app-update check through the presenter's API service, opening the subscription detail or search
 * screen, relaunching into a recovery activity, scrolling the home feed to its first content, a
 * count-limited rating prompt, or an age-consent bottom sheet. Both network jobs run on the io
 * scheduler and deliver their results on the main thread to a callback built around the presenter.
 * Each network subscription is added to the presenter's mAppDisposable. Several branches first
 * check that the activity is not finishing.
 */
package app.main

import android.content.Intent
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.views.WhenProcessDiedActivity
import com.elsator.android.views.aiChat.DismissListener
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.AppUpdateCallback
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.UserCallback
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import app.analytics2.AppUtils2
import app.analytics2.DateUtils2
import app.home.listeners.MultiClickListener
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import app.viewbinding.CheckableItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import analytics4.AnalyticsEventFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.elsator.android.views.searchFragment.SearchFragment

/** Runs one of several deferred [MainActivity] actions, chosen by [actionId]. */
class MainActivityTask(val activity: MainActivity, val actionId: Int) : Runnable {
    override fun run() {
        // Each code runs exactly one branch. Any value outside 0 to 6 falls to the else branch and
        // performs the app-update request, so an unknown id is not ignored.
        when (actionId) {
            0 -> {
                if (!activity.isFinishing) {
                    // When the view delegate or its presenter is null, run returns without doing
                    // anything. The next line requires mLanguage to be set, because the
                    // force-unwrap throws on null.
                    val presenter = activity.viewDelegate?.presenter ?: return
                    val params = HashMap<String, String>()
                    params["lang"] = presenter.mLanguage!!
                    // The request is made on the io scheduler and UserCallback receives the result
                    // on the main thread. Adding the subscription to mAppDisposable ties it to the
                    // presenter.
                    presenter.mAppDisposable.add(
                        presenter.mApiService.getCurrentUserResponse(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(UserCallback(presenter)),
                    )
                }
            }

            1 -> {
                // A new subscription detail fragment is built on each run and handed to
                // addFragment under the tag shown. This branch does not check isFinishing.
                val newFragment: Fragment = SubscriptionDetailFragment2.newInstance()
                activity.addFragment(newFragment, "b")
            }

            2 -> {
                if (!activity.isFinishing) {
                    val intent = activity.intent
                    // Starts WhenProcessDiedActivity with whatever the current intent held, then
                    // finishes this activity so the two are not both left running.
                    val restartIntent = Intent(activity, WhenProcessDiedActivity::class.java)
                    // The was_app_killed flag is added only when the launching intent carries
                    // extras. For example, an intent with only a data URI gives a restart intent
                    // with that URI but no flag.
                    intent?.extras?.let { bundle ->
                        restartIntent.putExtras(bundle)
                        restartIntent.putExtra("was_app_killed", true)
                    }
                    intent?.data?.let { data ->
                        restartIntent.data = data
                    }
                    activity.startActivity(restartIntent)
                    activity.finish()
                }
            }

            3 -> {
                try {
                    // The inner home tab scrolls only when the home tab fragment and its home
                    // fragment exist and a HomeInnerTabFragment is found in
                    // fragment_container_view. If any of these is missing, nothing scrolls, but
                    // the success event below is still sent.
                    activity.homeTabFragment?.let { cf ->
                        val hf = cf.homeFragment
                        if (hf != null) {
                            // Exceptions from the child fragment lookup or the scroll are
                            // swallowed here. They never reach the outer catch, so they never
                            // produce a failed event.
                            try {
                                if (hf.isAdded) {
                                    val fragment = hf.childFragmentManager.findFragmentById(R.id.fragment_container_view)

                                    if (fragment is HomeInnerTabFragment) {
                                        fragment.scrollToFirstContent()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // This is reached after the scroll attempt whether or not anything scrolled,
                    // and status is always success on this path.
                    val event = AnalyticsLogger.createEvent("free_videos_shortcut_executed")
                    event.putParam("source", "app_shortcut")
                    event.putParam("shortcut_type", "free_videos")
                    event.putParam("status", "success")
                    event.send()
                } catch (e: Exception) {
                    // The failed event is built through the factory with the same name, source and
                    // shortcut type. It adds the exception message, or unknown_error when the
                    // message is null.
                    val errorEvent =
                        AnalyticsEventFactory.createEvent(
                            "free_videos_shortcut_executed",
                            "source",
                            "app_shortcut",
                            "shortcut_type",
                            "free_videos",
                        )
                    errorEvent.putParam("status", "failed")
                    errorEvent.putParam("error", e.message ?: "unknown_error")
                    errorEvent.send()
                }
            }

            4 -> {
                try {
                    activity.homeTabFragment?.let { cf ->
                        val hf = cf.homeFragment
                        if (hf != null) {
                            try {
                                if (hf.isAdded) {
                                    // The search screen opens with the arguments series and
                                    // home_shortcut, through the home fragment's host cast to
                                    // MainActivity. If that host is not a MainActivity, the cast
                                    // yields null and nothing opens, yet success is still logged.
                                    val searchFragment: androidx.fragment.app.Fragment = SearchFragment.newInstance("series", "home_shortcut")
                                    (hf.activity as? MainActivity)?.addFragment(searchFragment, "h")
                                }
                            } catch (e: Exception) {
                                throw e
                            }
                        }
                    }

                    // Success is logged whenever no exception escaped, including when the home tab
                    // fragment or home fragment was null.
                    val event = AnalyticsLogger.createEvent("search_shortcut_executed")
                    event.putParam("source", "app_shortcut")
                    event.putParam("shortcut_type", "search")
                    event.putParam("status", "success")
                    event.send()
                } catch (e: Exception) {
                    val errorEvent =
                        AnalyticsEventFactory.createEvent(
                            "search_shortcut_executed",
                            "source",
                            "app_shortcut",
                            "shortcut_type",
                            "search",
                        )
                    // Any exception from building or adding the search fragment lands here, with
                    // its message recorded.
                    errorEvent.putParam("status", "failed")
                    errorEvent.putParam("error", e.message ?: "unknown_error")
                    errorEvent.send()
                }
            }

            5 -> {
                if (!activity.isFinishing) {
                    // In dark mode the rating prompt is skipped entirely.
                    if (!AppUtils2.isDarkMode) {
                        // The rating bar is shown at most the remotely configured number of times
                        val ratingPopupCount: Int = RemoteConfigHelper.getString("rating_popup_count").toInt()

                        val sdf = SimpleDateFormat(
                            "dd-MM-yyyy",
                        )
                        // The stored shown-count defaults to 0, so a fresh install starts below
                        // any positive remote limit. With a remote limit of 3, prompts can occur
                        // at counts 0, 1 and 2; the fourth check finds 3 and stops.
                        var count: Int = SharedPrefsHelper.prefs.getInt(
                            "rating_popup_count",
                            0,
                        )
                        // An empty stored date means no prompt has been recorded yet. The date is
                        // written with the same dd-MM-yyyy formatter that parses it back below.
                        val prevDate = SharedPrefsHelper.getStringValue("last_rating_popup_shown", "")

                        if (prevDate.equals("")) {
                            if (count < ratingPopupCount) {
                                // Showing the prompt, logging it, storing today's date and
                                // incrementing the count happen together, so the count tracks
                                // prompts actually shown.
                                activity.showRatingPrompt()
                                val event = AnalyticsLogger.createEvent("rating_bottom_bar_viewed")
                                event.send()

                                AppPrefs.setLastRatingPopupShown(sdf.format(Date()))
                                count += 1
                                SharedPrefsHelper.putIntValue("rating_popup_count", count)
                            }
                        } else {
                            val prevDate = sdf.parse(prevDate)
                            // Once a date is stored, another prompt is considered only when that
                            // date is the current day. On any other day this branch does nothing,
                            // and neither the date nor the count changes.
                            if (DateUtils2.isSameDay(Date(), prevDate)) {
                                if (count < ratingPopupCount) {
                                    activity.showRatingPrompt()
                                    val event = AnalyticsLogger.createEvent("rating_bottom_bar_viewed")
                                    event.send()

                                    AppPrefs.setLastRatingPopupShown(sdf.format(Date()))
                                    count += 1
                                    SharedPrefsHelper.putIntValue("rating_popup_count", count)
                                }
                            }
                        }
                    }
                }
            }

            // Age-consent sheet; MultiClickListener (type 3) sends the answer on Done.
            6 -> {
                // Only the Cancel button dismisses the sheet directly, since setCancelable(false)
                // below blocks back-press and outside-touch dismissal. Done is handled by
                // MultiClickListener, which receives the dialog.
                val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
                val bottomSheetDialogBinding = CheckableItemBinding.inflate(activity.layoutInflater)
                bottomSheetDialogBinding.done.setOnClickListener(
                    MultiClickListener(activity, bottomSheetDialogBinding, 3, bottomSheetDialog),
                )
                bottomSheetDialogBinding.cancel.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.setCancelable(false)
                bottomSheetDialog.setContentView(
                    bottomSheetDialogBinding.root,
                )
                bottomSheetDialog.show()

                // Today's date is stored in yyyy-MM-dd, a different pattern from the rating date.
                // It is written as soon as the sheet is shown, not when the user answers.
                SharedPrefsHelper.putStringValue("daily_age_consent_popup_date", SimpleDateFormat("yyyy-MM-dd").format(Date()))
                val window = bottomSheetDialog.window
                // Keeps the soft keyboard hidden while the sheet is open.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
                )

                // The dismiss listener, with code 10, is attached only after show has been called.
                bottomSheetDialog.setOnDismissListener(DismissListener(10))
            }

            else -> {
                if (!activity.isFinishing) {
                    val presenter = activity.viewDelegate?.presenter ?: return
                    val params = HashMap<String, String>()
                    // The version is a fixed string sent with every update check, alongside the
                    // presenter's language.
                    params["version"] = "260011329"
                    params["lang"] = presenter.mLanguage!!
                    // Scheduling and registration match the user request in case 0, but the result
                    // goes to AppUpdateCallback.
                    presenter.mAppDisposable
                        .add(
                            presenter.mApiService.getAppUpdate(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(AppUpdateCallback(presenter)),
                        )
                }
            }
        }
    }
}
