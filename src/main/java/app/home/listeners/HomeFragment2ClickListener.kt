/*
 * Routes clicks on the HomeFragment2 screen by a fixed integer type, using a different numbering
 * from the HomeFragmentV2 listener. Type 0 shows the language sheet, and 1 to 3 send an analytics
 * event and hide the shared strip. Type 4 opens search with false, 5 opens the activity's plus
 * tab, and 6 opens a profile. Any other type opens search with true.
 */
package app.home.listeners

import android.view.View
import app.language.sheet.LanguageSheetFragment
import app.profile.ui.SelfProfileFragment
import app.profile2.ProfileFragment
import analytics4.AnalyticsLogger
import com.elsator.android.views.homeFragment.HomeFragment2
import com.elsator.android.views.mainActivity.MainActivity

class HomeFragment2ClickListener(private val fragment: HomeFragment2, private val type: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (type) {
			0 -> {
				LanguageSheetFragment().show(fragment.childFragmentManager, "g")
			}
			
			// The three strip-closing types hide the same view and send different events, so
			// whichever strip is shown is closed.
			1 -> {
				AnalyticsLogger.createEvent("home_7_day_trial_strip").putParam("status", "restart_subscription_strip_closed").send()
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			2 -> {
				AnalyticsLogger.createEvent("home_trial_last_day_strip").putParam("status", "trial_last_day_strip_closed").send()
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			3 -> {
				AnalyticsLogger.createEvent("update_plan_strip").putParam("status", "closed").send()
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			4 -> {
				if (fragment.activity is MainActivity) {
					fragment.openSearch(false)
				}
			}
			
			5 -> {
				(fragment.activity as MainActivity).gotoElsatorPlusTab(null, "home", "brand_logo")
			}
			
			6 -> {
				// A null config takes the older profile screen, which receives -1 when no user is
				// loaded.
				if (fragment.config?.isProfilePageNewLayoutEnabled == true) {
					val profileFragment = ProfileFragment()
					fragment.addFragment(profileFragment , "q")
					
				} else {
					val selfProfileFragment = SelfProfileFragment.newInstance(
						fragment.user?.id ?: -1,
						"home_user_icon"
					)
					fragment.addFragment(selfProfileFragment, "l")
				}
			}
			
			else -> {
				if (fragment.activity is MainActivity) {
					fragment.openSearch(true)
				}
				
			}
		}
	}
	
}
