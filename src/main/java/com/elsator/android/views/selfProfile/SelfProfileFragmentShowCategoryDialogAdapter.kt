/*
 * Runs when a category in the bottom sheet is tapped. It resets the subtitle to the sub-heading
 * colour and the prompt text, then toggles the tapped item's selection at its position.
 */
package com.elsator.android.views.selfProfile

import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter

private class SelfProfileFragmentShowCategoryDialogAdapter(
    private val sheetView: BsDialogItemsBinding,
    private val fragment: SelfProfileFragment,
) : (Category, Int) -> Unit {
    override fun invoke(item: Category, position: Int) {
        sheetView.apply {
            subtextTv?.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
            subtextTv?.text =
                fragment.getString(R.string.select_from_below_options)
            // Selection changes only when the list's adapter is a VideoCategoryAdapter. With no
            // adapter or another type, the tap changes only the subtitle.
            if (reportRcv.adapter != null && reportRcv.adapter is VideoCategoryAdapter) {
                (reportRcv.adapter as VideoCategoryAdapter).selectDeselect(item, position)
            }
        }
    }
}
