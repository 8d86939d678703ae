package com.elsator.android.views.premiumFragment

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import androidx.core.graphics.toColorInt
import com.elsator.android.R
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseFragment
import java.util.ArrayList

class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {
    private lateinit var binding: ActivityPayWallV7Binding
    private var cardColor: String? = null
    private var plans: ArrayList<PremiumItemPlan>? = null
    private var screen: String? = null

    private var sourceScreen: String? = "premium_tab"
    private var selectedPlan: PremiumItemPlan? = null
    private var planDurationPopup: PlanPopupInfo? = null
    private var unlimitedContentPopup: PlanPopupInfo? = null
    private var categoriesPopup: PlanPopupInfo? = null
    private var newSeriesCategoryRow: PlanPopupInfo? = null
    private var whatsappPopup: PlanPopupInfo? = null

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // A plan response can arrive after the fragment has left its activity. Checking activity
        // for null first keeps requireActivity from throwing, and returning early keeps the
        // binding from being touched after detach.
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        binding.states.hideProgress()
        binding.mainCont.visibility = View.VISIBLE
        if (response.benefitsTitle != null) {
            binding.tvTitle.text = response.benefitsTitle!!.replace("\n", "\n")
            binding.tvTitle.visibility = View.VISIBLE
        }
        cardColor = response.cardColor
        //set background color
        if (response.backgroundColor != null) {
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_text_star_2,
                0, R.drawable.ic_text_star, 0
            )
            // The fixed accent colour is applied only when the response sets a background colour.
            binding.tvTitle.setTextColor("#DFFF19".toColorInt())
            binding.rootContainer.setBackgroundColor(response.backgroundColor!!.toColorInt())
            // The gradient runs from the opaque background colour at the bottom to fully
            // transparent at the top. This lets the image above fade into the page background.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(
                    response.backgroundColor!!.toColorInt(),
                    0x00000000
                )
            )
            binding.imageGradient.background = gradientDrawable
            binding.imageGradient.visibility = View.VISIBLE
            binding.buyNowBtnInnerCont.setBackgroundColor("#DFFF19".toColorInt())
        }
        // The same card colour tints all five card backgrounds. toColorInt throws
        // IllegalArgumentException for a string it cannot parse, such as one missing the leading
        // '#'.
        if (cardColor != null) {
            binding.activePlanContBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            )
            binding.couponLayout.couponContBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
            binding.benefitsLayout.benefitsBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
            binding.seriesLayout.seriesContainerBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
            binding.userItemLayout.premiumCreatorBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
        }
        // The stroke colour drives both the plan card outline and its top image tint, so the two
        // stay matched.
        if (response.cardStrokeColor != null) {
            binding.activePlanCont.strokeColor = response.cardStrokeColor!!.toColorInt()
            binding.activePlanTopBg.setImageTintList(
                ColorStateList.valueOf(
                    response.cardStrokeColor!!.toColorInt()
                )
            )
        }

        // An adapter that is already set means this is a refresh. The existing list keeps its
        // order and size, and each entry is swapped for the response plan with the same id. Plans
        // that exist only in the response are not added. Popups, CTA and banners from the first
        // load stay as they are.
        if (binding.rcvPlans.adapter != null) {
            for (planIndex in plans!!.indices) {
                for (responseIndex in response.plans!!.indices) {
                    if (plans!![planIndex].id == response.plans!![responseIndex].id)
                        plans!![planIndex] = response.plans!![responseIndex]
                }
                // This has no break, so the last selected plan in list order wins. If none is
                // selected, the previous selectedPlan is kept.
                if (plans!![planIndex].isSelected)
                    selectedPlan = plans!![planIndex]
            }
            setPlansAdapter()
        } else {
            planDurationPopup = response.planDurationPopup
            unlimitedContentPopup = response.unlimitedContentPopup
            categoriesPopup = response.categoriesPopup
            newSeriesCategoryRow = response.newSeriesCategoryRow
            whatsappPopup = response.whatsappPopup
            if (response.cta != null)
                binding.tvBuyNowColor.text = response.cta
            if (response.ctaIcon != null) {
                ImageManager.loadImage(binding.ivCtaIcon, response.ctaIcon)
                binding.ivCtaIcon.visibility = View.VISIBLE
            } else
                binding.ivCtaIcon.visibility = View.GONE
            plans = response.plans
            if (plans != null) {
                if (plans!!.isNotEmpty()) {
                    for (plan in plans!!) {
                        // On first load, the first plan marked selected wins. If none is marked,
                        // selectedPlan stays null.
                        if (plan.isSelected) {
                            selectedPlan = plan
                            break
                        }
                    }
                }
            }
            setPlansAdapter()
            //set banners

            if (sourceScreen != null && sourceScreen!!.contains("askguruji", false) && response.askgurujiPaywallData != null) {
                binding.ivBack.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivImage, response.askgurujiPaywallData?.imageUrl)
                binding.ivImage.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text =
                    response.askgurujiPaywallData?.title?.replace("\n", "\n")
                binding.imageCont.visibility = View.VISIBLE
                if (response.benefits != null)
                    setPostPreBenefits(response.benefits)
            } else if (sourceScreen != null && sourceScreen!!.contains(
                    "course", false
                ) && response.courseBannerData != null
            ) {
                binding.ivBack.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivImage, response.courseBannerData?.imageUrl)
                binding.ivImage.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text =
                    response.courseBannerData?.title?.replace("\n", "\n")
                binding.imageCont.visibility = View.VISIBLE
                if (response.benefits != null)
                    setPostPreBenefits(response.benefits)
            } else if (sourceScreen != null && sourceScreen!!.contains("daily", false)) {
                binding.ivBack.visibility = View.VISIBLE
                binding.imageCont.visibility = View.VISIBLE
                binding.imgGridCont.root.visibility = View.VISIBLE
                binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
                binding.imgGridCont.customButtonsCont.visibility = View.GONE
            } else if (sourceScreen != null && sourceScreen!!.contains("tab", false)) {
                binding.ivBack.visibility = View.GONE
                binding.imageCont.visibility = View.VISIBLE
                if (response.tabBannerData != null) {
                    binding.ivImage.visibility = View.VISIBLE
                    ImageManager.loadImage(binding.ivImage, response.tabBannerData?.imageUrl)
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text =
                        response.tabBannerData?.title?.replace("\n", "\n")
                } else {
                    // A null isBannerClickable is treated as false, which shows the video
                    // background instead of the custom buttons.
                    if (response.isBannerClickable == true) {
                        binding.imgGridCont.root.visibility = View.VISIBLE
                        binding.imgGridCont.ivVideoBg.visibility = View.GONE
                        binding.imgGridCont.customButtonsCont.visibility = View.VISIBLE
                    } else {
                        binding.imgGridCont.root.visibility = View.VISIBLE
                        binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
                        binding.imgGridCont.customButtonsCont.visibility = View.GONE
                    }
                }
                setPostPreBenefits(response.benefits)
                setPremiumSeriesVideos(response.seriesItem)
                setTopCreatorVideos(response.creatorItem)
                setUserBanner(response.userItem)
                setFaq(response.faq)
                setContactUs()


            } else if (sourceScreen != null && sourceScreen!!.contains(
                    "signup",
                    false
                ) && response.bannerVideo != null
            ) {
                binding.ivBack.visibility = View.VISIBLE
                binding.videoCont.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = response.benefitsTitle
                Uri.parse(response.bannerVideo)?.let {
                    binding.videoPlayer.setVideoUri(it, 0L, "")
                }
            } else if ((sourceScreen != null && sourceScreen!!.contains("series", false)) ||
                (screen != null && screen!!.contains("series", false))
            ) {
                binding.ivBack.visibility = View.GONE
                binding.imageCont.visibility = View.VISIBLE
                if (response.seriesPaywallData != null) {
                    ImageManager.loadImage(binding.ivImage, response.seriesPaywallData?.imageUrl)
                    binding.ivImage.visibility = View.VISIBLE
                } else {
                    binding.imgGridCont.root.visibility = View.VISIBLE
                    binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
                }
            } else {
                binding.imageCont.visibility = View.VISIBLE
                binding.imgGridCont.root.visibility = View.VISIBLE
                binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
            }
        }
        // This runs on both paths, after selectedPlan has been updated.
        setPlanDetails()
        // A null allPlansCta hides the bottom text, but the CTA container is still shown.
        if (response.allPlansCta != null)
            binding.tvBottomCta.text = response.allPlansCta
        else
            binding.tvBottomCta.visibility = View.GONE
        binding.ctaCont.visibility = View.VISIBLE

    }

}
