package app.tornefen

import com.elsator.android.views.seriesDetails.TorneFenActivity
import com.elsator.android.views.dialogs.ColorPickerDialog

/**
 * Action 0 opens the category dialog, whose result comes back through TorneFenSelectionHandler
 * action 1. Other values open the colour picker.
 */
class TorneFenActionHandler(
    val activity: TorneFenActivity,
    val action: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (action) {
            0 -> activity.showCategoryDialog(listener = TorneFenSelectionHandler(activity, 1))
            else -> ColorPickerDialog(activity.layoutInflater, activity, activity.binding.colorEt.title, TorneFenHolder(activity)).show()
        }
    }
}
