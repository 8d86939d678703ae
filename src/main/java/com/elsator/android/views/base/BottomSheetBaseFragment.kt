/*
 * Hosts a shared base for bottom sheet dialogs that forwards navigation, payment and chat requests
 * to the hosting activity and offers ready-made option and category pickers. onCreate reads the
 * stored user and night-mode flag before the sheet's dialog exists, so subclasses can rely on
 * selfUser and isAdmin from then on. Picker results come back only through the listener lambdas
 * passed in. The category picker also records its choice in category and clears tempCategory.
 * Helpers that forward to MainActivity or BaseActivity do nothing when the sheet is hosted by any
 * other activity.
 */
package com.elsator.android.views.base

import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.freshchat.consumer.sdk.ConversationOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog

@Suppress("ProtectedInFinal")
open class BottomSheetBaseFragment : BottomSheetDialogFragment() {

    /**
     * Read from shared preferences once, when the fragment object is built; later changes to the
     * stored config are not picked up by this instance.
     */
    var userConfig: Config? = SharedPreferenceManager.getConfig()
    var categoryBottomSheet: BottomSheetDialog? = null
    var tempCategory: Category? = null
    var selfUser: User? = null

    /**
     * Falls back to the stored user while selfUser is still null, for example before onCreate has
     * run.
     */
    @JvmName("getSelfUserOrStored")
    fun getSelfUser(): User? = selfUser ?: SharedPreferenceManager.getUser()
    var isAdmin = false
    var category: Category? = null
    var isSelf = false

    /**
     * Does nothing when the host is not a MainActivity; every argument is passed through
     * unchanged, and null defaults let callers supply only what they have.
     */
    fun addPaywallFragment(
        series: Series? = null,
        source: String? = null,
        extra: String? = null,
        comment: String? = null,
        show: Show? = null,
    ) {
        if (activity is MainActivity) (activity as MainActivity?)?.addPaywallFragment(
            series,
            source,
            extra,
            comment,
            show,
        )
    }

    fun addSeriesPlayerFragment(
        series: Series? = null,
        source: String? = null,
        extra: String? = null,
        comment: String? = null,
        show: Show? = null,
        seriesPlayerMetaData: SeriesPlayerMetaData? = null,
    ) {
        if (activity is MainActivity) (activity as MainActivity?)?.addSeriesPlayerFragmentV2(
            series,
            source,
            extra,
            comment,
            show,
            seriesPlayerMetaData,
        )
    }

    fun baseAddFragment(fragment: Fragment, tag: String) {
        if (activity is MainActivity) (activity as MainActivity?)?.addFragment(fragment, tag)
    }

    /**
     * Also caches the answer in isSelf. For example, with selfUser.id 7, userId 7 gives true and
     * userId 8 gives false; with no selfUser it is always false.
     */
    fun isSelfUser(userId: Int): Boolean {
        isSelf = selfUser != null && userId == selfUser?.id
        return isSelf
    }

