/*
 * Screen that takes a video Uri from its launching Intent and also makes a second Uri from
 * FileUtils' next video file name. newInstance puts the source Uri under the "uri" key, and
 * onCreate reads it back under that same key, so the two keys must stay equal. The window is set
 * fullscreen and kept awake before the layout is inflated.
 */
package com.elsator.android.views.videoCreator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.elsator.android.R
import com.elsator.android.databinding.ActivityVideoTrimBinding
import com.elsator.android.utils.FileUtils
import com.elsator.android.views.base.BaseActivity

class VideoTrimmerActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoTrimBinding

    private var fileUri: Uri? = null
    private var newFileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the inflated views use this theme.
        setTheme(R.style.TranslucentStatusBar)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityVideoTrimBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null if the Intent was not built by newInstance or lacks the "uri" extra.
        fileUri = intent.getParcelableExtra("uri")
        newFileUri = Uri.parse(FileUtils.getNextVideoFileName(this))

        Log.d(TAG, "$fileUri, $newFileUri")
    }

    companion object {
        private const val TAG = "VideoTrimmerActivity"
        const val REQUEST_VIDEO_CAPTURE = 1

        /**
         * Builds the Intent that onCreate reads; launching without it leaves fileUri null.
         */
        fun newInstance(context: Context, fileUri: Uri) =
            Intent(context, VideoTrimmerActivity::class.java).apply {
                putExtra("uri", fileUri)
            }
    }
}
