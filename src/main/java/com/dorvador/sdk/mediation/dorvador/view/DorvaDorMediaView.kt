/*
 * Shows a media image. setMediaContent stores the content, and when the view is attached to a
 * window it adds a full-size, centered ImageView with 8 dp start and end margins. Glide then loads
 * the content's imageUrl into that ImageView. Content set after attachment is not shown until the
 * view is attached again.
 */
package com.dorvador.sdk.mediation.dorvador.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.snippet2.dpToPx
import com.bumptech.glide.Glide

class DorvaDorMediaView(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	
	private var mediaContent: MediaContent? = null
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Nothing is added when no content was set before attachment.
		mediaContent?.let {
			val imageView = ImageView(context.applicationContext).apply {
				layoutParams = FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT
				).apply {
					gravity = Gravity.CENTER
					marginStart = this@DorvaDorMediaView.context.dpToPx(8)
					marginEnd = this@DorvaDorMediaView.context.dpToPx(8)
				}
				// Add the imageView to the containing view
				addView(this)
			}
			
			// Glide loads the image asynchronously using the application context, so the request
			// follows the app's lifecycle rather than an Activity's.
			Glide.with(context.applicationContext).load(it.imageUrl).into(imageView)
		}
	}
	
	fun setMediaContent(mediaContent: MediaContent) {
		this.mediaContent = mediaContent
	}
}
