/*
 * Shows an onboarding screen that loads topic categories through the view model, lets the user
 * pick some in a two-column grid and submits the chosen ids. The activity implements the module's
 * Listener, so the view model's results come back as the callback methods below. On category
 * success, the header texts and grid are filled. On submit success, the paywall opens and this
 * screen closes. The states view's progress flag is the shared state: while it is shown, both back
 * navigation and further submits are ignored. Each step is logged as an "onboarding" event whose
 * "status" property names the step.
 */
package com.elsator.android.views.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityOnboardingV4Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboardingV4.OnBoardingV4Adapter
import com.elsator.android.views.payout.PayWallActivityV3
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import kotlin.math.abs

class OnboardingActivityV4 : BaseActivity(),
    OnboardingActivityModule.Listener {

    var items: ArrayList<Category> = ArrayList()
    private lateinit var binding: ActivityOnboardingV4Binding
    var adapter: OnBoardingV4Adapter? = null
    var sourceScreen: String? = null
    var series: Series? = null
    var viewModel: OnboardingActivityViewModel? = null
    var mRating: Int = 0

    /**
     * android lifecycle methods
     */
    override fun onBackPressed() {
        // Back is ignored while progress is shown, so the user cannot leave during loading or
        // submitting. Otherwise it opens the main screen and finishes this one.
        if (!this.binding.states.isProgressShown) {
            startMainActivity()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animations makes the screen appear without a transition.
        overridePendingTransition(0, 0)

        StatusBarUtil.setColor(this, resources.getColor(R.color.colorAccent))
        viewModel = ViewModelProvider(this,
            ActivityViewModelFactory(this)).get(OnboardingActivityViewModel::class.java)
        binding = ActivityOnboardingV4Binding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Progress is shown before the request is made, so back and submit stay blocked until a
        // categories callback updates the states view.
        this.binding.states.showProgress()
        viewModel?.getOnboardingCategories()
        binding.submitBtn2.setOnClickListener {
            onSubmitButtonClick()
        }
        EventsManager.setEventName("onboarding").addProperty("status", "viewed").send()
        // Show the topic as toolbar title once the app bar is fully collapsed
        this.binding.appBar?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->

                val percentage = abs(offset)
                    .toFloat() / appBarLayout.totalScrollRange
                // The ratio is how far the bar has collapsed. With a scroll range of 300, offset
                // -300 gives 1.0 and sets the title to the topic, while -150 gives 0.5 and clears
                // it.
                if (percentage >= 1f) {
                   binding.toolBar.title = binding.tvTopic.text.toString()
                } else {
                   binding.toolBar.title = ""
                }
            })
    }

    private fun onSubmitButtonClick() {
                // This guard keeps a second tap from sending another submit while one is in
                // flight.
                if (!binding.states.isProgressShown) {
                    EventsManager.setEventName("onboarding")
                        .addProperty("status", "items_submitted")
                        .addProperty("selected_ids", Gson().toJson(adapter?.getSelectedValues()))
                        .send()
                    binding.states.showProgress()
                    // Only the ids of the selected categories are sent, with null ids dropped. If
                    // there is no adapter yet, null is passed.
                    viewModel?.submitChannels(adapter?.getSelectedValues()?.mapNotNull { it.id }?.let { ArrayList(it) })
                }
            }

    override fun onGetCategoriesApiFailure(statusCode: Int, message: String) {
        // Callbacks can arrive after the activity has started closing, so views are only touched
        // while it is still active.
        if (!this.isFinishing) {
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    override fun onGetCategoriesApiSuccess(response: CategoriesApiResponse) {
        if (!this.isFinishing) {
            this.binding.states.hideProgress()

            // Missing title or description in the response falls back to fixed default texts.
            if(response.title != null){
                this.binding.tvTopic.text = response.title
            }else{
                this.binding.tvTopic.text = "Select Topics"
            }
            if (response.description != null) {
                this.binding.tvDesc.text = response.description
            }else {
                this.binding.tvDesc.text = "Inme se aapko kya seekhna pasand hai?"
            }

            // A null items list becomes null here and, like an empty one, leads to the empty
            // state.
            val categoryList: ArrayList<Category>? = response.items?.let { ArrayList(it) }
            if (!categoryList.isNullOrEmpty()) {
                setOptionsAdapter(categoryList)
                // Submit starts disabled. The adapter listener enables it once at least one
                // category is selected.
                this.binding.submitBtn2.alpha = 0.5f
                this.binding.submitBtn2.isEnabled = false
            } else {
                this.binding.states.setEmptyStateTitleV2(getString(R.string.no_items_to_load1))
            }
        }
    }

    override fun onGetChannelsApiFailure(statusCode: Int, message: String) {

    }

    override fun onGetChannelsApiSuccess(response: ChannelsApiResponse) {

    }

    /**
     * Hiding progress lets the user submit again. The toast shows the server message.
     */
    override fun onSubmitFailure(statusCode: Int, message: String) {
        if (!this.isFinishing) {
            this.binding.states.hideProgress()
            EventsManager.setEventName("onboarding")
                .addProperty("status", "items_submitted_api_failure")
                .addProperty("selected_ids", Gson().toJson(adapter?.getSelectedValues()))
                .addProperty("error_message", message)
                .addProperty("status_code", statusCode)
                .send()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onSubmitSuccess() {
        if (!this.isFinishing) {
            EventsManager.setEventName("onboarding")
                .addProperty("status", "items_submitted_api_success")
                .addProperty("selected_ids", Gson().toJson(adapter?.getSelectedValues()))
                .send()
            // The activity finishes after starting the paywall, so back from the paywall does not
            // return to onboarding.
            PayWallActivityV3.startActivity(this)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    fun setOptionsAdapter(items: ArrayList<Category>) {
        // The old layout manager and adapter are detached before a new adapter and grid are
        // attached.
        this.binding.rcvCategory?.layoutManager = null
        this.binding.rcvCategory?.adapter = null

        // The listener ignores its arguments and checks the whole selection after each change. For
        // example, deselecting the last item leaves an empty list, which disables and dims submit.
        adapter = OnBoardingV4Adapter(this, items, listener = { _, _ ->
            val isListEmpty: Boolean = adapter?.getSelectedValues()?.isEmpty() == true
            if (!isListEmpty) {
                binding.submitBtn2.isEnabled = true
                binding.submitBtn2.alpha = 1f
            } else{
                binding.submitBtn2.isEnabled = false
                binding.submitBtn2.alpha = 0.5f
            }
        })
        binding.rcvCategory?.layoutManager = WrapContentGridLayoutManager(this, 2)
        binding.rcvCategory?.addItemDecoration(GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen._6sdp), true))
        binding.rcvCategory?.adapter = adapter

    }

    companion object {
        /**
         * The activity is launched with no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, OnboardingActivityV4::class.java)
            context.startActivity(intent)
        }
    }

    fun startMainActivity() {
        CommonUtil.hideKeyboard(this)
        // When this screen was opened with extras, the launching intent is passed on to the main
        // activity. Otherwise the main activity is started without it.
        if (intent?.extras != null) {
            MainActivity.startActivityFromOnBoarding(this, intent)
        }
        else {
            MainActivity.startActivityFromOnBoarding(this)
        }
    }

}
