/*
 * Shows a bottom sheet with the installed UPI payment apps in a four-column grid. When the view is
 * created it asks the Razorpay SDK for apps that support UPI intents and for apps that support
 * autopay intents, merges both lists and keeps one entry per package name. The packages checked by
 * name are moved to the front in a fixed order, and the rest follow. If no app is found the sheet
 * closes itself, and the shared AppDisposable is released both on that dismiss path and in
 * onDestroy.
 */
package com.elsator.android.views.payments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.razorpay.BaseRazorpay
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.databinding.FragmentUpiAppsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.commonAdapter.UPIGridAdapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class UPIAppsDialogFragment : BottomSheetBaseFragment() {

    private lateinit var binding: FragmentUpiAppsBinding
    private var searchQuery: String? = null
    private var appDisposable: AppDisposable = AppDisposable()
    var sourceScreen: String? = null
    var series: Series? = null
    var sourceSection: String? = null

    companion object {
        val TAG = UPIAppsDialogFragment::class.java.simpleName

        /**
         * Takes no arguments, so callers set sourceScreen, series and sourceSection on the
         * returned instance directly.
         */
        fun newInstance(): UPIAppsDialogFragment {
            return UPIAppsDialogFragment()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment's normal style, so only the theme changes.
        setStyle(0, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpiAppsBinding.inflate(inflater, container, false)
        // Resize mode lets the window shrink above the keyboard instead of the keyboard covering
        // the sheet.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Expands the sheet fully once the dialog is shown
        dialog?.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheetDialog: FrameLayout? =
                dialog.findViewById<FrameLayout>(com.elsator.android.R.id.design_bottom_sheet)!!
            if (bottomSheetDialog != null) {
                // The sheet opens fully expanded and cannot be swiped away, so it closes only
                // through the back button or dissmissFragment.
                val behavior = BottomSheetBehavior.from(bottomSheetDialog as View)
                behavior.state =  BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false  // Prevents hiding when swiped down
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }
                })
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        appDisposable.dispose()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This ARGB colour has a low alpha, so the sheet's root view gets a faint dark tint.
        view.setBackgroundColor(
            Color.parseColor("#33010101")
        )

        binding.ivBack?.run {
            visibility = View.VISIBLE
            setOnClickListener {
                EventsManager.setEventName("category_back_clicked")
                    .addProperty("category_id", category?.id)
                    .addProperty("category_slug", category?.slug)
                    .send()
                // Goes through dissmissFragment so the disposable is released before the dialog
                // closes.
                dissmissFragment()
            }
        }

        var map = getAppsWhichSupportAutoPayIntent()
        var upiAppsHashMap = getAppsWhichSupportUpiIntent()
        var finalList = ArrayList<UPIAppDetail>()

        // The autopay entries are appended after the UPI-intent entries, so they come later in the
        // combined list.
        upiAppsHashMap.addAll(map)

        // Keeps one entry per package name
        upiAppsHashMap = ArrayList(upiAppsHashMap.associateByTo(HashMap()) { it.packageName!! }.values)

        val googlePayApp: UPIAppDetail? =
            upiAppsHashMap.find { it.packageName == "com.google.android.apps.nbu.paisa.user" }
        val phonePe: UPIAppDetail? =
            upiAppsHashMap.find { it.packageName == "com.phonepe.app" }
        val paytm: UPIAppDetail? = upiAppsHashMap.find { it.packageName == "net.one97.paytm" }
        val amazonPay: UPIAppDetail? =
            upiAppsHashMap.find { it.packageName == "in.amazon.mShop.android.shopping" }
        val hdfcBank: UPIAppDetail? =
            upiAppsHashMap.find { it.packageName == "com.snapwork.hdfc" }

        // Each matched app is removed from the pool before it is added to finalList, so it is not
        // listed twice. The checks run phonePe, googlePayApp, paytm, amazonPay, then hdfcBank,
        // which sets the order at the front of the grid.
        if (phonePe != null) {
            upiAppsHashMap.remove(phonePe)
            finalList.add(phonePe)
        }
        if (googlePayApp != null) {
            upiAppsHashMap.remove(googlePayApp)
            googlePayApp?.let {
                finalList.add(it)
            }
        }
        if (paytm != null) {
            upiAppsHashMap.remove(paytm)
            paytm?.let {
                finalList.add(it)
            }
        }
        if (amazonPay != null) {
            upiAppsHashMap.remove(amazonPay)
            amazonPay?.let {
                finalList.add(it)
            }
        }
        if (hdfcBank != null) {
            upiAppsHashMap.remove(hdfcBank)
            hdfcBank?.let {
                finalList.add(it)
            }
        }

        // Whatever is left after the pinned packages follows them in the HashMap's order.
        finalList.addAll(upiAppsHashMap)


        if(finalList.isNotEmpty()) {
            val upiGridAdapter = UPIGridAdapter(
                requireContext(),
                finalList
            ) {

            }

            // The span count here and in the spacing decoration below are both 4 and must stay
            // equal.
            binding.rcvItems.layoutManager =
                WrapContentGridLayoutManager(requireContext(), 4)

            val spacingInPixels = resources.getDimensionPixelSize(R.dimen._8sdp)
            binding.rcvItems.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    spacingInPixels,
                    true
                )
            )
            binding.rcvItems.adapter = upiGridAdapter
        }else{
            // With no UPI app found, the sheet closes instead of showing an empty grid.
            dissmissFragment()
        }
    }

    private fun getAppsWhichSupportAutoPayIntent(): ArrayList<UPIAppDetail> {

        val appsHashMap = ArrayList<UPIAppDetail>()
        // The list is returned right after this call, so it holds only the entries the callback
        // has added by then.
        BaseRazorpay.getAppsWhichSupportAutoPayIntent(requireContext()) { applications ->
            if (applications != null) {
                applications.forEach {
                    appsHashMap.add(
                        UPIAppDetail(it.appName, it.packageName, it.iconBase64, true)
                    )
                }
            }

        }
        return appsHashMap
    }


    private fun getAppsWhichSupportUpiIntent(): ArrayList<UPIAppDetail> {
        val appsHashMap = ArrayList<UPIAppDetail>()
        // Works the same way as the autopay lookup, but uses the SDK's list of general UPI apps.
        BaseRazorpay.getAppsWhichSupportUpi(requireContext()) { applications ->
            if (applications != null) {
                applications.forEach {
                    appsHashMap.add(
                        UPIAppDetail(it.appName, it.packageName, it.iconBase64, true)
                    )
                }
            }

        }
        return appsHashMap
    }

    fun dissmissFragment() {
        // Releases the disposable before dismissing; onDestroy calls dispose again when the
        // fragment is torn down.
        appDisposable.dispose()
        dismiss()
    }
}
