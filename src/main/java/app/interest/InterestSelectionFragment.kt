/*
 * Shows the interest categories in a three-column grid, lets the user toggle them and submits the
 * selection through the view model. Screen state comes from viewModel.state, which
 * InterestStateCollector collects in the view's lifecycle scope and renders by calling back into
 * this fragment's public binding and helpers. The binding exists only between onCreateView and
 * onDestroyView, and every helper dereferences it with !!, so they must run only while the view
 * exists. The launch arguments are read before any analytics event, because every event carries
 * the onboarding and skip flags.
 */
package app.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import analytics4.AnalyticsLogger
import app.container.BaseFragment
import app.viewbinding.FragmentInterestSelectionBinding
import com.elsator.android.data.model.InterestCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterestSelectionFragment :
    BaseFragment() {

    var binding: FragmentInterestSelectionBinding? = null
    /**
     * Scoped to this fragment and built by the factory that ApiServiceProvider(this) supplies.
     */
    val viewModel: InterestSelectionViewModel by viewModels(
        factoryProducer = ApiServiceProvider(this)
    )
    /**
     * Assigned in onViewCreated before state collection starts, because the collector calls
     * submitList on it and would throw if it were still unset.
     */
    lateinit var categoryAdapter: InterestCategoryAdapter

    /**
     * These defaults (onboarding on, skip off) apply when the fragment has no arguments or a key
     * is absent.
     */
    private var isOnboarding: Boolean = true
    private var allowSkip: Boolean = false
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        binding = FragmentInterestSelectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view; any binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read arguments
        arguments?.let {
            isOnboarding = it.getBoolean(ARG_IS_ONBOARDING, true)
            allowSkip = it.getBoolean(ARG_ALLOW_SKIP, false)
        }

        // Setup adapter
        categoryAdapter = InterestCategoryAdapter(
            onCategoryClick = { category ->
                CategoryToggleFunction(this)(category)
            },
            onCategorySelected = { isChecked ->
                trackSelectionEvent(
                    "show_clicked",
                    selectedCategories = viewModel.selectedCategories.toList()
                )
            },
            onCategoryDeselected = { isChecked ->
                trackSelectionEvent(
                    "hide_clicked",
                    selectedCategories = viewModel.selectedCategories.toList()
                )
            }
        )

        binding!!.categoriesRecyclerView.apply {
            // Three cells per row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = categoryAdapter
        }

        // Setup submit button
        binding!!.submitButton.setOnClickListener {
            // Logged before submit() so the event records the selection at the moment of the tap.
            trackSelectionEvent(
                "interest_submit",
                selectedCategories = viewModel.selectedCategories.toList()
            )
            viewModel.submit()
        }

        // The view lifecycle scope is cancelled when the view is destroyed, so the collector stops
        // before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(
                InterestStateCollector(
                    fragment = this@InterestSelectionFragment
                )
            )
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { root, insets ->
            // The activity draws behind the system bars, so the root is padded clear of them.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Consuming the insets keeps child views from applying the same padding again.
            WindowInsetsCompat.CONSUMED
        }

        // Screen view event
        trackSelectionEvent("screen_viewed")

        // Called after collection has started, so the collector receives Loading and every later
        // state.
        viewModel.loadCategories()
    }

    fun renderHeader(state: InterestState.CategoriesLoaded) {
        binding!!.titleText.text = state.title
        binding!!.subtitleText.text = state.subtitle
        binding!!.tvSubmitBtnTxt.text = state.ctaText
    }

    fun updateSubmitState(state: InterestState.CategoriesLoaded) {
        // For example, an empty selection disables the button at 0.6 alpha, and one or more
        // selected categories enable it at full opacity.
        val hasSelection = state.selectedCategories.isNotEmpty()
        binding!!.submitButton.isEnabled = hasSelection
        binding!!.submitButton.alpha = if (hasSelection) 1.0f else 0.6f
    }

    fun setProgressVisible(visible: Boolean) {
        binding!!.loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Logs an "interest_selection" analytics event with the screen flags and the given details.
     */
    fun trackSelectionEvent(
        status: String,
        category: InterestCategory? = null,
        selectedCategories: List<InterestCategory>? = null,
        errorMessage: String? = null
    ) {
        // A null argument adds no parameters. The selected list is flattened into comma-joined
        // values, so ids 3 and 7 become "3,7", and an empty list gives a count of 0 with empty
        // strings.
        AnalyticsLogger.createEvent("interest_selection").apply {
            putParam("status", status)
            putParam("interest_is_onboarding", isOnboarding)
            putParam("allow_skip", allowSkip)
            category?.let {
                putParam("interest_category_id", it.id)
                putParam("interest_category_title", it.title)
                putParam("interest_category_slug", it.slug)
            }
            selectedCategories?.let {
                putParam("selected_categories_count", it.size)
                putParam(
                    "interest_category_id",
                    it.joinToString(separator = ",") { s -> s.id.toString() })
                putParam(
                    "interest_category_title",
                    it.joinToString(separator = ",") { s -> s.title.toString() })
            }
            errorMessage?.let {
                putParam("interest_error_message", it)
            }
        }.send()
    }

    companion object {
        /**
         * These keys must match the keys that callers put into the fragment's arguments.
         */
        private const val ARG_IS_ONBOARDING = "is_onboarding"
        private const val ARG_ALLOW_SKIP = "allow_skip"
    }
}
