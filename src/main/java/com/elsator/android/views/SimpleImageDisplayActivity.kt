/*
 * Shows the image from the "image_url" extra edge to edge behind a transparent status bar, keeps
 * the screen on, and returns when the back view is tapped. Unlike ExpandedImageActivity, it does
 * not check the URL before loading.
 */
package com.elsator.android.views

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.container.BasePaymentActivity
import com.elsator.android.databinding.ActivitySimpleImageDisplayBinding
import analytics4.ImageLoader

class SimpleImageDisplayActivity : BasePaymentActivity() {

    private var imageUrl: String? = null
    private lateinit var binding: ActivitySimpleImageDisplayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags let the content lay out under the status bar. Setting the color to 0 then
        // makes the bar transparent.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.statusBarColor = 0

        binding = ActivitySimpleImageDisplayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imageUrl = intent.getStringExtra("image_url")
        binding.back.setOnClickListener {
            onBackPressed()
        }
        // imageUrl is passed as read from the intent and may be null.
        ImageLoader.loadWithPlaceholder(binding.imageView, imageUrl)
    }
}
