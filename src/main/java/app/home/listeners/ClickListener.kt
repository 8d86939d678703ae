package app.home.listeners

import android.view.View
import app.language.sheet.LanguageSheetFragment
import app.profile.ui.SelfProfileFragment
import app.profile2.ProfileFragment
import com.google.crypto.tink.shaded.protobuf.n0_2
import com.elsator.android.views.homeFragment.HomeFragmentV2
import com.elsator.android.views.mainActivity.MainActivity

/**
 * type picks the action: 0 profile, 1 and 6 search bar, 2–4 close the strip, 5 language sheet, any
 * other value the logo.
 */
class ClickListener(private val fragment: HomeFragmentV2, private val type: Int) : View.OnClickListener {
	override fun onClick(p0: View?) {
		when (type) {
			0 -> {
				
				// Only an explicit true picks ProfileFragment; a null config falls back to
				// SelfProfileFragment.
				if (fragment.config?.isProfilePageNewLayoutEnabled == true) {
					val profileFragment = ProfileFragment()
					fragment.addFragment(profileFragment , "q")
					
				} else {
					// A missing user id is passed as -1.
					val fragment1 = SelfProfileFragment.newInstance(
						fragment.user?.id ?: -1,
						"home_user_icon"
					)
					fragment.addFragment(fragment1, "l")
				}
			}
			
			1 -> {
				if (fragment.activity is MainActivity) {
					// onSearchBarClicked gets true here and false for type 6.
					fragment.onSearchBarClicked(true)
				}
			}
			
			2 -> {
				n0_2.x(
					"home_7_day_trial_strip",
					"status",
					"restart_subscription_strip_closed"
				)
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			3 -> {
				n0_2.x(
					"home_trial_last_day_strip",
					"status",
					"trial_last_day_strip_closed"
				)
				fragment.binding.itemRestartSubsStrip.root.visibility = View.GONE
			}
			
			4 -> {
				n0_2.x(
					"update_plan_strip",
					"status",
					"closed"
				)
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
