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
import kotlinx.coroutines.launch

class LearningJourneyChatFragment : BaseFragment() {

    lateinit var binding: FragmentLearningJourneyChatBinding
    lateinit var categoryChipsAdapter: CategoryChipsAdapter
    val viewModel: PromptsViewModel by viewModels()
    private var startActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Guards the view event so it fires once per fragment instance, though onResume runs on every
     * return to this screen.
     */
    private var hasTrackedView = false

    /**
     * Sent as source_screen on every event here and passed to the course detail screen.
     */
    val sourceScreen = "elsator_expert"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_learning_journey_chat , container , false)
        binding = FragmentLearningJourneyChatBinding.bind(view)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!hasTrackedView) {
            hasTrackedView = true
            val event = AnalyticsLogger.createEvent("elsator_expert_viewed" )
            event.send()
        }
    }

    lateinit var promptsAdapter: PromptsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only premium users change the header; others keep the layout's default logos and card
        // style.
        if(user?.isPremium == true) {
            binding.premiumLogoIv.visible()
            binding.premiumLogoIv.setImageResource(R.drawable.ic_plus_logo)
            binding.freeLogoIv.gone()
            binding.freeLogoParent.gone()

            // Highlight the user image card
            binding.userImageCard.apply {
                // Set both stroke color and width
                setStrokeColor(ContextCompat.getColor(requireContext(), R.color.premium_yellow))
                strokeWidth = 2
            }
        }

        // An empty title is used when the user or name is null.
        ImageLoader.loadIfValidTitled(binding.userImageIv , user?.avatar , user?.name?:"")

        binding.userImageIv.setOnClickListener {
        }

        // Chips Adapter Setup
        categoryChipsAdapter = CategoryChipsAdapter(onChipClick =  {
            selectedChip ,chipPos->
            binding.chatEdittext.binding.et.setText(selectedChip)
            categoryChipsAdapter.setSelectedPos(chipPos)

            val analyticsLogger = AnalyticsLogger
            val event = analyticsLogger.createEvent("expert_chip_clicked")
            event.putParam("source_screen", sourceScreen)
            event.putParam("chip_text", selectedChip)
            event.send()
        })

        binding.categoryChipsRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = categoryChipsAdapter.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0, resources.getDimensionPixelSize(R.dimen.space_12), 0, 0, 0
                )
            )
            // Item animations are off so selection changes redraw in place without an animation.
            itemAnimator = null
        }

        // Initialize prompts adapter
        promptsAdapter = PromptsAdapter(onSearchedPromptClick = {categoryTitle , categoryId , _, _, _ ->
            startJourney(
                journeyName = categoryTitle,
                categoryId = categoryId?.toLongOrNull()?:0L,
                sourceSection = "suggested_prompt"
            )
        } )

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
        binding.chatEdittext.listener = object : ChatInputListener {
            override fun onSubmitClick(queryString: String, fileUris: List<IncidentalMetadata>) {
                startJourney(
                    journeyName = cleanSearchQuery(queryString),
                    categoryId = AppUtils.DEFAULT_LONG,
                    sourceSection = "chatbox_input"
                )
            }

            override fun onTextChanged(text: String){
                // Typing clears the chip highlight. A chip click selects its position after
                // setting the text, so the chip stays selected even if that text reaches here.
                if(text.isNotBlank())
                    categoryChipsAdapter.setSelectedPos(-1)
            }
        }

        // Create ActivityResultLauncher for starting activity for result
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }


        // Load languages
        viewLifecycleOwner.lifecycleScope.launch {
            // Prompts are requested a second time once languages have loaded.
            viewModel.fetchLanguages {
                Logx.d("LanguageSelection", "Languages loaded successfully")
                viewModel.fetchPrompts()
            }
        }


        // Loading is shown before the first prompts request, which does not wait for languages.
        viewModel.updateState(ExpertState.LoadingState)
        viewModel.fetchPrompts()
    }

    /**
     * Clears the input, hides the keyboard and opens the detail screen on top of this one.
     */
    fun startJourney(
        journeyName: String,
        categoryId: Long?,
        sourceSection: String
    ) {
        AnalyticsLogger.createEvent("start_journey").apply {
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            // Free-text queries can be long, so only the first 100 characters are logged.
            putParam("journey_name", journeyName.take(100))
            send()
        }
        // Cleared before navigating so the old query is gone when the user comes back.
        binding.chatEdittext.binding.et.setText("")
        AppUtils2.hideKeyboardForView(binding.chatEdittext)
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
