/*
 * Runs a short onboarding questionnaire, one question at a time, and closes itself when the
 * questions are answered, skipped or fail to load. The fragment implements
 * PremiumOnboardingModule.Listener and hands itself to FragmentViewModelFactory, so every
 * request's outcome comes back through those callbacks. The flow is: load the questions, show the
 * one at currentPosition, record the tapped option, submit it, and move to the next question on
 * success. After the last question, fetchTabs runs, and a streak in its response is published on
 * RxBus before the screen pops. currentPosition, currentType and selectedValue hold the state
 * shared by the click handlers and the callbacks.
 */
package com.elsator.android.views.premiumOnboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.PremiumOnboardingRequestBody
import com.elsator.android.data.model.Question
import com.elsator.android.databinding.FragmentLearningScheduleBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.OptionsAdapter

class PremiumOnboardingFragment : BaseFragment(), PremiumOnboardingModule.Listener {

    companion object {
        val TAG: String = "PremiumOnboardingFragment"

        fun newInstance(): PremiumOnboardingFragment = PremiumOnboardingFragment().apply {
            val args = Bundle()
        }
    }

    private lateinit var binding: FragmentLearningScheduleBinding
    var viewModel: PremiumOnboardingViewModel? = null
    /**
     * Type of the question on screen. The submit handler uses it to pick which request field
     * carries selectedValue, and it is attached to the analytics events.
     */
    private var currentType: String? = null
    /**
     * Index into questions of the question on screen. It is reset to 0 when the questions load and
     * only advances after a submit succeeds.
     */
    private var currentPosition: Int = 0
    /**
     * Value of the tapped option, with 0 meaning nothing is chosen. setQuestion resets it, so an
     * option whose value is 0 can never be submitted.
     */
    private var selectedValue: Int = 0
    /**
     * Questions from the last successful load, empty until then. setQuestion indexes it with
     * currentPosition.
     */
    private var questions: List<Question> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLearningScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    override fun onFetchTabsApiFailure(code: Int, message: String) {
        // Callbacks can arrive after the fragment has left its activity. The null check on
        // activity comes first because requireActivity throws when there is none, and the
        // remaining checks stop UI work on a closing or detached screen.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideProgress()
            popBackStack()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onFetchTabsApiSuccess(body: HomeAllResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideProgress()
            // The learning streak is published as UPDATE_LEARNING_STREAK, and the screen is
            // popped, only when the response carries one.
            body.learningStreak?.let {
                RxBus.publish(RxEvent.Action(RxEventType.UPDATE_LEARNING_STREAK, body.learningStreak))
                popBackStack()
            }
        }
    }


    override fun onPremiumOnboardingApiResponseFailure(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            popBackStack()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onPremiumOnboardingApiResponseSuccess(response: PremiumOnboardingApiResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            // A null question list counts as empty, and an empty list closes the screen instead of
            // showing the form.
            questions = response.questions ?: arrayListOf()
            if (questions.isNotEmpty()) {
                binding.mainCont.visibility = View.VISIBLE
                binding.ctaCont.visibility = View.VISIBLE
                currentPosition = 0
                binding.states.hideProgress()
                setQuestion()
            } else {
                popBackStack()
            }
        }
    }

    /**
     * The screen stays open on the same question, so the user can submit again.
     */
    override fun onSubmitPremiumOnboardingFailure(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideProgress()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onSubmitPremiumOnboardingSuccess(response: BasicResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            // With 2 questions, size - 1 is 1. Submitting position 0 moves to position 1, while
            // submitting position 1 fails 1 < 1 and goes to fetchTabs.
            if (currentPosition < questions.size - 1) {
                binding.states.hideProgress()
                currentPosition++
                setQuestion()
            } else {
                // Progress stays visible here, because the fetchTabs callbacks are what hide it
                // and leave the screen.
                viewModel?.fetchTabs()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventsManager.setEventName("favourite_screen_viewed").send()
        // The factory receives this fragment. Progress is shown before the load starts, and the
        // load is started last, after both click listeners are set.
        viewModel =
            ViewModelProvider(this, FragmentViewModelFactory(this)).get(PremiumOnboardingViewModel::class.java)
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "preferred_duration_screen_init")
            .send()
        binding.states.showProgress()
        binding.submitCard.setOnClickListener {
            // A zero value means no option was tapped for this question, so only a hint toast is
            // shown and nothing is sent.
            if (selectedValue != 0) {
                binding.states.showProgress()
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "preferred_duration_screen_submitted")
                    .addProperty("type", currentType)
                    .addProperty("id", selectedValue)
                    .send()
                // Each known type fills one field of the request body: learnDuration for daily
                // usage, reminderOn for usage time. Any other type sends no request.
                when (currentType) {
                    "preferred_daily_usage"    -> {
                        viewModel?.submitPremiumOnBoarding(
                            PremiumOnboardingRequestBody(
                                learnDuration = selectedValue
                            )
                        )
                    }

                    "preferred_usage_time"     -> {
                        viewModel?.submitPremiumOnBoarding(
                            PremiumOnboardingRequestBody(
                                reminderOn = selectedValue
                            )
                        )
                    }
                }
            } else {
                showToast(getString(R.string.please_select_from_below_options), Toast.LENGTH_SHORT)
            }
        }
        binding.tvSkip.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty(
                    "status", "preferred_duration_screen_skip_clicked"
                )
                .send()
            // Skipping leaves without submitting the current answer or fetching tabs.
            popBackStack()
        }
        viewModel?.premiumOnBoarding()
    }

    /**
     * Rebuilds the views for questions[currentPosition]. Callers must keep currentPosition in
     * range, and the question's options must be non-null, or the !! throws.
     */
    fun setQuestion() {
        selectedValue = 0
        currentType = questions[currentPosition].type
        binding.tvTitle.text = questions[currentPosition].title
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "preferred_duration_screen_viewed")
            .addProperty("type", currentType)
            .send()
        ImageManager.loadImage(binding.ivImage, questions[currentPosition].image)
        binding.tvQuestion.text = questions[currentPosition].question
        // A fresh adapter is built for each question. Its click lambda only stores and logs the
        // chosen value, and sending is left to submitCard.
        val adapter = OptionsAdapter(
            requireContext(), questions[currentPosition].options!!
        ) { item, pos ->
            selectedValue = item.value
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "preferred_duration_screen_option_selected")
                .addProperty("type", currentType)
                .addProperty("id", selectedValue)
                .send()
        }
        binding.rcvOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvOptions.adapter = adapter
    }
}
