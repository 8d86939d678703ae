/*
 * Shows a language list in a bottom sheet. onCreateView inflates the binding and sets a show
 * listener on the dialog, onViewCreated logs a screen-view event and wires the close button, and
 * onActivityCreated builds the view model, wires the proceed button and sets up the list. That
 * last step relies on the binding already existing. The view model is scoped to the host activity
 * but built with a factory from the parent fragment. The languages field starts as an empty list.
 */
package app.language.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics4.AnalyticsLogger
import app.adapters.EventDispatcher
import app.adapters.SpacingItemDecoration
import app.bottomsheet.BaseBottomSheetFragment
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.dispatch.BottomSheetShowListener
import com.elsator.android.databinding.BsDialogChangeLanguageBinding
import com.elsator.android.R
import com.elsator.android.views.homeFragment.HomeViewModel
import com.elsator.android.views.phoneAuth.LanguageAdapterNew
import com.elsator.android.data.model.LanguageNew
import kotlinx.coroutines.launch

class LanguageSheetFragment : BaseBottomSheetFragment() {

    lateinit var binding: BsDialogChangeLanguageBinding
    lateinit var viewModel: HomeViewModel
    var languageAdapter: LanguageAdapterNew? = null
    var languages: List<LanguageNew> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BsDialogChangeLanguageBinding.inflate(inflater, container, false)
        dialog?.setOnShowListener(BottomSheetShowListener(9))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.createEvent("change_language_screen_viewed").send()

        binding.ivClose.setOnClickListener(LanguageSheetClickListener(this, 0))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parentActivity = requireActivity()
        // The cast throws when there is no parent fragment or the parent is not a BaseFragment, so
        // this sheet must be shown from inside a BaseFragment.
        viewModel = ViewModelProvider(parentActivity,
                FragmentViewModelFactory2(parentFragment as BaseFragment)
        )[HomeViewModel::class.java]

        binding.proceedFL.setOnClickListener(LanguageSheetClickListener(this, 1))

        // Each selection from the adapter is forwarded, with its index and language, to an
        // EventDispatcher created for this fragment.
        languageAdapter = LanguageAdapterNew { index, language -> EventDispatcher(this, 16).invoke(index, language) }
        binding.rcvItems.layoutManager =
                LinearLayoutManager(context)
        binding.rcvItems.adapter =
                languageAdapter?.adapter
        // With the animator cleared, list updates are drawn straight away without change
        // animations.
        binding.rcvItems.itemAnimator = null
        binding.rcvItems.addItemDecoration(SpacingItemDecoration(
                0, 0, 0, resources.getDimensionPixelSize(R.dimen._16sdp), 0, 0
        ))
        // repeatOnResume runs in the fragment's lifecycle scope, so the coroutine is cancelled
        // when that lifecycle is destroyed.
        lifecycleScope.launch { repeatOnResume() }
    }
}
