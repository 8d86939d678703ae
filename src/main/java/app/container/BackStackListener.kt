/*
 * Reacts to each change in a container fragment's child back stack, choosing its work by kind.
 * With kind 0 it checks the last child fragment and turns host playback on only when that child is
 * a HomeFragment2, and off for any other child. With any other kind it sets the MainActivity
 * bottom bar from the type of the last child: a fixed set of detail, comments, profile,
 * subscription and paywall screens hide it, and every other screen shows it. Full-screen mode is
 * switched off in every one of those branches. It then posts BACK_STACK_UPDATED with the child
 * count on the EventBus.
 */
package app.container

import android.util.Log
import androidx.fragment.app.FragmentManager
import app.cancelsubscription.CancelSubscriptionFragment
import app.comments.CommentsFragment
import app.intro.video.PaymentViewCallbacks
import app.intro.video.PaywallFragment
import com.elsator.android.views.premiumFragment.PremiumFragment
import paywall.ElsatorPlusPaywallFragment
import app.paywall.trial.CategoryListFragment
import app.popularshows.ShowDetailFragment
import app.profile2.ProfileFragment
import app.subscription.SubscriptionFragment
import app.welvanor.WelvaNorFragment
import com.elsator.android.views.homeFragment.HomeFragment2
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.elsator.android.views.subscriptionhistory.presentation.SubscriptionHistoryFragment
import deleteaccount.DeleteAccountFragment
import events2.Event
import events2.EventBus
import app.model4.AppEvent

/**
 * host supplies the child fragment manager, the activity and config; kind 0 selects playback
 * handling, and any other value selects bottom-bar handling plus the event.
 */
class BackStackListener(
    val host: ContainerFragment,
    val kind: Int,
) : FragmentManager.OnBackStackChangedListener {

    /**
     * The child list is read again on each call, so it shows the state after the change.
     */
    override fun onBackStackChanged() {

        when (kind) {
            0 -> {
                // With no children, kind 0 leaves playback as it was.
                if (host.childFragmentManager.fragments.size > 0) {
                    // The last entry of the list is treated as the fragment now on top.
                    val fragment = host.childFragmentManager.fragments.last()

                    if (fragment is HomeFragment2) {
                        Log.d("HomeFeedVideos", "ContainerFragment: top fragment is home fragment")
                        host.enablePlayback()
                    } else {
                        Log.d(
                            "HomeFeedVideos",
                            "ContainerFragment: top fragment(${fragment?.getTag()}) is not home fragment."
                        )
                        host.disablePlayback()
                    }
                }
            }

            else -> {
                val fragments = host.childFragmentManager.fragments
                // This counts child fragments, not back stack entries; three children give
                // stackCount 3 and fragmentIndex 2.
                val stackCount = fragments.size

                val mainActivity = host.activity
                // If the activity is null or not a MainActivity, the bar is left alone but the
                // event below is still posted.
                if (mainActivity is MainActivity) {
                    val fragment: Any
                    val fragmentIndex = stackCount - 1

                    Log.d("stackCount", fragmentIndex.toString())

                    // An empty list gives fragmentIndex -1, which skips indexing into the list.
                    if (fragmentIndex > -1) {
                        fragment = fragments[fragmentIndex]
                        if (fragment is ShowDetailFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is CommentsFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is PaymentViewCallbacks && fragment.getScreenName()
                                ?.contains("series") == true
                        ) {
                            // This branch is taken only when getScreenName() is non-null and
                            // contains "series". A null name makes the comparison null == true,
                            // which is false, so the checks go on.
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is ProfileFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is DeleteAccountFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is SubscriptionDetailFragment2 && host.config?.isProfilePageNewLayoutEnabled == true) {
                            // A null config or a false flag skips this branch. The fragment then
                            // goes on through the later checks and ends in the show-bar case, and
                            // the Premium and Paywall checks below work the same way.
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is CategoryListFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is SubscriptionFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is SubscriptionHistoryFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is WelvaNorFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is ElsatorPlusPaywallFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if (fragment is CancelSubscriptionFragment) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if(fragment is PremiumFragment && host.config?.isProfilePageNewLayoutEnabled == true) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else if(fragment is PaywallFragment && host.config?.isProfilePageNewLayoutEnabled == true) {
                            mainActivity.hideBottomBar()
                            mainActivity.setFullScreenMode(false)
                        } else {
                            // This fallback covers every fragment that none of the checks above
                            // match.
                            mainActivity.showBottomBar()
                            mainActivity.setFullScreenMode(false)
                        }
                    }
                }


                // The event is posted even when the list is empty (count 0) or no MainActivity is
                // present.
                EventBus.post(Event(AppEvent.BACK_STACK_UPDATED, stackCount))
            }
        }

    }
}
