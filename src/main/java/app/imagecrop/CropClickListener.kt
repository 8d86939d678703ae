package app.imagecrop

import android.view.View
import com.elsator.android.imagecropper.CropImageActivity

class CropClickListener(
    private val activity: CropImageActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 goes back and 1 passes 90 to g. Every other value, including negatives, calls d.
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.binding.cropImageView.g(90)
            else -> activity.binding.cropImageView.d()
        }
    }
}
