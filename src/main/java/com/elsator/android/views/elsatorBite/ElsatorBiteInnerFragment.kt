/*
 * Shows one series as a slide. The series given to newInstance travels in the arguments bundle and
 * is read back in onViewCreated, which fills in the video count, duration, title and image. Later,
 * a blurred copy of the loaded image is placed into the blur view. The left and right tap zones
 * ask the hosting activity to move between slides.
 */
package com.elsator.android.views.elsatorBite

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentTop10SeriesBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.BlurBuilder
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment

class ElsatorBiteInnerFragment : BaseFragment() {

    private var index: Int = 0
    private lateinit var binding: FragmentTop10SeriesBinding
    private var series: Series? = null

    companion object {

        val TAG = "ElsatorBiteInnerFragment"

        /**
         * Stores the series under the "series" key, and onViewCreated reads that same key, so both
         * places must change together.
         */
        fun newInstance(series: Series): ElsatorBiteInnerFragment {
            val args = Bundle()
            val fragment = ElsatorBiteInnerFragment()
            args.putParcelable("series", series)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTop10SeriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        binding.tvNTopics.text = "${series?.nUnits} Videos"
        // Needs both series and its duration to be non-null. Otherwise the !! throws a
        // NullPointerException, and the title, image, blur and tap handlers are never set up.
        binding.tvDuration.text = TimeUtils.getTotalDuration(requireContext(), series?.duration?.toInt()!!).toString()
        binding.tvSeriesTitle1?.text = series?.actualImageTitle
        ImageManager.loadImage(binding.seriesImageIv, series?.image)

        // Blurring reads whatever seriesImageIv shows at that moment. So it waits 500 ms after
        // loadImage is called, then queues again on the blur view. If the image has not arrived by
        // then, the blur uses the view's current content.
        Handler().postDelayed({
            val blurBuilder = BlurBuilder()
            //Blur
            binding.ivImageBlur?.let { ivImageBlur ->
                ivImageBlur.post {
                    val blurred = blurBuilder.blur(binding.seriesImageIv)
                    // A null bitmap from blur leaves ivImageBlur unchanged.
                    blurred?.let {
                        binding.ivImageBlur?.setImageBitmap(it)
                    }
                }
            }
        }, 500)

        // Tap zones change slides only when the host is ElsatorBiteActivity; under any other host,
        // taps do nothing.
        binding.left.setOnClickListener {
            (activity as? ElsatorBiteActivity)?.prevSlide()
        }

        binding.right.setOnClickListener {
            (activity as? ElsatorBiteActivity)?.nextSlide()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
