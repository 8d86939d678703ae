/*
 * Runs one app event against the main activity: switching view pager pages for tab and
 * bottom-navigation events, opening paywalls, dialogs and fragments, or handing redirects to
 * activity methods. An action code of 0 only defers the work, posting a copy of this task with
 * code 1 to a Handler on the current thread's looper 100 ms later, and that copy does the
 * dispatch. The event's type picks a branch, and its items list carries that branch's arguments by
 * position, cast to the expected types with only the size checks each branch makes. The branches
 * read and change the activity's binding, fragment fields and view-pager state directly, so the
 * task has to run on the thread that owns those views.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.MenuItem
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.NotificationDialogFragment
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import app.adapters.TabsPagerAdapter
import app.preferences.AppPrefs
import app.rejection.SeriesInfoFragment
import analytics4.RemoteConfigHelper
import paywall.listeners.RestartElsatorPlusDialog
import events2.Event
import app.model4.AppEvent
import app.model4.BottomNavTab

/**
 * The action code only decides timing: 0 defers by one post, and every other value dispatches at
 * once.
 */
class MainActivityTask2(val request: Event, val mainActivity: MainActivity, val actionCode: Int) :
    Runnable {
    override fun run() {
        when (actionCode) {
            0 -> {
                // Re-posts the same event with action code 1 after a short delay
                Handler().postDelayed(MainActivityTask2(request, mainActivity, 1), 100)
            }

            else -> {
                // The type chooses the branch, and items hold that branch's positional arguments,
                // which differ per type.
                val type = request.type
                val items = request.items
                when (type) {
                    // The target page is found by the tab's localized title in the pager adapter,
                    // and page 0 is used when no adapter is set yet.
                    AppEvent.REDIRECT_NEW_N_HOT -> {
                        val newNHotLabel = mainActivity.getString(R.string.title_new_n_hot)
                        val position =
                            if (mainActivity.binding.viewPager.adapter != null)
                                (mainActivity.binding.viewPager.adapter as TabsPagerAdapter).indexOfTitle(
                                    newNHotLabel
                                )
                            else 0

                        // The New & Hot fragment's stacked screens are cleared before its page is
                        // shown, so the user lands on its root; setCurrentItem with false jumps
                        // without the scroll animation.
                        mainActivity.newNHotFragment?.clearTopFragments()

                        mainActivity.binding.viewPager.setCurrentItem(position, false)
                    }

                    // This follows the same steps as the New & Hot redirect, using the My Library
                    // title and fragment.
                    AppEvent.REDIRECT_MY_LIBRARY -> {
                        val bottomTabLibrary = mainActivity.getString(R.string.title_my_library)
                        val position =
                            if (mainActivity.binding.viewPager.adapter != null)
                                (mainActivity.binding.viewPager.adapter as TabsPagerAdapter).indexOfTitle(
                                    bottomTabLibrary
                                )
                            else 0

                        mainActivity.myLibraryFragment?.clearTopFragments()

                        mainActivity.binding.viewPager.setCurrentItem(position, false)
                    }

                    // Items must hold an Int menu id first and a String second, or the casts or
                    // index reads throw out of run.
                    AppEvent.SWITCH_BOTTOM_TAB -> {
                        val navTabId = items[0] as Int
                        val deeplink = items[1] as String
                        val navTab: MenuItem? = mainActivity.binding.navigation.menu.findItem(navTabId)
                        val isSelected = navTab?.isChecked ?: false


                        // Each case here looks up the tab's page in navPositionMap and follows the
                        // same pattern: re-tapping the shown tab clears its stack, and any other
                        // tab switches page and reports the switch.
                        when (navTabId) {

                            (R.id.nav_home) -> {
                                // A tab id missing from navPositionMap makes return leave run
                                // entirely, so nothing changes and onBottomTabSelected is not
                                // called.
                                val position = mainActivity.navPositionMap[navTabId] ?: return
                                mainActivity.onBottomTabSelected()
                                // For example, with page 2 showing and position 2, home's stacked
                                // fragments are cleared instead of switching, and onTabSwitched is
                                // not called.
                                if (mainActivity.binding.viewPager.currentItem == position) {
                                    mainActivity.homeFragment?.clearTopFragments()
                                } else {
                                    mainActivity.binding.viewPager.setCurrentItem(position, false)
                                    mainActivity.onTabSwitched()
                                }
                            }

                            R.id.nav_new_n_hot -> {
                                val position = mainActivity.navPositionMap[navTabId] ?: return
                                mainActivity.onBottomTabSelected()
                                // Of the five tabs, only New & Hot also calls updateBottomTab,
                                // passing its BottomNavTab id.
                                mainActivity.updateBottomTab(BottomNavTab.NEW_N_HOT.id)
                                if (mainActivity.binding.viewPager.currentItem == position) {
                                    mainActivity.newNHotFragment?.clearTopFragments()
                                } else {
                                    mainActivity.binding.viewPager.setCurrentItem(position, false)
                                    mainActivity.onTabSwitched()
                                }
                            }

                            R.id.nav_plus -> {
                                val position = mainActivity.navPositionMap[navTabId] ?: return
                                mainActivity.onBottomTabSelected()
                                if (mainActivity.binding.viewPager.currentItem == position) {
                                    mainActivity.plusFragment?.clearTopFragments()
                                } else {
                                    mainActivity.binding.viewPager.setCurrentItem(position, false)
                                    mainActivity.onTabSwitched()
                                }
                            }

                            R.id.nav_explore -> {
                                val position = mainActivity.navPositionMap[navTabId] ?: return
                                mainActivity.onBottomTabSelected()

                                if (mainActivity.binding.viewPager.currentItem == position) {
                                    mainActivity.exploreFragment?.clearTopFragments()
                                } else {
                                    mainActivity.binding.viewPager.setCurrentItem(position, false)
                                    mainActivity.onTabSwitched()
                                }
                            }

                            R.id.nav_my_library -> {
                                val position = mainActivity.navPositionMap[navTabId] ?: return
                                mainActivity.onBottomTabSelected()
                                if (mainActivity.binding.viewPager.currentItem == position) {
                                    mainActivity.myLibraryFragment?.clearTopFragments()
                                } else {
                                    mainActivity.binding.viewPager.setCurrentItem(position, false)
                                    mainActivity.onTabSwitched()
                                }
                            }
                        }
                    }

                    // A missing user config counts as false here, so no paywall opens.
                    AppEvent.OPEN_PAYWALL_WELCOME_OFFER -> {
                        if (mainActivity.userConfig?.showAppPaywalls != true)
                            return

                        // The daily paywall needs all three conditions: festival offers
                        // prioritized, the stored daily paywall date not being today, and the
                        // remote config flag set.
                        if (mainActivity.userConfig?.prioritizeFestivalOffers == true && !AppPrefs.isDateToday(
                                "daily_paywall_shown_date"
                            ) && RemoteConfigHelper.getBoolean("show_paywall_daily")
                        ) {
                            // An activity started with the from_notification extra never shows the
                            // daily paywall.
                            if (mainActivity.intent.hasExtra("from_notification")) return
                            // The user config picks between the two paywall screens, and both
                            // receive the placement "daily".
                            if (mainActivity.userConfig?.isElsatorPlusPaywall == true) {
                                val source = "elsator_plus_paywall"
                                val placement = "daily"
                                PayWallActivity.start(
                                    mainActivity,
                                    source,
                                    placement,
                                )
                            } else {
                                PayWallActivityV8.launch(
                                    mainActivity.userConfig?.showTrialPlanPaywall ?: false,
                                    mainActivity,
                                    "paywall",
                                    "daily"
                                )
                            }
                        }

                    }

                    // Two item layouts are accepted, told apart by the type of the first item.
                    AppEvent.SHOW_CLR_PAYWALL -> {
                        if (items.isEmpty()) return

                        val goldSubCode: String
                        val source: String
                        val placement: String
                        var goldSubsRestartPopupModel: Series?
                        if (items[0] is SubsRestartPopup) {
                            mainActivity.subsRestartPopup = items[0] as SubsRestartPopup
                            goldSubCode = items[1] as String
                            source = items[2] as String
                            placement = items[3] as String
                            goldSubsRestartPopupModel =
                                if (items.size > 4) items[4] as Series else null
                        } else {
                            // Without a leading popup, the first three items are code, source and
                            // placement, and a fourth item, if present, is the Series.
                            goldSubCode = items[0] as String
                            source = items[1] as String
                            placement = items[2] as String
                            goldSubsRestartPopupModel =
                                if (items.size > 3) items[3] as Series else null
                        }
                        // The second layout depends on a popup stored by an earlier event; if none
                        // was stored, no dialog is shown.
                        if (mainActivity.subsRestartPopup == null) {
                            return
                        }

                        val goldRestartSubsDialogFragment =
                            RestartElsatorPlusDialog.newInstance(
                                placement,
                                goldSubCode,
                                source,
                                mainActivity.subsRestartPopup!!,
                                goldSubsRestartPopupModel
                            )
                        // The dialog is added to the activity's fragment manager under the tag
                        // "w".
                        goldRestartSubsDialogFragment.show(
                            mainActivity.supportFragmentManager,
                            "w"
                        )
                    }

                    // Home is updated and the cached tabs API data is cleared before any redirect,
                    // so every path through this branch does both.
                    AppEvent.REDIRECT_HOME -> {
                        mainActivity.updateHome()

                        // clear tabs api data
                        AppPrefs.setHomeTabsApiData(null)

                        // With no items, only the home tab is shown and no target is resolved.
                        if (items.isEmpty()) {
                            mainActivity.showHomeTab()
                            return
                        }

                        val tabTitle = items[0] as String
                        var series: Series? = null
                        var category: Category? = null
                        var show: Show? = null
                        var creatorDetailTitle: String? = null
                        // A second item is read only when the list has exactly two, and its
                        // runtime type decides which argument it fills. Any other type, or any
                        // other list size, leaves all four as null.
                        if (items.size == 2) {
                            val item2 = items[1]
                            if (item2 is Series) {
                                series = item2
                            } else if (item2 is Category) {
                                category = item2
                            } else if (item2 is Show) {
                                show = item2
                            } else if (item2 is String) {
                                creatorDetailTitle = item2
                            }
                        }
                        mainActivity.redirectToHomeTab(
                            tabTitle,
                            series,
                            category,
                            show,
                            creatorDetailTitle
                        )
                    }

                    AppEvent.UPDATE_HOME -> mainActivity.updateHome()

                    // getOrNull with a safe cast turns a missing or mistyped entry into null, so a
                    // one-item list passes a null title.
                    AppEvent.OPEN_CREATOR_DETAIL -> {
                        if (items.isEmpty()) return
                        val userId = items.getOrNull(0) as? String
                        val title = items.getOrNull(1) as? String
                        val fragment =
                            SubscriptionDetailFragment2.newInstance(userId, title)
                        // The creator detail fragment is added under the tag "b".
                        mainActivity.addFragment(fragment, "b")

                    }

                    AppEvent.REDIRECT_TO_EXTERNAL_BROWSER -> {
                        // Items must hold the URL string first, and this read sits outside the try
                        // below.
                        val url = items[0] as String
                        var tabTitle: String? = null
                        if (items.size > 1)
                            tabTitle = items[1] as String
                        try {
                            // The Intent carries only the parsed URI as its data, and any
                            // exception from parsing or from handleDeepLink is dropped without a
                            // trace.
                            val intent = Intent()
                            intent.data = Uri.parse(url)
                            mainActivity.handleDeepLink(
                                intent,
                                tabTitle
                            )
                        } catch (e: Exception) {
                        }
                    }

                    AppEvent.REDIRECT_HOME_SERIES_LIST -> {
                        if (items.isEmpty()) return
                        val seriesTitle = items[0] as String
                        // Only an exactly two-item list supplies the second argument, cast to
                        // Series and passed first to openSeriesList.
                        val tabTitle = if (items.size == 2) items[1] as Series else null
                        mainActivity.openSeriesList(tabTitle, seriesTitle)
                    }

                    AppEvent.SHOW_NOTIFICATION_DIALOG -> {
                        if (items.isEmpty()) return
                        // The first item must be a NotificationCentre. Failures while creating or
                        // showing the dialog, tagged "a", are dropped.
                        val notificationCentre = items.first() as NotificationCentre
                        try {
                            val dialog =
                                NotificationDialogFragment.NotificationDialogFactory.create(
                                    notificationCentre
                                )
                            dialog.show(mainActivity.supportFragmentManager, "a")
                        } catch (e: Exception) {
                        }
                    }

                    AppEvent.REDIRECT_TO_MY_LIBRARY -> {
                        mainActivity.openMyLibrary()
                    }

                    AppEvent.REDIRECT_TO_SERIES_INFO -> {
                        // Items must hold a Series first, because this branch makes no size check
                        // before reading it.
                        val series = items[0] as Series
                        val fragment = SeriesInfoFragment.newInstance(series)
                        // The series info fragment is added under the tag "f".
                        mainActivity.addFragment(fragment, "f")
                    }
                    else -> {}
                }
            }
        }
    }
}
