package com.elsator.android.views.premiumFragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import android.content.DialogInterface

class PremiumFragmentV7 : BaseFragment(),
    PremiumModule.Listener {

    private var series: Series? = null
    private var showWhatsappChatPopup: Boolean = false
    private var couponRemoved : Boolean = false
    private lateinit var binding: ActivityPayWallV7Binding
    private var viewModel: PremiumViewModel? = null
    /**
     * Used until setSeriesInfo replaces it, possibly with null.
     */
    private var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    private var apiSource = ""

    private inner class PremiumSeriesAdapterListener : BaseRecyclerViewAdapter.OnItemClickListener<Series> {
        override fun onItemClick(item: Series, view: View, position: Int) {
            // The source and section are read when the item is clicked, so later setSeriesInfo
            // calls apply to clicks.
            openSeriesDetailsActivity(
                series = item,
                source = sourceScreen,
                section = sourceSection
            )
        }
    }

    private inner class PremiumCreatorsAdapterListener : BaseRecyclerViewAdapter.OnItemClickListener<User> {
        override fun onItemClick(item: User, view: View, position: Int) {
            openProfileActivity(
                creator = item,
                source = sourceScreen,
                section = sourceSection
            )

        }
    }

    private inner class PremiumUserBannerAdapterListener : PremiumUserListAdapter.OnBannerActionListener {
        override fun onDataChanged() {
            // Auto-scroll restarts whenever the banner data changes.
            binding.userItemLayout.viewPager?.startAutoScroll()
        }
    }

    /**
     * The item is stored, but the page callbacks do nothing with it.
     */
    private inner class PremiumUserPageChangeListener constructor(private val item: PremiumItemCommon?) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}

    }

    fun setPremiumSeriesVideos(common: PremiumItemCommon?) {
        // For a null or empty list the section keeps its current visibility.
        if (!common?.seriesList.isNullOrEmpty()) {
            // Only the first non-empty list builds this section; later calls are ignored once an
            // adapter is attached, so the shown series never refresh here.
            if (binding.seriesLayout.rcvSeries?.adapter != null) return
            binding.seriesLayout?.root?.visibility = View.VISIBLE
            binding.seriesLayout.tvSectionTitle?.text = common?.title
            val adapter = PremiumSeriesAdapter(requireContext(), PremiumSeriesAdapterListener())
            adapter.addItems(common?.seriesList as ArrayList<Any>, false, common?.seriesList?.size ?: 0)
            binding.seriesLayout.rcvSeries?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The source screen is set before the adapter and view events are attached, so it is
            // in place when the list starts reporting.
            binding.seriesLayout.rcvSeries?.setSourceScreen(sourceScreen)
            binding.seriesLayout.rcvSeries?.setAdapter(adapter)
            binding.seriesLayout.rcvSeries?.setItemViewedEvents()
        }
    }

    fun setSeriesInfo(series: Series?, sourceScreen: String?, sourceSection: String?) {
        // A null series keeps the previous one, but the screen and section are always overwritten,
        // even with null.
        if (series != null) this.series = series
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection

        // Coming from the WhatsApp banner: reload the plan details and show the chat popup afterwards
        if (sourceSection.equals("whatsapp_banner", false)) {
            showWhatsappChatPopup = true
            binding.states?.showProgress()
            // The coupon stays applied unless the user removed it.
            viewModel?.getPremiumPlanDetailsV6(apiSource, !couponRemoved, null, null)
        }
    }

    fun setTopCreatorVideos(common: PremiumItemCommon?) {
        if (!common?.creatorList.isNullOrEmpty()) {
            // Only the first non-empty list builds this section; later calls are ignored once an
            // adapter is attached.
            if (binding.creatorsLayout.rcvCreators?.adapter != null) return
            binding.creatorsLayout.root.visibility = View.VISIBLE
            binding.creatorsLayout.tvCreatorsTitle?.text = common?.title
            val adapter = PremiumCreators1Adapter(requireContext(), PremiumCreatorsAdapterListener())
            adapter.addItems(common?.creatorList as ArrayList<Any>, false, common?.creatorList?.size ?: 0)
            binding.creatorsLayout.rcvCreators?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.creatorsLayout.rcvCreators?.setSourceScreen(sourceScreen)
            binding.creatorsLayout.rcvCreators?.setAdapter(adapter)
            binding.creatorsLayout.rcvCreators?.setItemViewedEvents()
        }
    }

    fun setUserBanner(common: PremiumItemCommon?) {
        if (!common?.userList.isNullOrEmpty()) {
            // The banner is built once; an attached adapter means later data is ignored.
            if (binding.userItemLayout.viewPager?.adapter != null) return
            binding.userItemLayout.root.visibility = View.VISIBLE
            // The non-null assertion holds because the list was checked for null or empty just
            // above.
            val adapter = PremiumUserListAdapter(requireContext(), common?.userList!!, PremiumUserBannerAdapterListener())
            binding.userItemLayout.tvCreatorSecTitle.text = common?.title
            binding.userItemLayout.viewPager.adapter = adapter
            binding.userItemLayout.viewPager.setCycle(true)
            binding.userItemLayout.viewPager.startAutoScroll()
            // Listeners are cleared before the page listener is added, and the dots indicator is
            // attached afterwards, so its own listener is not removed.
            binding.userItemLayout.viewPager.clearOnPageChangeListeners()
            binding.userItemLayout.viewPager.addOnPageChangeListener(PremiumUserPageChangeListener(common))
            binding.userItemLayout.dotsIndicator.setViewPager(binding.userItemLayout.viewPager)
        }
    }

    private fun hideCouponAppliedSuccessDialog() {
        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
    }

    private fun PremiumFragmentV7.onWhatsappChatGroupClick(view: View) {
        showWhatsappChatGroupDialog()
    }

    private fun PremiumFragmentV7.onPremiumCategoryClick(view: View) {
        showPremiumCategoryDialog()
    }

    private fun PremiumFragmentV7.onOneYearPlanClick(view: View) {
        showOneYearPlanDialog()
    }

    private fun PremiumFragmentV7.onUnlimitedContentClick(view: View) {
        showUnlimitedContentDialog()
    }

    private fun PremiumFragmentV7.onEmptyClick(view: View) {}

    private fun PremiumFragmentV7.dismissOneYearPlanSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onOneYearPlanDialogDismiss(di: DialogInterface) {

    }

    private fun PremiumFragmentV7.dismissPremiumCategorySheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onPremiumCategoryDialogDismiss(di: DialogInterface) {

    }

    private fun PremiumFragmentV7.dismissUnlimitedContentSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onUnlimitedContentDialogDismiss(di: DialogInterface) {

    }

    private fun PremiumFragmentV7.dismissWhatsappChatGroupSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onWhatsappChatGroupDialogDismiss(di: DialogInterface) {

    }
}