    /**
     * Commits a plain add transaction itself. An IllegalStateException, which commit throws once
     * the manager's state has been saved, is swallowed, so in that case the sheet is simply not
     * shown.
     */
    @Suppress("MissingSuperCall")
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ignore: IllegalStateException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the dark or light theme would
        // not apply to it.
        if (SharedPreferenceManager.isNightMode()) setStyle(
            STYLE_NORMAL, R.style.BottomSheetDialogDark
        )
        else setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        selfUser = SharedPreferenceManager.getUser()
        // False both when there is no stored user and when its isAdmin flag is null.
        isAdmin = selfUser != null && selfUser?.isAdmin ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pop this screen's entry off the event path
        if (CommonUtil.eventPath.isNotEmpty()) {
            CommonUtil.eventPath.removeLast()
        }
    }

    fun setTokenForFreshChat() {
        if (activity is MainActivity) (activity as MainActivity?)?.setTokenForFreshChat()
    }

    /**
     * Filters conversations by exactly one tag: the config's bot tag when present, otherwise
     * CommonUtil.freshChatBotTag. For example, a config with a null tag yields the default tag.
     */
    fun getFreshChatBotTags(): ConversationOptions {
        val tags = ArrayList<String>()
        if (userConfig?.freshchatBotTag != null) {
            tags.add(userConfig?.freshchatBotTag!!)
        } else {
            tags.add(CommonUtil.freshChatBotTag)
        }
        val conversationOptions = ConversationOptions()
        conversationOptions.filterByTags(tags, "Freshchat App Conversations")
        return conversationOptions
    }

    /**
     * Opens payment for item through the host BaseActivity: sourceScreen is the screen that asks
     * (this sheet), the event sources are the caller's screen and section. Nothing happens when the
     * host is no BaseActivity.
     */
    fun openPlayBillingOrPaymentScreen(
        item: PremiumItemPlan? = null,
        series: Series? = null,
        sourceScreen: String? = null,
        eventSourceScreen: String? = null,
        eventSourceSection: String? = null
    ) {
        (activity as? BaseActivity)?.openPlayBillingOrPaymentScreen(
            item, series, sourceScreen, eventSourceScreen, eventSourceSection
        )
    }

    /**
     * Skips the toast when the fragment is detached or its activity is finishing, so late
     * callbacks do not show a toast over a closing screen.
     */
    fun showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {
        if (isAdded && !(activity?.isFinishing == true)) Toast.makeText(
            activity, text, duration
        ).show()
    }

    /**
     * Shows two options, and the listener gets the chosen label with its position: 0 for hide, 1
     * for block.
     */
    fun showBlockItems(
        any: Any,
        id: Int,
        type: Int,
        item: User? = null,
        listener: (action: String?, pos: Int) -> Unit
    ) {

        var pList = listOf(getString(R.string.hide_this_comment),
            getString(R.string.block_user_to_comment))
        // Only the first label depends on the type: a Reply gets the reply wording, and anything
        // else gets the comment wording.
        if (any is Reply) {
            pList = listOf(getString(R.string.hide_this_reply),
                getString(R.string.block_user_to_comment))
        }

        val optionList = arrayListOf<FloatingBottomDialogItem>()
        val tagsList = pList.mapTo(optionList) {
            FloatingBottomDialogItem(
                it,
            )
        }
        // The picked action is cast to String before it reaches the listener, matching the String
        // labels built above.
        FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            ArrayList(tagsList),
            layoutInflater,
            requireContext()
        ) { action, pos ->
            listener(action as String, pos)
        }.show()
    }

    /**
     * Builds a new dialog each time and stores it in categoryBottomSheet so the Done and Cancel
     * handlers can dismiss it. It does nothing if there is no activity or the activity is
     * finishing.
     */
    fun showCategoryDialog(listener: (category: Category?, action: String) -> Unit) {
        if (activity != null && !activity?.isFinishing!!) {
            val categories = SharedPreferenceManager.getCategories()
            categoryBottomSheet =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val binding =
                BsDialogItemsBinding.inflate(
                    layoutInflater
                )
            binding.title?.text = getString(R.string.select_series_category)
            binding.done?.text = getString(R.string.done)

            // tempCategory is handed in as the pre-selected item. Each tap restores the neutral
            // hint colour and text, then lets the adapter toggle the tapped item.
            val adapter = VideoCategoryAdapter(
                requireContext(),
                categories,
                tempCategory,
            ) { item, position ->
                binding.subtextTv?.setTextColor(
                    CommonUtil.getColorFromAttr(
                        R.color.textSubHeading
                    )
                )
                binding.subtextTv?.text =
                    getString(R.string.select_from_below_options)
                with(binding.reportRcv) {
                    if (this.adapter != null && this.adapter is VideoCategoryAdapter) {
                        (this.adapter as VideoCategoryAdapter).selectDeselect(item, position)
                    }
                }
            }

            // With a selection, Done stores it, clears tempCategory, closes the sheet and reports
            // "selected". Without one, the sheet stays open and the hint turns colorPrimary with a
            // stronger prompt.
            binding.done.setOnClickListener {
                if (activity != null && !activity?.isFinishing!!) {
                    if (adapter.selectedItem != null) {
                        category = adapter.selectedItem
                        tempCategory = null
                        categoryBottomSheet?.dismiss()
                        listener(adapter.selectedItem, "selected")
                    } else {
                        binding.subtextTv.setTextColor(
                            CommonUtil.getColorFromAttr(
                                R.color.colorPrimary
                            )
                        )
                        binding.subtextTv.text =
                            getString(R.string.please_select_from_below_options)
                    }
                }
            }
            // Cancel always reports a null category with the action "dismiss".
            binding.cancel.mRootLyt?.setOnClickListener {
                categoryBottomSheet?.dismiss()
                listener(null, "dismiss")
            }

            with(binding.reportRcv) {
                layoutManager = FlexboxLayoutManager(context)
                setHasFixedSize(false)
                this.adapter = adapter
            }

            categoryBottomSheet?.setContentView(binding.root)
            categoryBottomSheet?.show()
            // Applied after show(), so the keyboard stays hidden while the picker is on screen.
            categoryBottomSheet?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            categoryBottomSheet?.setOnDismissListener {
            }
        }
    }

}
