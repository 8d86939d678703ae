/*
 * Handles menu action ids for the series-video selection mode. The id -1001 clears the action mode
 * and the series selection in profileVideosFragment1. R.id.check opens
 * SelectSeriesBottomSheetDialog so the selected videos can be moved into a series.
 */
package com.elsator.android.views.selfProfile

import com.elsator.android.R
import com.elsator.android.views.commentsDialog.SelectSeriesBottomSheetDialog

internal class SelfProfileFragmentSetActionModeForSeriesVideos1(
    private val size: Int,
    private val fragment: SelfProfileFragment,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        when (id) {
            // action mode dismissed
            -1001 -> {
                fragment.resetActionMode()
                fragment.profileVideosFragment1?.resetSeriesVideosSelectedItems()
            }

            R.id.check -> {
                // size is captured at construction, so a zero count shows no sheet. The sheet gets
                // 0, the fragment's userIdd and the source tag profile_move_videos.
                if (size > 0) {
                    val sheet = SelectSeriesBottomSheetDialog.newInstance(
                        0,
                        fragment.userIdd!!,
                        "profile_move_videos"
                    )
                    sheet.show(
                        fragment.requireFragmentManager(),
                        SelectSeriesBottomSheetDialog.TAG
                    )
                }
            }
        }
    }
}
