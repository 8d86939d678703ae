package app.imagecrop

import android.view.View
import com.elsator.android.imagecropper.CropImageActivity

class CropClickListener(
    private val activity: CropImageActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 goes back and 1 rotates by 90 degrees. Every other value, including negatives, crops; the
        // result arrives in the activity's OnCropImageCompleteListener.
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.binding.cropImageView.rotateImage(90)
            else -> activity.binding.cropImageView.croppedImageAsync()
        }
    }
}
