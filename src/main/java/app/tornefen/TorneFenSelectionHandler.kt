/*
 * Receives results from dialogs opened by the series form. Action 0 takes a picture-source label
 * and an Int status, and compares the label against the gallery and camera strings. Any other
 * action takes a Category and a status string, and on "selected" copies the activity's current
 * category title into the category field.
 */
package app.tornefen

import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.views.seriesDetails.TorneFenActivity

class TorneFenSelectionHandler(
    val activity: TorneFenActivity,
    val action: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(v: Any?, status: Any?) {
        when (action) {
            0 -> {
                val item = v as String
                status as Int
                // neither picture source triggers any action here
                when (item) {
                    activity.getString(R.string.gallery) -> {

                    }
                    activity.getString(R.string.camera) -> {

                    }
                }
            }
            else -> {
                // The cast only checks the type; the value shown comes from activity.category, not
                // from v.
                v as Category?
                val type = status as String
                if (type == "selected") {
                    // This throws if the activity's category or its title is null when "selected"
                    // arrives.
                    activity.binding.categoryEt.title = activity.category?.title!!
                }
            }
        }
    }
}
