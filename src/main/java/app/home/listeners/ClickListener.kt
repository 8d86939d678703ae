/*
 * Routes clicks on the HomeFragmentV2 screen to one action, chosen by the integer type given at
 * construction. Types 0 to 6 open a profile, open search, close the shared strip with an analytics
 * event, or show the language sheet. Any other type calls the activity's logo handler. Each
 * instance serves one button, so type stays fixed for its lifetime.
 */
package app.home.listeners

import android.view.View
import app.language.sheet.LanguageSheetFragment
import app.profile.ui.SelfProfileFragment
import app.profile2.ProfileFragment
import analytics4.AnalyticsLogger
import com.elsator.android.views.homeFragment.HomeFragmentV2
import com.elsator.android.views.mainActivity.MainActivity

class ClickListener(private val fragment: HomeFragmentV2, private val type: Int) : View.OnClickListener {
	override fun onClick(p0: View?) {
		when (type) {
			0 -> {
				
				// The config flag picks the newer profile screen, and a null config falls through
				// to the older one, which gets -1 when no user is loaded.
				if (fragment.config?.isProfilePageNewLayoutEnabled == true) {
					val profileFragment = ProfileFragment()
					fragment.addFragment(profileFragment , "q")
					
				} else {
					val fragment1 = SelfProfileFragment.newInstance(
						fragment.user?.id ?: -1,
						"home_user_icon"
					)
					fragment.addFragment(fragment1, "l")
				}
			}
			
			// Types 1 and 6 both open search, differing only in the boolean passed, and act only
			// when hosted in MainActivity.
			1 -> {
				if (fragment.activity is MainActivity) {
					fragment.onSearchBarClicked(true)
				}
			}
			
			// Types 2, 3 and 4 each hide the same strip binding and differ only in the event they
			// send.
			2 -> {
				AnalyticsLogger.createEvent("home_7_day_trial_strip").putParam("status", "restart_subscription_strip_closed").send()
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			3 -> {
				AnalyticsLogger.createEvent("home_trial_last_day_strip").putParam("status", "trial_last_day_strip_closed").send()
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			4 -> {
				AnalyticsLogger.createEvent("update_plan_strip").putParam("status", "closed").send()
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			5 -> {
				LanguageSheetFragment().show(fragment.childFragmentManager, "g")
			}
			
			6 -> {
				if (fragment.activity is MainActivity) {
					fragment.onSearchBarClicked(false)
				}
			}
			
			else -> {
				(fragment.activity as MainActivity).onLogoClicked(null, "home", "brand_logo")
			}
		}
	}
	
}
