/*
 * Shows the default-track onboarding screen. It inflates a layout whose root is a fragment
 * container and wraps that root in the binding. It then colors the status bar black, sets the
 * content view and adds the onboarding fragment into the container.
 */
package com.elsator.android.onboarding.defaulttrack

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil
import app.container.BasePaymentActivity
import app.onboarding.tracks.DefaultTrackOnboardingFragment
import app.viewbinding.FragmentHolderBinding
import com.elsator.android.R

class DefaultTrackOnboardingActivity : BasePaymentActivity() {

    lateinit var binding: FragmentHolderBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_default_track_onboarding, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root view must be a FragmentContainerView, because any other root type
        // throws ClassCastException on this cast.
        binding = FragmentHolderBinding(view as FragmentContainerView)
        StatusBarUtil.setStatusBarColor(
            this,
            ContextCompat.getColor(AppUtils2.app, R.color.black)
        )
        setContentView(binding.root)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<DefaultTrackOnboardingFragment>(R.id.fragment_container_view)
            }
        }
    }

}
