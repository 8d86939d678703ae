/*
 * Shows one image full screen with a close icon, as the target of a shared-element transition. The
 * enter transition is postponed in onCreate. The preview view takes the transition name from the
 * intent, and the image loader is given a PostponedTransitionCallback for this activity.
 */
package com.zomato.chatsdk.activities

import android.os.Bundle

import androidx.core.view.ViewCompat

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

import app.chat.actions.PostponedTransitionCallback
import app.chat.ui2.ChatBaseActivity
import app.analytics3.Analytics
import app.imageloader.ImageLoader

class ExpandedImageActivity : ChatBaseActivity() {
    var imagePath: String? = null
    var transitionName: String? = null
    var closeIcon: ZIconFontTextView? = null
    var imagePreview: ZRoundedImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Postponed at the start of onCreate, before any content is set, so the enter transition
        // waits for the image.
        supportPostponeEnterTransition()
        Analytics.logScreenEvent("IMAGE_PREVIEW_DIALOG")

        imagePath = intent?.extras?.getString("image_path")
        transitionName = intent?.extras?.getString("transition_name")

        setContentView(R.layout.fragment_expanded_image)
        closeIcon = findViewById(R.id.close_icon)
        imagePreview = findViewById(R.id.image_preview)

        closeIcon?.setOnClickListener {
            closePreview()
        }

        imagePreview?.let {
            // The name must match the one used by the launching screen's shared view, or the
            // transition has nothing to pair with.
            ViewCompat.setTransitionName(it, transitionName)
        }

        // The !! throws if the layout has no image_preview view.
        ImageLoader.loadImageFull(
            imagePreview!!, imagePath, 5,
            PostponedTransitionCallback(this), null, null, null, true
        )
    }

    /**
     * Sends the close icon through the superclass back handling, the same path the system back
     * button takes, since this class does not override onBackPressed.
     */
    fun closePreview() {
        super.onBackPressed()
    }
}
