/*
 * Handles a tap on a category in the items bottom-sheet dialog. It resets the subtext to the
 * select-from-options prompt in the subheading colour, then toggles that category's selection in
 * the list's adapter.
 */
package com.elsator.android.views.base

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter

internal class BaseActivityCategoryDialogListener(private val binding: BsDialogItemsBinding, private val activity: BaseActivity) : (Category, Int) -> Unit {
    override fun invoke(category: Category, position: Int) {
        binding.subtextTv?.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
        binding.subtextTv?.text = activity.getString(R.string.select_from_below_options)
        binding.reportRcv.apply {
            // Only a VideoCategoryAdapter has selectDeselect, so any other adapter, or none,
            // leaves the list untouched while the subtext still resets.
            if (adapter != null && adapter is VideoCategoryAdapter) {
                (adapter as VideoCategoryAdapter).selectDeselect(category, position)
            }
        }
    }

}
