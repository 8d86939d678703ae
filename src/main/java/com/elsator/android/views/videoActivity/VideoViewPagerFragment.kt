/*
 * Shows one full-screen image from the stored video item list, chosen by position, as the target
 * of a shared-element enter transition. onCreateView inflates the layout, sets window flags on a
 * MainActivity host, installs the transition and postpones it on first creation only.
 * onViewCreated loads the image and then lets the transition run. onDestroy clears the window
 * flags again.
 */
package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater

import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.mainActivity.MainActivity

class VideoViewPagerFragment : Fragment() {
    /**
     * Index into videoItems, set from the item_position argument; it must be below the list size
     * or the lookup in onViewCreated throws.
     */
    var itemPosition = 0
    var videoItems: ArrayList<VideoContentUnit> = ArrayList()

    /**
     * Uses image_shared_element_transition for entering shared elements; the callback reads
     * names[0], so it throws if no shared element names are given.
     */
    private fun prepareSharedElementTransition() {
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.image_shared_element_transition)
        sharedElementEnterTransition = transition
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: List<String?>,
                sharedElements: MutableMap<String?, View?>
            ) {
                // Map the first shared element name to the child ImageView.
                sharedElements[names[0]] = requireView().findViewById(R.id.imageIv)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(
            R.layout.fragment_video,
            container,
            false
        )
        // These flags are cleared in onDestroy under the same host check, so the two calls must
        // stay paired.
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.setWindowFlags()
        }

        // Prepare to set shared elements for transitions
        prepareSharedElementTransition()

        // Postpone the enter transition only on first creation
        if (null == savedInstanceState) {
            postponeEnterTransition()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.removeWindowFlags()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemPosition = arguments?.getInt("item_position", 0) ?: 0
        // The list is read again on each view creation, so the stored position refers to the list
        // as currently saved in shared preferences.
        videoItems = SharedPreferenceManager.getVideoItems()
        ImageManager.loadImage(
            requireView().findViewById<AppCompatImageView>(R.id.imageIv),
            videoItems[itemPosition].content?.url
        )
        // The view is set up, so the enter transition postponed in onCreateView may run.
        startPostponedEnterTransition()
    }

    companion object {
        val TAG: String = VideoViewPagerFragment::class.java.simpleName
        /**
         * Only the position travels in the arguments; the items themselves come from
         * SharedPreferenceManager.
         */
        fun newInstance(itemPos: Int): VideoViewPagerFragment {
            val fragment = VideoViewPagerFragment()
            val bundle = Bundle()
            bundle.putInt("item_position", itemPos)
            fragment.arguments = bundle
            return fragment
        }
    }
}
