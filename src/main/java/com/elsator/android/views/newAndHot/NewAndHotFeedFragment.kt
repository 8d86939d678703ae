/*
 * Shows one series in a new-and-hot feed, with its image, title and circular icon, built from
 * fragment arguments. newInstance packs the series and index into a Bundle, and onViewCreated
 * reads them back. onViewCreated also gets a NewAndHotViewModel through FragmentViewModelFactory
 * and binds the views. The view model is destroyed with the fragment, while the visibility flag is
 * reset with each view.
 */
package com.elsator.android.views.newAndHot

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemNewAndHotV2Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory

class NewAndHotFeedFragment : BaseFragment(), NewAndHotModule.Listener {
    companion object {
        val TAG = "NewAndHotFeedFragment"
        /**
         * A null series still stores the "series" key, so onViewCreated still binds and passes
         * null image and title to the views.
         */
        fun newInstance(
            series: Series? = null,
            index: Int
        ): NewAndHotFeedFragment {
            val fragment = NewAndHotFeedFragment()
            val bundle = Bundle()
            bundle.putParcelable("series", series)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: ItemNewAndHotV2Binding
    /**
     * Reset whenever the view is destroyed, so it describes the current view rather than the whole
     * fragment instance.
     */
    var isFirstTimeVisible: Boolean = false
    var viewModel: NewAndHotViewModel? = null
    private var series: Series? = null
    /**
     * Holds -1 until onViewCreated reads the argument, and appears in the lifecycle log messages.
     */
    private var index: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemNewAndHotV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleaned up with the fragment, not with its view, so it survives view
        // recreation.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstTimeVisible = false
    }

    override fun onPause() {
        super.onPause()
        Log.d("Fragment State", "onPause $index")
    }

    override fun onResume() {
        super.onResume()
        Log.d("Fragment State", "onResume $index")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(NewAndHotViewModel::class.java)
        if(arguments != null && requireArguments().containsKey("series")) {
            series = arguments?.getParcelable("series")
            // getInt returns 0 if "index" was not stored.
            index = arguments?.getInt("index")!!
            // Both image views load the same series image, one plain and one cropped circular.
            ImageManager.loadImage(
                binding.ivImage,
                series?.image
            )
            binding.tvTitle.text = series?.actualDisplayTitle
            ImageManager.loadImageCircular(
                binding.ivIcon,
                series?.image
            )
        }
    }

}
