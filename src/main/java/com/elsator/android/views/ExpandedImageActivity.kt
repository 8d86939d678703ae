/*
 * Shows a single image full screen. It is entered through a shared-element transition from the
 * tapped thumbnail. The launcher adds the URL as the "uri" extra only when AppUtils2.isValidString
 * accepts it, and the activity goes straight back when that extra is missing or empty. Tapping the
 * background or the back icon also goes back.
 */
package com.elsator.android.views

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil
import app.container.BasePaymentActivity
import com.elsator.android.databinding.ActivityExpandedImageBinding
import analytics4.ImageLoader
import com.elsator.android.R

class ExpandedImageActivity : BasePaymentActivity() {

    private lateinit var binding: ActivityExpandedImageBinding

    object ExpandedImageLauncher {

        fun launch(context: Context, activity: FragmentActivity, iv: AppCompatImageView, url: String?) {
            // The thumbnail is paired with the expanded view through the transition name
            // "expandImage".
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iv, "expandImage")
            val intent = Intent(context, ExpandedImageActivity::class.java)
            if (AppUtils2.isValidString(url))
                intent.putExtra("uri", url)
            context.startActivity(intent, options.toBundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A color value of 0 is fully transparent, so the window adds no background of its own.
        window.setBackgroundDrawable(ColorDrawable(0))

        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.transparent))
        binding = ActivityExpandedImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The requested orientation is reset to unspecified on every release except API 26 (O),
        // where it is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        val url = intent.getStringExtra("uri")
        // When there is no URL, the activity goes back right away and nothing is loaded.
        if (url.isNullOrEmpty()) {
            this.onBackPressed()
        } else {
            ImageLoader.loadWithPlaceholder(binding.ivExpandedImage, url)
        }
        // background is nullable in the binding, so its click listener is attached only when the
        // layout has that view.
        binding.background?.setOnClickListener { onBackPressed() }
        binding.ivBack.setOnClickListener { onBackPressed() }
    }
}
