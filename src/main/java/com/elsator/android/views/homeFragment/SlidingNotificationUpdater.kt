/*
 * Fills a sliding notification from the shared AppUtils2.pendingNotification. update calls addItem
 * once per item in list order, and each item becomes one child in the view flippers of both the
 * expanded and collapsed RemoteViews. It then attaches next and previous intents to the expanded
 * layout, and SlidingNotificationPoster publishes the result. Each call appends to the same parent
 * RemoteViews, so calling update twice on one instance adds every item again.
 */
package com.elsator.android.views.homeFragment

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import app.analytics2.AppUtils2
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SlidingNotificationUpdater(
    private val context: Context,
    private val expandedViews: RemoteViews,
    private val collapsedViews: RemoteViews
) {

    /**
     * Exceptions are caught and logged here rather than passed to the caller.
     */
    suspend fun update() {
        try {
            // A null notification or item list counts as zero items, and a missing index falls
            // back to the first slide.
            val dataSize = AppUtils2.pendingNotification?.items?.size ?: 0
            val dataIndex = AppUtils2.pendingNotification?.index ?: 0

            if (dataSize == 0) {
                Log.w("SlidingNotification", "No items found in sliding notification data")
                return
            }

            // Sequentially add all items
            AppUtils2.pendingNotification?.items?.forEachIndexed { index, item ->
                try {
                    // A failing item is logged and left out, while later items are still added and
                    // labelled against the full dataSize.
                    addItem(item, index, dataSize, dataIndex)
                } catch (e: Exception) {
                    Log.d("SlidingNotification", "Error processing item $index", e)
                }
            }

            // Set navigation click listeners
            expandedViews.setOnClickPendingIntent(
                R.id.btnNext,
                SlidingNotifications.createActionIntent(context, "notification_action_next")
            )
            expandedViews.setOnClickPendingIntent(
                R.id.btnPrev,
                SlidingNotifications.createActionIntent(context, "notification_action_prev")
            )
            
            // Items are built on the caller's dispatcher, and only posting switches to Main.
            withContext(Dispatchers.Main) {
                SlidingNotificationPoster(context, collapsedViews, expandedViews).post()
            }
        } catch (e: Exception) {
            Log.d("SlidingNotification", "Error in updateSliderNotification coroutine", e)
        }
    }

    /**
     * Builds one slide: a tap intent to MainActivity carrying the item's URI, expanded and
     * collapsed views with image, title and description, and a position label. All of these are
     * then appended to both parents' flippers.
     */
    private suspend fun addItem(
        item: SeriesData,
        index: Int,
        dataSize: Int,
        dataIndex: Int
    ) {
        Log.d("SlidingNotification", "$index --------")
        val intent = Intent(
            context,
            MainActivity::class.java
        ).apply {
            putExtra("notification_type", AppUtils2.pendingNotification?.type)
            putExtra("notification_uri", Uri.parse(item.uri))
            putExtra("from_notification", true)
            data = Uri.parse(item.uri)
        }
        // Every item shares request code 0. PendingIntent matching compares the intent's data but
        // not its extras, so the per-item data URI keeps the intents distinct. FLAG_UPDATE_CURRENT
        // refreshes the extras on a match.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        
        // Load the item image only when a URL is present
        val bmp = if (!item.image.isNullOrEmpty()) {
            // A null bitmap from the loader takes the placeholder branch below.
            SlidingNotifications.loadBitmap(context, item.image)
        } else {
            Log.w("SlidingNotification", "Image URL is null or empty for item $index")
            null
        }

        val itemExpandedViews =
            RemoteViews(context.packageName, R.layout.item_view_flipper_expanded)
        val itemCollapsedViews =
            RemoteViews(context.packageName, R.layout.item_view_flipper_collapsed)
        val itemIndexViews =
            RemoteViews(context.packageName, R.layout.item_index_flipper)

        if (bmp != null) {
            try {
                // Both target sizes share a 25:36 ratio (300/432 = 100/144), and the source is
                // stretched to them whatever its own shape.
                val scaledBmpLarge = Bitmap.createScaledBitmap(
                    bmp,
                    300,
                    432,
                    true
                )
                val scaledBmpSmall = Bitmap.createScaledBitmap(
                    bmp,
                    100,
                    144,
                    true
                )
                itemExpandedViews.setImageViewBitmap(
                    R.id.notification_img,
                    scaledBmpLarge
                )
                itemExpandedViews.setViewVisibility(
                    R.id.notification_img,
                    View.VISIBLE
                )
                itemCollapsedViews.setImageViewBitmap(
                    R.id.notification_img,
                    scaledBmpSmall
                )
                itemCollapsedViews.setViewVisibility(
                    R.id.notification_img,
                    View.VISIBLE
                )
                Log.d("SlidingNotification", "$index bitmap downloaded")
            } catch (e: Exception) {
                Log.d("SlidingNotification", "Error scaling bitmap for item $index", e)
                // If scaling fails, the placeholder is set so the slide still shows an image.
                setPlaceholder(itemExpandedViews)
                setPlaceholder(itemCollapsedViews)
            }
        } else {
            setPlaceholder(itemExpandedViews)
            setPlaceholder(itemCollapsedViews)
            Log.d("SlidingNotification", "$index bitmap not downloaded")
        }

        itemExpandedViews.setOnClickPendingIntent(R.id.root_container, pendingIntent)
        itemCollapsedViews.setOnClickPendingIntent(R.id.root_container, pendingIntent)

        // Labels are one-based: index 0 of 3 items reads 1/3.
        itemIndexViews.setTextViewText(R.id.tvIndex, "${index + 1}/$dataSize")
        itemExpandedViews.setTextViewText(R.id.content_title, item.title)
        itemCollapsedViews.setTextViewText(R.id.content_title, item.title)
        itemExpandedViews.setTextViewText(R.id.content_text, item.description)
        itemCollapsedViews.setTextViewText(R.id.content_text, item.description)

        // Add item views to flippers
        expandedViews.addView(R.id.viewFlipper, itemExpandedViews)
        collapsedViews.addView(R.id.viewFlipper, itemCollapsedViews)
        expandedViews.addView(R.id.viewIndexFlipper, itemIndexViews)
        collapsedViews.addView(R.id.viewIndexFlipper, itemIndexViews)
        // Set initial display child
        expandedViews.setDisplayedChild(R.id.viewFlipper, dataIndex)
        collapsedViews.setDisplayedChild(R.id.viewFlipper, dataIndex)
        expandedViews.setDisplayedChild(R.id.viewIndexFlipper, dataIndex)
        collapsedViews.setDisplayedChild(R.id.viewIndexFlipper, dataIndex)
    }

    /**
     * Used when an item has no image URL, its bitmap is null or scaling fails, and it also forces
     * the image view visible.
     */
    private fun setPlaceholder(remoteView: RemoteViews) {
        remoteView.setImageViewResource(
            R.id.notification_img,
            R.drawable.ic_logo_placeholder
        )
        remoteView.setViewVisibility(R.id.notification_img, View.VISIBLE)
    }
}
