/*
 * Hosts interest selection. It reads the onboarding and skip flags from the launching intent and
 * passes the same values to InterestSelectionFragment as arguments. While onboarding, back presses
 * are ignored unless skipping is allowed.
 */
package com.elsator.android.views.interestSelection.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.interest.InterestSelectionFragment
import com.elsator.android.R

class InterestSelectionActivity : AppCompatActivity() {
    var isOnboarding = true
    var allowSkip = false

    override fun onBackPressed() {
        // With the extras' defaults (true, false), a launch without extras ignores back.
        if (isOnboarding && !allowSkip) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_interest_selection)

        isOnboarding = intent.getBooleanExtra("is_onboarding", true)
        allowSkip = intent.getBooleanExtra("allow_skip", false)

        // After recreation the fragment manager restores the earlier fragment, so it is created
        // only on the first launch to keep that restored state.
        if (savedInstanceState == null) {
            val fragment = InterestSelectionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_onboarding", isOnboarding)
                    putBoolean("allow_skip", allowSkip)
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "InterestSelectionFragment")
                .commit()
        }
    }
}
