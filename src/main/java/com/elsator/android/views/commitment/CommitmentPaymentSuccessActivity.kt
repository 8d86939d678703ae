/*
 * Shows the commitment payment success screen. onCreate reads an optional series and the source
 * screen and section from the launching Intent, then starts watching the view model's UI state and
 * asks it to load payment data. Each state only toggles the progress container, which is visible
 * while loading. Back presses go to a separate callback that is given this activity, and every
 * onResume hides the error view.
 */
package com.elsator.android.views.commitment

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elsator.android.views.base.BaseActivity
import callbacks.PaymentBackCallback
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.CommitmentPaymentSuccessBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommitmentPaymentSuccessActivity : BaseActivity() {

    lateinit var binding: CommitmentPaymentSuccessBinding

    var series: Series? = null

    var pendingSeries: Series? = null

    var sourceScreen: String? = null

    var sourceSection: String? = null

    private val viewModel: CommitmentViewModel by viewModels()

    companion object {
        val TAG = CommitmentPaymentSuccessActivity::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommitmentPaymentSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each extra is read only when present, so a missing key leaves its field null.
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }
        setupObservers()
        onBackPressedDispatcher.addCallback(
            this,
            PaymentBackCallback(this),
        )
        // Payment data loads once per onCreate, including recreation after a configuration change,
        // rather than on every resume.
        viewModel.loadPayment()
    }

    private fun setupObservers() {
        viewModel.uiState.onEach { result -> collectPayment(result) }.launchIn(lifecycleScope)
    }

    // Shows the progress container while the payment data is loading.
    private fun collectPayment(state: CommitmentUiState) {
        binding.progressContainer.isVisible = state is CommitmentUiState.Loading
    }

    override fun onResume() {
        super.onResume()
        binding.uiComponentErrorView.hide()
    }
}
