/*
 * Click handler that sends an analytics event and then dismisses the bottom sheet held in the Ref.
 * Mode 0 logs a series event with the auto-play tracking name, and any other mode logs a
 * report-dismissed event.
 */
package app.player2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class DialogClickListener(
    private val fragment: PlayerFragment,
    private val dialogRef: Ref.ObjectRef<*>,
    private val mode: Int  // selects which dialog is being closed
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (mode == 0) {
            // Requires fragment.series to be non-null, because the !! throws otherwise. The Ref
            // must also hold a BottomSheetDialog for the cast below.
            fragment.buildSeriesEvent(fragment.series!!, "video_track_dialog_close_clicked").apply {
                putParam("auto_play_type", fragment.viewModel?.getTrackingName())
            }.send()

            (dialogRef.element as BottomSheetDialog).dismiss()
        } else {
            fragment.logReportEvent("report_content_dialog_dismissed", null)
            (dialogRef.element as BottomSheetDialog).dismiss()
        }
    }
}
