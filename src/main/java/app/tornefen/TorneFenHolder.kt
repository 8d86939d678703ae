package app.tornefen

import com.elsator.android.views.seriesDetails.TorneFenActivity

/**
 * This holds only the activity. TorneFenActionHandler passes it to ColorPickerDialog.
 */
class TorneFenHolder(val activity: TorneFenActivity)
