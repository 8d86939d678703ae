/*
 * Shows the commitment onboarding screen, binding a layout to a view model whose UI state flow
 * drives the progress container. onCreate inflates the binding before setting up observers and
 * listeners, since both touch it. Goals reload on every onResume, so returning to the screen
 * fetches them again. The back button, the CTA container and the close image each hand control to
 * a separate handler object that is given this activity.
 */
package com.elsator.android.views.commitment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elsator.android.views.base.BaseActivity
import callbacks.CommitmentBackCallback
import com.elsator.android.manager.EventsManager
import com.elsator.android.databinding.CommitmentOnboardingBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.CommitmentActionListener

class CommitmentOnboardingActivity : BaseActivity() {

    lateinit var eventTracker: EventsManager

    lateinit var binding: CommitmentOnboardingBinding

    private val viewModel: CommitmentViewModel by viewModels()

    companion object {
        val TAG = CommitmentOnboardingActivity::class.simpleName

        // Launches this screen from the given context with an Intent that carries no extras.
        fun start(context: Context) {
            context.startActivity(Intent(context, CommitmentOnboardingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommitmentOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpObservers()
        initListeners()
        onBackPressedDispatcher.addCallback(
            this,
            CommitmentBackCallback(this)
        )
    }

    private fun setUpObservers() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed; each
        // emitted state toggles the progress view.
        viewModel.uiState.onEach { result -> collectGoals(result) }.launchIn(lifecycleScope)
    }

    // Shows the progress container while the goals are loading.
    private fun collectGoals(state: CommitmentUiState) {
        binding.progressContainer.isVisible = state is CommitmentUiState.Loading
    }

    private fun initListeners() {
        binding.ctaContainer.setOnClickListener(
            CommitmentClickListener(this)
        )
        binding.imageViewClose.setOnClickListener(
            CommitmentActionListener(this, 11)
        )
    }

    private fun loadGoals() {
        // Hides any earlier error view before the reload so a past failure doesn't stay visible
        // during the new load.
        binding.uiComponentErrorView.hide()
        viewModel.loadGoals()
    }

    override fun onResume() {
        super.onResume()
        loadGoals()
    }
}
