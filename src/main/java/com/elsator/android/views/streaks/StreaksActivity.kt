/*
 * Shows the user's streak count on a screen whose status bar is tinted with primary_85. onCreate
 * inflates the binding and resets the motion layout to its start state. It then collects
 * viewModel.streaksUiState in lifecycleScope, 200 ms later, the view model is asked to update it.
 * A Success state with an empty list shows the EmptyData state, and a non-empty list hides the
 * empty state and shows the list size in two text views. An Error state shows NoInternet, and
 * Loading changes nothing.
 */
package com.elsator.android.views.streaks

import com.elsator.android.ElsatorApplication
import com.elsator.android.utils.StatusBarUtil as StatusBarUtils
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.databinding.ActivityStreaksBinding

import android.content.Context
import android.content.Intent

import android.os.Bundle
import android.os.Handler

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.elsator.android.R
import com.elsator.android.views.widgets.UIEmptyState

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StreaksActivity : BaseActivity() {
    private val viewModel: StreaksViewModel by viewModels()

    /**
     * Holds the size of the most recent non-empty Success list, so 5 entries give "5 Streak Days".
     */
    private var dayIndex = 0
    private lateinit var binding: ActivityStreaksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before collection starts, because every
        // state handler writes to its views.
        binding = ActivityStreaksBinding.inflate(layoutInflater)
        StatusBarUtils.setStatusBarColor(
            activity = this,
            color = ContextCompat.getColor(ElsatorApplication.getInstance(), R.color.primary_85),
        )
        setContentView(binding.root)
        binding.motionLayout.transitionToState(R.id.start)
        // launchIn ties this collector to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        viewModel.streaksUiState
            .onEach { state ->
                when (state) {
                    is UiState.Loading -> {}
                    is UiState.Success -> {
                        if (state.data.isEmpty()) {
                            binding.streaksEmptyState.onState(
                                state = UIEmptyState.EmptyData(),
                            )
                        } else {
                            binding.streaksEmptyState.onState(
                                state = UIEmptyState.None,
                            )
                            // The count comes from the number of items in the list, not from any
                            // field of those items.
                            dayIndex = state.data.size
                            binding.txtStreakCount.text = "$dayIndex Streak Days"
                            binding.centerTitle.text = "$dayIndex Streak Days"
                        }
                    }

                    is UiState.Error ->
                        binding.streaksEmptyState.onState(
                            state = UIEmptyState.NoInternet(),
                        )
                }
            }.launchIn(lifecycleScope)

        // Handler() is bound to the looper of the thread calling onCreate. As a result, the update
        // runs on that thread about 200 ms later, after the collector above has been registered.
        Handler().postDelayed({
            viewModel.updateStreakUiState()
        }, 200)
    }

    companion object {
        /**
         * Each extra is added only when it is non-null, so the receiving activity sees an absent
         * key rather than a null value.
         */
        fun startActivity(context: Context, sourceScreen: String? = null, sourceSection: String? = null) {
            val intent = Intent(context, StreaksActivity::class.java)
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            sourceSection?.let { intent.putExtra("source_section", it) }
            context.startActivity(intent)
        }
    }
}
