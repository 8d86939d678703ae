package com.elsator.android.views.videoCreator

import androidx.appcompat.app.AlertDialog
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseActivity

/**
 * Picker of a video's activity type, from the types the create-unit prerequisites stored. The
 * listener gets the picked type and its position.
 */
class ActivitySelector(
    private val activity: BaseActivity,
    private val listener: (activityType: VideoContentUnitActivity?, position: Int) -> Unit
) {
    fun openActivityList() {
        val types = SharedPreferenceManager.getActivityTypes()
        if (activity.isFinishing || types.isEmpty()) return
        AlertDialog.Builder(activity)
            .setItems(types.map { it.title ?: "" }.toTypedArray()) { dialog, position ->
                listener(types[position], position)
                dialog.dismiss()
            }
            .show()
    }
}
