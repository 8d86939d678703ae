/*
 * Hosts an image-cropping screen. A caller starts it through Launcher with an image URI, and the
 * crop view loads that URI asynchronously. Toolbar navigation, rotate and crop clicks go to
 * CropClickListener instances created with the codes 0, 1 and 2. When cropping completes, the
 * activity returns either RESULT_OK with the cropped file path and content URI, or RESULT_CANCELED
 * with the error message, and then finishes itself.
 */
package com.elsator.android.imagecropper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import com.canhub.cropper.CropImageView
import com.elsator.android.R
import app.container.BasePaymentActivity
import app.imagecrop.CropClickListener
import com.elsator.android.databinding.ActivityCropImageBinding

@StabilityInferred(parameters = 0)
class CropImageActivity :
    BasePaymentActivity(),
    CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener {

    lateinit var binding: ActivityCropImageBinding
    companion object {
        const val defaultCode = 0
        /** The result extra holding the cropped image's file path. */
        const val INTENT_IMAGE_PATH = "path"
    }
    /**
     * This callback only logs. On a successful load `error` is null, so the logged text is "null".
     */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {

        Log.d("CropImageActivity", error.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        binding = ActivityCropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(CropClickListener(this, 0))
        // If the "uri" extra is absent, no image is loaded into the crop view.
        val uri = intent.getParcelableExtra<Uri>("uri")
        if (uri != null) {
            binding.cropImageView.setImageUriAsync(uri)
        }
        binding.rotate.setOnClickListener(CropClickListener(this, 1))
        binding.crop.setOnClickListener(CropClickListener(this, 2))
        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null) {
            val intent = Intent()
            // The "path" key is the same value as INTENT_IMAGE_PATH, and "image_uri" carries the
            // content URI next to it.
            intent.putExtra("path", result.getUriFilePath(view.context))
            intent.putExtra("image_uri", result.uriContent)
            setResult(Activity.RESULT_OK, intent)

        } else {
            // The safe call keeps this from throwing when the error has no message. The text then
            // ends in "null".
            val colonError: String = ": ${result.error?.message}"
            Log.e("CropImageActivity", "Crop failed$colonError", result.error)
            setResult(Activity.RESULT_CANCELED, Intent().putExtra("error_msg", result.error?.message))

        }
        // finish runs in both branches, so the caller always gets the result that was just set.
        finish()
    }


    /**
     * Launcher stores the URI under "uri", the key onCreate reads. It also sends the intent
     * through the caller's result launcher, so the result comes back to that launcher.
     */
    object Launcher {
        fun start(activity: BasePaymentActivity,
                  activityResultLauncher: ActivityResultLauncher<Intent>,
            imageUri: Uri) {
            val i = Intent(activity, CropImageActivity::class.java)
            i.putExtra("uri", imageUri)
            activityResultLauncher.launch(i)

        }
    }

}
