/*
 * Runs the language picker. onCreate reads the intent extras, styles the screen, and wires up the
 * list and the continue button, then starts collecting state and loading languages. Tapping a row
 * only asks the view model to update the selection; the redrawn list and the button's state come
 * back through the collected state. The continue tap is handled by SaveLanguageClickListener,
 * which reads the view model's current state.
 */
package com.elsator.android.views.phoneAuth

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SpacingItemDecoration
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil
import app.container.BasePaymentActivity
import app.shows.AppDispatchers
import app.viewbinding.ActivitySelectLanguageBinding
import analytics4.AnalyticsLogger
import com.elsator.android.R
import kotlinx.coroutines.launch

class LanguageSelectActivity : BasePaymentActivity() {
    /**
     * Set from the intent extra in onCreate; it is false when the caller leaves the extra out.
     */
    var isReinstallOnboardingEnabled = false
    val viewModel: LanguageSelectViewModel by viewModels()
    lateinit var binding: ActivitySelectLanguageBinding
    lateinit var languagesAdapter: LanguageAdapterNew


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isReinstallOnboardingEnabled = intent.getBooleanExtra(
            "is_reinstall_onboarding_enabled",
            false,
        )

        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorAccent)
        StatusBarUtil.setStatusBarColor(
            this,
            ContextCompat.getColor(AppUtils2.app,R.color.black),
        )
        setContentView(binding.root)
        applyTopBarInsets(binding.root)
        applyBottomBarInsets(binding.root)

        // The row index is dropped; only the tapped language goes to the view model.
        languagesAdapter = LanguageAdapterNew { _, ln -> viewModel.selectionUpdate(ln) }
        binding.rcvItems.layoutManager = LinearLayoutManager(this)
        // The Epoxy controller supplies the RecyclerView adapter; rows appear only once setData is
        // called with the loaded languages.
        binding.rcvItems.adapter = languagesAdapter.adapter
        // With no item animator, rows redraw in place without change animations each time the list
        // is reset.
        binding.rcvItems.itemAnimator = null
        binding.rcvItems.addItemDecoration(
            SpacingItemDecoration(0, 0, 0, resources.getDimensionPixelSize(R.dimen._16sdp), 0, 0),
        )

        AnalyticsLogger.createEvent("select_language_screen_viewed").send()
        binding.ctaStart1.setOnClickListener(SaveLanguageClickListener(this))
        // Collection runs in this activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch { LifecycleFlowCollector(this@LanguageSelectActivity)() }
        // Falls back to "auth_screen" when the caller passes no source.
        val source = intent.getStringExtra("source") ?: "auth_screen"
        // Runs on the view model's scope with the io dispatcher, so the load stays off the main
        // thread and is not bound to this activity instance.
        viewModel.viewModelScope.launch(AppDispatchers.io) {
            viewModel.loadLanguages(source)
        }
    }

    /** Greys out the continue button and stops it from taking clicks. */
    fun dimContinueButton() {
        binding.ctaStart1.alpha = 0.3f
        binding.ctaStart1.isEnabled = false
        binding.ctaStart1.isClickable = false
    }
}
