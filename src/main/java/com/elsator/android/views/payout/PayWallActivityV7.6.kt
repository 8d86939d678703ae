package com.elsator.android.views.payout

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.widgets.UIComponentVideoPlayer2

class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {
    private lateinit var binding: ActivityPayWallV7Binding
    private var sourceScreen: String = ""
    private var plans: ArrayList<PremiumItemPlan>? = null
    private var cardColor: String? = null

    // popups
    private var planDurationPopup: PlanPopupInfo? = null
    private var unlimitedContentPopup: PlanPopupInfo? = null
    private var categoriesPopup: PlanPopupInfo? = null
    private var newSeriesCategoryRow: PlanPopupInfo? = null
    private var whatsappPopup: PlanPopupInfo? = null

    // plan
    private var selectedPlan: PremiumItemPlan? = null

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // A callback arriving after the activity has started finishing is dropped, so no views are
        // touched on a closing screen.
        if (this.isFinishing) return
        binding.apply {
            states.hideProgress()
            mainCont.visibility = View.VISIBLE

            if (response.benefitsTitle != null) {
                tvTitle.text = response.benefitsTitle!!.replace("\n", "\n").trim()
                tvTitle.visibility = View.VISIBLE
            }

            // A background colour also switches the title to a fixed colour with star icons on
            // both sides. Color.parseColor throws IllegalArgumentException on a malformed colour
            // string, and the same holds for the card and stroke colours below.
            response.backgroundColor?.let { colorStr ->
                tvTitle.setTextColor(Color.parseColor("#DFFF19"))
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_text_star_2, 0, R.drawable.ic_text_star, 0)

                rootContainer.setBackgroundColor(Color.parseColor(colorStr))
                // The gradient runs from the solid background colour at the bottom to fully
                // transparent at the top, so the header image fades into the background.
                imageGradient.background = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(
                        Color.parseColor(colorStr),
                        Color.parseColor("#00000000")
                    )
                )
                imageGradient.visibility = View.VISIBLE
            }

            // Update card background colors if provided in response
            response.cardColor?.let {
                // The raw string is kept in a field, and the same tint is applied to the plan
                // card, coupon and benefits backgrounds.
                cardColor = it
                activePlanContBg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(cardColor))
                couponLayout.couponContBg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(cardColor))
                benefitsLayout.benefitsBg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(cardColor))
            }

            // Update card stroke color if provided
            response.cardStrokeColor?.let {
                // The stroke colour is used for both the card border and the top image tint, so
                // they always match.
                activePlanCont.strokeColor = Color.parseColor(it)
                activePlanTopBg.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
            }

            // update plans
            if (rcvPlans.adapter != null) {
                // A non-null adapter means plans were already shown, so this is a refresh. Plans
                // are replaced by matching id, which keeps the current order and keeps plans the
                // response leaves out. This branch needs plans from an earlier call, and
                // response.plans must be non-null, or !! throws.
                plans!!.withIndex().forEach { (index1, _) ->
                    response.plans!!.withIndex().forEach { (index2, _) ->
                        if (plans!![index1].id == response.plans!![index2].id) {
                            plans!![index1] = response.plans!![index2]
                        }
                    }
                    // This checks the merged list. If no plan is flagged, selectedPlan keeps its
                    // earlier value.
                    if (plans!![index1].isSelected) selectedPlan = plans!![index1]
                }

                // plans adapter
                setPlansAdapter()
            } else {
                // set cta
                if (response.cta != null) {
                    tvBuyNowColor.text = response.cta
                }

                // set cta icon
                if (response.ctaIcon != null) {
                    ImageManager.loadImage(ivCtaIcon, response.ctaIcon)
                    ivCtaIcon.visibility = View.VISIBLE
                } else {
                    ivCtaIcon.visibility = View.GONE
                }

                // popups
                planDurationPopup = response.planDurationPopup
                unlimitedContentPopup = response.unlimitedContentPopup
                categoriesPopup = response.categoriesPopup
                newSeriesCategoryRow = response.newSeriesCategoryRow
                whatsappPopup = response.whatsappPopup

                // plans: the first selected plan becomes the selected one
                plans = response.plans
                // If no plan is flagged isSelected, selectedPlan stays null. Only the first
                // flagged plan counts.
                if (plans != null && plans!!.isNotEmpty()) {
                    for (plan in plans!!) {
                        if (plan.isSelected) {
                            selectedPlan = plan
                            break
                        }
                    }
                }

                // plans adapter
                setPlansAdapter()

                // sourceScreen is matched by substring, and the first matching branch wins. A
                // source with a data-dependent check (askguruji, course, signup) whose data is
                // missing falls through to the later checks.
                if (sourceScreen.contains("askguruji") && response.askgurujiPaywallData != null) {
                    ivBack.visibility = View.VISIBLE
                    ImageManager.loadImage(ivImage, response.askgurujiPaywallData?.imageUrl)
                    ivImage.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = response.askgurujiPaywallData?.title?.replace("\n", "\n")
                    imageCont.visibility = View.VISIBLE
                    if (response.benefits != null) {
                        setPostPreBenefits(response.benefits)
                    }
                } else if (sourceScreen.contains("course") && response.courseBannerData != null) {
                    ivBack.visibility = View.VISIBLE
                    ImageManager.loadImage(ivImage, response.courseBannerData?.imageUrl)
                    ivImage.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = response.courseBannerData?.title?.replace("\n", "\n")
                    imageCont.visibility = View.VISIBLE
                    if (response.benefits != null) {
                        setPostPreBenefits(response.benefits)
                    }
                } else if (sourceScreen.contains("daily")) {
                    ivBack.visibility = View.VISIBLE
                    imageCont.visibility = View.VISIBLE
                    imgGridCont.root.visibility = View.VISIBLE
                    imgGridCont.ivVideoBg.visibility = View.VISIBLE
                    imgGridCont.customButtonsCont.visibility = View.GONE
                } else if (sourceScreen.contains("tab")) {
                    ivBack.visibility = View.GONE
                    imageCont.visibility = View.VISIBLE
                    if (response.tabBannerData != null) {
                        ivImage.visibility = View.VISIBLE
                        ImageManager.loadImage(ivImage, response.tabBannerData?.imageUrl)
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = response.tabBannerData?.title?.replace("\n", "\n")
                    } else if (response.isBannerClickable == true) {
                        imgGridCont.root.visibility = View.VISIBLE
                        imgGridCont.ivVideoBg.visibility = View.GONE
                        imgGridCont.customButtonsCont.visibility = View.VISIBLE
                    } else {
                        imgGridCont.root.visibility = View.VISIBLE
                        imgGridCont.ivVideoBg.visibility = View.VISIBLE
                        imgGridCont.customButtonsCont.visibility = View.GONE
                    }
                    // Unlike the askguruji and course branches, benefits are passed here even when
                    // null.
                    setPostPreBenefits(response.benefits)
                    setPremiumSeriesVideos(response.seriesItem)
                    setTopCreatorVideos(response.creatorItem)
                    setUserBanner(response.userItem)
                    setFaq(response.faq)
                    setContactUs()
                } else if (sourceScreen.contains("signup") && response.bannerVideo != null) {
                    ivBack.visibility = View.VISIBLE
                    videoCont.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = response.benefitsTitle
                    response.bannerVideo?.let { url ->
                        val uri = Uri.parse(url)
                        if (uri != null) {
                            val player: UIComponentVideoPlayer2 = videoPlayer
                            player.setVideoUri(uri, 0L, "")
                        }
                    }
                } else {
                    if (sourceScreen.contains("series")) {
                        ivBack.visibility = View.GONE
                        imageCont.visibility = View.VISIBLE

                        if (response.seriesPaywallData != null) {
                            ImageManager.loadImage(ivImage, response.seriesPaywallData?.imageUrl)
                            ivImage.visibility = View.VISIBLE
                        } else {
                            imgGridCont.root.visibility = View.VISIBLE
                            imgGridCont.ivVideoBg.visibility = View.VISIBLE
                        }
                    } else {
                        imageCont.visibility = View.VISIBLE
                        imgGridCont.root.visibility = View.VISIBLE
                        imgGridCont.ivVideoBg.visibility = View.VISIBLE
                    }
                }
            }

            // This runs for both first and refresh responses, after selectedPlan has been settled
            // above.
            setPlanDetails()

            // When allPlansCta is null, the bottom CTA keeps whatever text it already had.
            if (response.allPlansCta != null) {
                tvBottomCta.text = response.allPlansCta
            }

            ctaCont.visibility = View.VISIBLE
        }
    }

}
