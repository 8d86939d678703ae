/*
 * Shows the expert chat screen: the user's avatar with premium styling, a horizontal row of
 * category chips, a vertical list of prompts, and a chat input that also accepts speech.
 * onViewCreated builds the lists and sets the view model to loading. It then starts two coroutines
 * on the view's lifecycle: one renders state changes and one fetches the prompts. Taps on chips
 * and prompts go through CategoryClickHandler with kinds 0 and 1. startJourney logs the choice,
 * clears the input and pushes CourseDetailFragment on top.
 */
package expert.prompts

import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SpacingItemDecoration
import app.analytics2.AppUtils2
import app.container.BaseFragment
import app.course.detail.CourseDetailFragment
import app.viewbinding.FragmentLearningJourneyChatBinding
import com.elsator.android.R
import com.elsator.android.category.CategoryChipsAdapter
import com.elsator.android.views.homeFragment.learningjourney.prompts.PromptsAdapter
import actions.ActionClickListener
import analytics4.BottomContainerData
import extensions.gone
import extensions.visible
import kotlinx.coroutines.launch

class LearningJourneyChatFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it can't be read before the view exists.
     */
    lateinit var binding: FragmentLearningJourneyChatBinding
    lateinit var categoryChipsAdapter: CategoryChipsAdapter
    /**
     * Holds the Lazy delegate itself, not the model, so every use goes through .value, which
     * creates the fragment-scoped model on first access.
     */
    val viewModel = viewModels<PromptsViewModel>()
    /**
     * Registered in onViewCreated and launched later by the speech input.
     */
    lateinit var speechInputLauncher: ActivityResultLauncher<Intent>
    /**
     * Lives only on this fragment instance and isn't saved to the bundle, so a recreated fragment
     * logs the view event again.
     */
    private var hasTrackedView = false

    /**
     * Sent both as the analytics source_screen and as CourseDetailFragment's source screen.
     */
    val sourceScreen = "elsator_expert"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_learning_journey_chat , container , false)
        binding = FragmentLearningJourneyChatBinding.bind(view)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume of this instance sends the event, so coming back from a pushed
        // fragment doesn't count as a new view.
        if (!hasTrackedView) {
            hasTrackedView = true
            val event = AnalyticsLogger.createEvent("elsator_expert_viewed" )
            event.send()
        }
    }

    lateinit var promptsAdapter: PromptsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null user or a null flag counts as not premium. In that case the layout's default
        // logos and card stay as they are.
        if(user?.isPremium == true) {
            binding.premiumLogoIv.visible()
            binding.premiumLogoIv.setImageResource(R.drawable.ic_plus_logo)
            binding.freeLogoIv.gone()
            binding.freeLogoParent.gone()

            // Highlight the user image card
            binding.userImageCard.apply {
                // Set both stroke color and width
                setStrokeColor(ContextCompat.getColor(requireContext(), R.color.premium_yellow))
                // Set as a raw value, with no dp conversion.
                strokeWidth = 2
            }
        }

        // Falls back to an empty name when the user or the name is missing.
        ImageLoader.loadIfValidTitled(binding.userImageIv , user?.avatar , user?.name?:"")

        binding.userImageIv.setOnClickListener(ActionClickListener(this, 24))

        // Chips Adapter Setup
        categoryChipsAdapter = CategoryChipsAdapter { chipPos, chip -> CategoryClickHandler(this, 0)(chipPos, chip) }

        // Of the six spacing arguments, only the third is non-zero: 12dp between the chips.
        binding.categoryChipsRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = categoryChipsAdapter.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0, resources.getDimensionPixelSize(R.dimen.space_12), 0, 0, 0
                )
            )
            // With no animator, chips rebind in place without fade or change animations when the
            // state updates.
            itemAnimator = null
        }

        // Initialize prompts adapter
        promptsAdapter = PromptsAdapter { index, prompt -> CategoryClickHandler(this, 1)(index, prompt) }

        // Here only the fourth spacing argument is set, spacing the prompts vertically by 12dp.
        binding.promptsRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = promptsAdapter.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0, 0, resources.getDimensionPixelSize(R.dimen.space_12), 0, 0
                )
            )
            itemAnimator = null
        }

        // chat input
        // The input submits through FragmentHolder (LearningJourneyChatEditText.submitPrompt).
        binding.chatEditText.listener = FragmentHolder(this)

        // Speech input: the mic (ChatClickListener kind 0) launches it, the result starts a journey.
        speechInputLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { BottomContainerData(this, 13).onActivityResult(it) }

        // Chips, prompts and the loader follow the view model's state while the screen is started.
        viewLifecycleOwner.lifecycleScope.launch { LifecycleStarter(this@LearningJourneyChatFragment).start() }

        // Loading is shown before the prompts request (in the content language) is made.
        viewModel.value.mutableState.value = ExpertState.LoadingState
        // It runs in the view lifecycle scope, so the fetch is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { PromptsFetchFlow(viewModel.value).fetchPrompts() }
    }

    /**
     * Starts a journey from a typed, spoken or tapped prompt. sourceSection tells which of these
     * was used.
     */
    fun startJourney(
        journeyName: String,
        categoryId: Long?,
        sourceSection: String
    ) {
        AnalyticsLogger.createEvent("start_journey").apply {
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            // Caps the logged name at 100 characters; a 150-character prompt logs only its first
            // 100. CourseDetailFragment still gets the full name.
            putParam("journey_name", journeyName.take(100))
            send()
        }
        // Clears the input before navigating, so the field is empty on return.
        binding.chatEditText.binding.promptEt.setText("")
        AppUtils2.hideKeyboardForView(binding.chatEditText)
        // The journey name goes in as the fifth argument and categoryId may be null. The
        // transaction is tagged with this class's simple name.
        addFragment(CourseDetailFragment
            .newInstance(
            null,
            sourceScreen,
            sourceSection,
            "",
            journeyName,
            categoryId,
        ), LearningJourneyChatFragment::class.java.simpleName)
    }


}
