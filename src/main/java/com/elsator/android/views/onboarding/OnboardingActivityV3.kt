/*
 * Shows a category picker during onboarding and sends the chosen category ids. On creation it
 * shows a progress state and asks the view model for categories; results come back through the
 * Listener callbacks below. Loaded categories fill a chips adapter whose callback swaps between
 * two submit buttons. Whether binding.states is showing progress acts as a busy flag: back presses
 * and submit taps are ignored while it is shown. A successful submit, like a back press, opens the
 * main activity and finishes this one, and each stage sends an "onboarding" analytics event.
 */
package com.elsator.android.views.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityOnboardingV3Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CategoryChipsAdapter
import com.elsator.android.views.mainActivity.MainActivity

class OnboardingActivityV3 : BaseActivity(), OnboardingActivityModule.Listener {

    var viewModel: OnboardingActivityViewModel? = null

    var series: Series? = null

    var adapter: CategoryChipsAdapter? = null

    private lateinit var binding: ActivityOnboardingV3Binding

    var items: ArrayList<Category> = ArrayList()

    var mRating = 0
    var sourceScreen: String? = null


    companion object {

        /**
         * The intent built here carries no extras, so a later startMainActivity call takes the
         * branch that passes no intent.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, OnboardingActivityV3::class.java)
            context.startActivity(intent)
        }

    }

    override fun onBackPressed() {
        // While loading or submitting, the press is ignored. Otherwise leaving onboarding opens
        // the main activity instead of going back.
        if (!binding.states.isProgressShown) {
            startMainActivity()
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorAccent))

        // The factory is built with this activity, which implements
        // OnboardingActivityModule.Listener.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))
            .get(OnboardingActivityViewModel::class.java)
        binding = ActivityOnboardingV3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Progress is shown before the request, so back and submit stay blocked until
        // onGetCategoriesApiSuccess hides it.
        binding.states.showProgress()

        viewModel?.getOnboardingCategories()

        // Only submitBtn2 gets a click listener here, and setOptionsAdapter makes it visible only
        // while at least one chip is selected.
        binding.submitBtn2.setOnClickListener {
            if (!binding.states.isProgressShown) {
                EventsManager
                    .setEventName("onboarding")
                    .addProperty("status", "items_submitted")
                    .addProperty("selected_ids", Gson().toJson(adapter?.getSelectedValues()))
                    .send()
                // Progress is shown before submitting so repeat taps fail the isProgressShown
                // check. The block lasts until onSubmitFailure hides progress or onSubmitSuccess
                // finishes the activity.
                binding.states.showProgress()
                // Selected categories with a null id are dropped, so selections with ids 4, null
                // and 9 submit [4, 9]. If the adapter is null, null is passed.
                viewModel?.submitChannels(adapter?.getSelectedValues()?.mapNotNull { it.id }?.let { ArrayList(it) })
            }
        }

        EventsManager
            .setEventName("onboarding")
            .addProperty("status", "viewed")
            .send()
    }

    override fun onGetCategoriesApiFailure(statusCode: Int, message: String) {
        // The isFinishing check skips view updates once finish() has been called.
        if (!isFinishing) binding.states.setEmptyStateTitleV2(message)
    }

    override fun onGetCategoriesApiSuccess(categoriesApiResponse: CategoriesApiResponse) {
        if (isFinishing) return
        binding.states.hideProgress()

        // Null or empty items show the empty-state title. Otherwise a copy of the list is handed
        // to a new adapter.
        categoriesApiResponse.items.apply {
            when {
                isNullOrEmpty() -> binding.states.setEmptyStateTitleV2(getString(R.string.no_items_to_load1))
                else -> setOptionsAdapter(ArrayList(this))
            }
        }
    }

    override fun onGetChannelsApiFailure(statusCode: Int, message: String) {
        TODO("Not yet implemented")
    }

    override fun onGetChannelsApiSuccess(channelsApiResponse: ChannelsApiResponse) {
        TODO("Not yet implemented")
    }

    override fun onSubmitFailure(statusCode: Int, message: String) {
        if (!isFinishing) {
            binding.states.hideProgress()
            // The failure event repeats the selection and adds the server message and status code.
            // Hiding progress first lets the user tap submit again after the toast.
            EventsManager
                .setEventName("onboarding")
                .addProperty("status", "items_submitted_api_failure")
                .addProperty("selected_ids", Gson().toJson(adapter?.getSelectedValues()))
                .addProperty("error_message", message)
                .addProperty("status_code", statusCode)
                .send()
            showToast(message, 0)
        }
    }

    override fun onSubmitSuccess() {
        if (isFinishing) return
        // The selection is read for the event before leaving, while the adapter still exists.
        EventsManager
            .setEventName("onboarding")
            .addProperty("status", "items_submitted_api_success")
            .addProperty("selected_ids", Gson().toJson(adapter?.getSelectedValues()))
            .send()
        startMainActivity()
        finish()
    }

    fun setOptionsAdapter(items: ArrayList<Category>) {
        // Clearing the layout manager and adapter first lets this method run again with a fresh
        // adapter and layout manager.
        binding.feedbackRcv?.layoutManager = null
        binding.feedbackRcv?.adapter = null

        // The callback checks the current selection. With nothing selected, submitBtn1 shows and
        // submitBtn2 is hidden; any selection swaps them.
        adapter = CategoryChipsAdapter(this, items) {
            when {
                adapter?.getSelectedValues().isNullOrEmpty() -> {
                    binding.submitBtn2.visibility = View.INVISIBLE
                    binding.submitBtn1.visibility = View.VISIBLE
                }
                else -> {
                    binding.submitBtn1.visibility = View.INVISIBLE
                    binding.submitBtn2.visibility = View.VISIBLE
                }
            }
        }

        val chipsLayoutManager: ChipsLayoutManager =
            ChipsLayoutManager.newBuilder(this)
                // the chips don't scroll on their own
                .setScrollingEnabled(false)
                .build()


        binding.feedbackRcv.apply {
            layoutManager = chipsLayoutManager
            // This tells the RecyclerView that its size may change as its contents change.
            setHasFixedSize(false)
            adapter = this@OnboardingActivityV3.adapter
        }
    }

    fun startMainActivity() {
        CommonUtil.hideKeyboard(this@OnboardingActivityV3)
        // Extras from the intent that launched onboarding are forwarded to the main activity when
        // present.
        if (intent?.extras != null)
            MainActivity.startActivityFromOnBoarding(this, intent)
        else
            MainActivity.startActivityFromOnBoarding(this)
    }

    override fun onResume() {
        super.onResume()
    }
}
