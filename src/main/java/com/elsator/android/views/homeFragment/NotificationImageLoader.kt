/*
 * Fetches a notification image as a bitmap off the main thread and yields null on any failure.
 */
package com.elsator.android.views.homeFragment

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.elsator.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationImageLoader(private val context: Context, private val url: String) {
    suspend fun load(): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // get() blocks until Glide finishes or the 25000 ms timeout fails the request, which
            // is why this runs on Dispatchers.IO.
            Glide.with(context).asBitmap().load(url).timeout(25000).placeholder(R.drawable.ic_notification_logo_with_bg).submit().get()
        } catch (e: Exception) {
            Log.d("SlidingNotification", "Error loading bitmap from URL: $url", e)
            null
        }
    }
}
