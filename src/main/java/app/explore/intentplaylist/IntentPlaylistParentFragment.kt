/*
 * Shows a screen with a gradient toolbar and two tabs that swap child fragments into
 * R.id.container. It builds both child fragments once per view in onViewCreated from the
 * parcelable metadata in its arguments, then shows the first tab. While the view is resumed, it
 * collects the view model's new series count and shows it as a badge on tab 1.
 * TabSelectionListener reads viewmodel, binding and newVideosFragment from this fragment, so all
 * three are set before the listener is added.
 */
package app.explore.intentplaylist

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elsator.android.R
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.views.explore.userintent.ui.IntentPlaylistChildMetadata
import com.elsator.android.views.explore.userintent.ui.IntentPlaylistParentMetadata
import com.elsator.android.views.newAndHot.NewAndHotInnerTabFragment
import app.container.BaseFragment
import app.viewbinding.IntentPlaylistParentBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class IntentPlaylistParentFragment : BaseFragment() {

    val parentMetadata by lazy {
        // Throws if arguments or the "arg_metadata" entry is missing; being lazy, it is read on
        // first use and the same value is kept afterwards.
        arguments?.getParcelable<IntentPlaylistParentMetadata>("arg_metadata")!!
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every `!!` on it holds only while the
     * view exists.
     */
    var binding: IntentPlaylistParentBinding? = null
    lateinit var viewmodel: IntentPlaylistViewModel

    lateinit var allVideosFragment: IntentPlaylistChildFragment
    lateinit var newVideosFragment: NewAndHotInnerTabFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(com.elsator.android.R.layout.fragment_intent_playlist_parent, container, false)
        binding = IntentPlaylistParentBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewmodel = ViewModelProvider(this).get(IntentPlaylistViewModel::class.java)

        binding!!.toolbar.title = parentMetadata.title
        binding!!.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // Color.parseColor throws IllegalArgumentException on a malformed colour string; the start
        // colour sits on the left and the end colour on the right.
        val colors = IntArray(2)
        val backgroundColor = parentMetadata.backgroundColor
        val bgGradient = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors[0] = Color.parseColor(backgroundColor.startColor)
            colors[1] = Color.parseColor(backgroundColor.endColor)
            setColors(colors)
        }
        binding!!.appbar.background = bgGradient

        val metadata = IntentPlaylistChildMetadata(parentMetadata.id, parentMetadata.title)
        allVideosFragment = IntentPlaylistChildFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_metadata", metadata)
            }
        }

        newVideosFragment = NewAndHotInnerTabFragment.newInstance(
            elsatorTab = ElsatorTab(),
            categorySlugs = parentMetadata.categorySlugs,
            sourceScreen = "intent_${parentMetadata.title}_new"
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so the badge only updates while resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewmodel.newSeriesCount.onEach { count ->
                    val badgeView = binding!!.tablayout.getTabAt(1)
                    // A count of 0 removes the badge, as after tab 1 zeroes it; any other value,
                    // say 3, is shown as the badge number.
                    if (count != 0) {
                        badgeView?.getOrCreateBadge()?.number = count
                    } else {
                        badgeView?.removeBadge()
                    }
                }.launchIn(this)
            }
        }

        binding!!.tablayout.addOnTabSelectedListener(TabSelectionListener(this))
        // Runs on every view creation, so a recreated view always starts on the all videos tab.
        showAllVideosTab()
    }

    fun showAllVideosTab() {
        // replace removes whichever child currently sits in the container; commit runs the swap
        // asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, allVideosFragment, "all_videos")
            .commit()

        // If tab 0 is already selected, TabLayout reports a reselection, which the listener
        // ignores, so the transaction is not repeated.
        binding!!.tablayout.getTabAt(0)?.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
