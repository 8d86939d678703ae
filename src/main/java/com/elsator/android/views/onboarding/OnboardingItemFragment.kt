/*
 * Shows one onboarding slide for a channel that newInstance packs into the fragment arguments.
 * onViewCreated reads the channel and position back out, then picks one of two layouts based on
 * whether the channel has an image list. With images, it fills the title, subtitle and up to three
 * pictures, and wires yes and no buttons that log an event and tell the hosting
 * OnboardingActivityV6 to move to the next slide. Without images, it shows the done panel instead.
 * Both branches send an "onboarding" event carrying the channel id and position.
 */
package com.elsator.android.views.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.data.model.Channel
import com.elsator.android.databinding.ItemViewOnboardingV6Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseFragment

class OnboardingItemFragment : BaseFragment() {

    /**
     * Set in onCreateView; as a lateinit property, any access before that throws.
     */
    private lateinit var binding: ItemViewOnboardingV6Binding

    var channel: Channel? = null

    /**
     * Stays -1 when the arguments carry no "position" key.
     */
    var position = -1

    companion object {
        /**
         * Stores the values in arguments rather than fields so they come back after the fragment
         * is recreated; onViewCreated reads the same keys.
         */
        fun newInstance(channel: Channel, position: Int): OnboardingItemFragment {
            val fragment = OnboardingItemFragment()
            val args = Bundle()

            args.apply {
                putParcelable("channel", channel)
                putInt("position", position)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemViewOnboardingV6Binding.inflate(layoutInflater, viewGroup, false)
        // detailContainer is nullable, so it may be absent from some layout variants; turning off
        // parent-hierarchy animation keeps its transitions from animating ancestor views.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Null arguments or a missing key give a null channel, which leads to the confirmation
        // branch below.
        channel = if (args != null && args.containsKey("channel"))
            args.getParcelable("channel")
        else null

        position = if (args != null && args.containsKey("position"))
            args.getInt("position")
        else -1

        // Null here, from either a null channel or a null list, selects the done card.
        val imageUrls = channel?.imageUrls

        if (imageUrls != null) {
            binding.tvTitle.text = channel?.title
            binding.tvSubTitle.text = channel?.subTitle
            // Each slot loads only if the list is long enough; two URLs fill ivImage1 and ivImage2
            // and leave ivImage3 untouched, and URLs past the third are ignored.
            if (imageUrls.size > 0) {
                ImageManager.loadImage(binding.ivImage1, imageUrls.get(0))
            }
            if (imageUrls.size > 1) {
                ImageManager.loadImage(binding.ivImage2, imageUrls.get(1))
            }
            if (imageUrls.size > 2) {
                ImageManager.loadImage(binding.ivImage3, imageUrls.get(2))
            }

            binding.ivCorrect.setOnClickListener {
                // Outside OnboardingActivityV6 the tap does nothing and sends no event; inside it,
                // true means yes and is passed to nextSlide.
                if (activity is OnboardingActivityV6) {
                    EventsManager
                        .setEventName("onboarding")
                        .addProperty("status", "option_yes_selected")
                        .addProperty("id", channel?.id)
                        .addProperty("index", position)
                        .send()
                    (activity as OnboardingActivityV6).nextSlide(true)
                }
            }
            binding.ivWrong.setOnClickListener {
                if (activity is OnboardingActivityV6) {
                    EventsManager
                        .setEventName("onboarding")
                        .addProperty("status", "option_no_selected")
                        .addProperty("id", channel?.id)
                        .addProperty("index", position)
                        .send()
                    (activity as OnboardingActivityV6).nextSlide(false)
                }
            }
            // Runs on every view creation, so a recreated view logs another view event.
            EventsManager
                .setEventName("onboarding")
                .addProperty("status", "option_viewed")
                .addProperty("id", channel?.id)
                .addProperty("index", position)
                .send()

        } else {
            // A slide without images is the final confirmation card
            EventsManager
                .setEventName("onboarding")
                .addProperty("status", "option_confirm_viewed")
                .addProperty("id", channel?.id)
                .addProperty("index", position)
                .send()
            // Makes the card transparent and hides innerLayout while keeping its space, so only
            // doneCont shows.
            binding.cardView.setCardBackgroundColor(Color.parseColor("#00000000"))
            binding.innerLayout.visibility = View.INVISIBLE
            binding.doneCont.visibility = View.VISIBLE
        }
    }


}
