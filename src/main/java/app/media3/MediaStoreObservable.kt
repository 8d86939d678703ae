/*
 * Loads images, videos or both from the device media store into folder groups, keeps a selection
 * across reloads and tells observers about each step. A caller gets the shared instance through
 * getInstance, adds an observer, registers content observers and calls reload. A media store
 * change comes back through MediaChangeObserver as reload(true). The two maps are rebuilt on each
 * full query, while selectedItems survives it. Reload reuses selected objects so their selected
 * flag persists. getItems then reads the list for selectedTitle and pads it for a three-column
 * grid. Removing the last observer unregisters the content observer and drops the shared instance.
 */
package app.media3

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.collection.SimpleArrayMap
import app.diagnostics.BeaconEvent
import app.jumbo.JumboAppCommunicator
import app.media.MediaUtils
import app.resources.AppGlobals
import listing.ListItem
import java.util.Observable
import java.util.Observer

class MediaStoreObservable(
    context: Context?,
    val mediaType: MediaType
) : Observable() {

    /**
     * The application context is kept so the long-lived shared instance does not hold on to a
     * screen's context.
     */
    val context: Context? = context?.applicationContext
    /**
     * The default media title maps to all items; each folder name maps to only that folder's
     * items.
     */
    var itemsByTitle: SimpleArrayMap<String, ArrayList<MediaItem2>>? = null
    /**
     * Insertion order puts the default bucket first, then folders in the order of their newest
     * item.
     */
    var bucketsByTitle: LinkedHashMap<String, MediaBucket>? = null
    /**
     * Keyed by the item's URI string; a URI added twice replaces the earlier entry.
     */
    var selectedItems: LinkedHashMap<String, MediaItem2>? = null
    @JvmField
    var selectedTitle: String? = null
    val observer: MediaChangeObserver
    /**
     * Re-applied through markSelected after every full load.
     */
    var pendingUris: ArrayList<String>? = null

    companion object {
        var instance: MediaStoreObservable? = null

        /**
         * Only one instance exists at a time; asking for a different media type replaces it with a
         * fresh one that has no data yet.
         */
        fun getInstance(context: Context, mediaType: MediaType): MediaStoreObservable {
            if (instance?.mediaType != mediaType) {
                instance = MediaStoreObservable(context, mediaType)
            }
            return instance ?: MediaStoreObservable(context, mediaType).also { instance = it }
        }
    }

    init {
        this.observer = MediaChangeObserver(this, Handler(Looper.getMainLooper()))
    }

    /**
     * Only the default-title list is searched, so markSelected does nothing before a load has
     * filled itemsByTitle.
     */
    fun markSelected(newUris: List<String>) {
        val size = newUris.size
        if (selectedItems == null) {
            selectedItems = LinkedHashMap(size)
        }
        for (counter in 0 until size) {
            try {
                // Matching uses only the numeric id at the end of each URI. A non-numeric last
                // segment throws, and the exception ends the whole loop, so later URIs stay
                // unmarked.
                val uri = Uri.parse(newUris[counter])
                val itemsByTitle = itemsByTitle?.get(MediaUtils.getDefaultMediaTitle(mediaType))
                if (itemsByTitle != null) {
                    val count = itemsByTitle.size
                    for (i in 0 until count) {
                        val media = itemsByTitle[i]
                        if (media.uri != null) {
                            if (uri != null) {
                                if (ContentUris.parseId(Uri.parse(media.uri)) == ContentUris.parseId(uri)) {
                                    media.selected = true
                                    selectedItems?.put(media.uri, media)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppGlobals.logError(e)
                break
            }
        }
    }

    /**
     * Each held item has its flag reset before the map is emptied, so items still shown in lists
     * no longer appear selected.
     */
    fun clearSelection() {
        if (selectedItems?.isNotEmpty() == true) {
            val iter = selectedItems!!.entries.iterator()
            while (iter.hasNext()) {
                iter.next().value?.selected = false
            }
            selectedItems!!.clear()
        }
    }

    // Observers get 0 when loading starts, 1 when loaded, 2 after a refresh and 3 when nothing was found.
    fun reload(refresh: Boolean) {
        setChanged()
        notifyObservers(0)
        // When a non-refresh load already has both maps filled, observers get 1 at once and no
        // query runs.
        if (!refresh && itemsByTitle?.isEmpty() == false && bucketsByTitle?.isNotEmpty() == true) {
            setChanged()
            notifyObservers(1)
            return
        }
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION
        )

        val selection = when (mediaType) {
            MediaType.IMAGES -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
            MediaType.VIDEOS -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            MediaType.IMAGES_AND_VIDEOS -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        }
        // Rows come from the external Files table, newest first by date added, so the first row of
        // each group is its newest item.
        val cursor = context?.contentResolver?.query(
            MediaStore.Files.getContentUri("external"),
            projection, selection, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )
        // A null or empty cursor reports 3 and leaves the previous maps untouched.
        if (cursor == null || cursor.count <= 0 || !cursor.moveToFirst()) {
            cursor?.close()
            setChanged()
            notifyObservers(3)
            return
        }
        if (itemsByTitle == null) {
            itemsByTitle = SimpleArrayMap()
        } else {
            itemsByTitle!!.clear()
        }
        if (bucketsByTitle == null) {
            bucketsByTitle = LinkedHashMap()
        } else {
            bucketsByTitle!!.clear()
        }
        // A do-while loop is needed because moveToFirst already placed the cursor on the first
        // row.
        do {
            try {
                val mediaUri: String
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
                val fileId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]))
                val bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                // A null MIME type throws here; the catch logs it and skips only that row.
                val isImage = MediaUtils.isImageMimeType(mimeType!!)
                var duration: Long? = null
                if (isImage) {
                    mediaUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        fileId
                    ).toString()
                } else {
                    mediaUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        fileId
                    ).toString()
                    // Duration is read only for non-image rows.
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                }
                var bucket: MediaBucket?
                if (bucketsByTitle?.containsKey(MediaUtils.getDefaultMediaTitle(mediaType)) == false) {
                    bucket = MediaBucket()
                    bucket.title = MediaUtils.getDefaultMediaTitle(mediaType)
                    bucket.uri = mediaUri
                    bucket.count = cursor.count
                    bucketsByTitle!![MediaUtils.getDefaultMediaTitle(mediaType)] = bucket
                    itemsByTitle?.put(MediaUtils.getDefaultMediaTitle(mediaType), ArrayList(cursor.count))
                }
                // A folder bucket is made the first time its name appears. Its URI is that
                // folder's newest item, and its count grows at each item added.
                if (bucketsByTitle?.containsKey(bucketId) == false) {
                    bucket = MediaBucket()
                    bucket.title = bucketId
                    bucket.uri = mediaUri
                    bucketsByTitle!![bucketId] = bucket
                    itemsByTitle?.put(bucketId!!, ArrayList())
                }
                var mediaItem: MediaItem2? = null
                // An already-selected object is reused so that its selected flag and identity
                // survive a reload; the lookup is a linear scan of the selection.
                if (selectedItems != null) {
                    for ((key, value) in selectedItems!!) {
                        if (key == mediaUri) {
                            mediaItem = value
                            break
                        }
                    }
                }

                if (mediaItem == null) {
                    if (isImage) {
                        mediaItem = MediaItem2(mediaUri)
                    } else {
                        // A non-image row whose MIME type lacks "video" yields no item; a beacon
                        // reports the type and the row is left out of both lists.
                        mediaItem = if (mimeType.contains("video")) {
                            VideoItem(mediaUri)
                        } else {
                            null
                        }
                    }
                    if (mediaItem == null) {
                        val beacon = BeaconEvent.Builder()
                        beacon.eventName = "invalid_content_type"
                        beacon.param1 = mimeType
                        JumboAppCommunicator.sendCustomEvent(beacon.build())
                    }
                }
                if (duration != null && mediaItem is VideoItem) {
                    mediaItem.duration = duration
                }
                if (mediaItem != null) {
                    // Each item goes into both the default list and its folder's list.
                    itemsByTitle?.get(MediaUtils.getDefaultMediaTitle(mediaType))?.add(mediaItem)
                    bucket = bucketsByTitle?.get(bucketId)
                    if (bucket != null) {
                        bucket.count++
                    }
                    itemsByTitle?.get(bucketId!!)?.add(mediaItem)
                }
            } catch (e: Exception) {
                AppGlobals.logError(e)
            }
            cursor.moveToNext()
        } while (!cursor.isAfterLast)
        cursor.close()
        // Selection passed in earlier is applied only now that the default list holds fresh
        // objects.
        if (pendingUris != null) {
            markSelected(pendingUris!!)
        }
        setChanged()
        // A full query reports 2 when forced by refresh and 1 otherwise.
        notifyObservers(if (refresh) 2 else 1)
    }

    @Synchronized
    override fun deleteObserver(observer: Observer) {
        super.deleteObserver(observer)
        // After the last observer leaves, the next getInstance call builds a new instance.
        if (countObservers() == 0) {
            if (context != null) {
                context.contentResolver?.unregisterContentObserver(this.observer)
            }
            instance = null
        }
    }

    fun getItems(button: Boolean): ArrayList<ListItem> {
        val items = ArrayList<ListItem>()
        if (button) {
            // The leading header counts toward the grid padding below.
            items.add(0, SectionHeader(0))
        }
        if (itemsByTitle != null) {
            // A null selectedTitle falls back to the default list of all items.
            val list: MutableList<MediaItem2>? =
                itemsByTitle!![selectedTitle ?: MediaUtils.getDefaultMediaTitle(mediaType)]
            if (list != null) {
                items.addAll(list)
            }
        }
        // Pad so the last row of three is full and one more row follows.
        var requiredItemsForGrid = items.size % 3
        // For 7 items, 7 % 3 is 1, so 5 fillers make 12 (four full rows). For 6 items, the
        // remainder 0 counts as 3, so 3 fillers make 9. An empty list gets 3.
        requiredItemsForGrid = 6 - (if (requiredItemsForGrid != 0) requiredItemsForGrid else 3)
        for (i in 0 until requiredItemsForGrid) {
            items.add(SectionHeader(1))
        }
        return items
    }

    /**
     * Image and video URIs are watched according to mediaType, without descendant notifications.
     */
    fun registerObservers() {
        val resolver = context

        val type = mediaType
        if ((type == MediaType.IMAGES || type == MediaType.IMAGES_AND_VIDEOS) && resolver != null) {
            resolver.contentResolver?.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer
            )
        }
        if ((type == MediaType.VIDEOS || type == MediaType.IMAGES_AND_VIDEOS) && resolver != null) {
            resolver.contentResolver?.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, observer
            )
        }
    }

    fun setSelectedTitle(title: String?) {
        selectedTitle = title
        setChanged()
        // Code 4 means only the chosen folder changed; no query runs, so observers should call
        // getItems again.
        notifyObservers(4)
    }

}
