/*
 * Shows the albums of one media type as a vertical list, fed by the MediaStoreObservable returned
 * for that type. The view model subscribes in its constructor and asks for a reload. It then
 * rebuilds the album list whenever the store notifies it with the codes 1 or 2.
 */
package app.mediapicker2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media3.AlbumItem
import app.media3.MediaStoreObservable
import app.media3.MediaType
import app.media4.AlbumActivityHolder
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.util.Observable
import java.util.Observer
import media.MediaAdapter

class MediaListViewModel(
    context: Context,
    var view: AlbumActivityHolder,
    mediaType: MediaType
) : RecyclerViewViewModel(), Observer {

    val adapter = MediaAdapter()
    val mediaManager = MediaStoreObservable.getInstance(context, mediaType)

    init {
        // The adapter gets its config from this view model, so it must be set before any items
        // arrive.
        adapter.adapterConfig = MediaPickerConfig(this)

        // Subscribing before calling reload means that any notification the reload raises can
        // reach update.
        mediaManager.addObserver(this)
        mediaManager.reload(false)
    }

    override fun provideLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun provideAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun provideScrollListener(): RecyclerView.OnScrollListener? {
        return null
    }

    override fun update(observable: Observable?, data: Any?) {
        // notifications 1 and 2 rebuild the album list
        if (data is Int && (data == 1 || data == 2)) {
            val buckets = mediaManager.bucketsByTitle
            // If the store has no buckets, the list is empty and the adapter is cleared.
            val items = ArrayList<AlbumItem>(buckets?.size ?: 0)

            // Albums keep the iteration order of the bucketsByTitle map, so one AlbumItem is made
            // per bucket.
            buckets?.values?.forEach {
                items.add(AlbumItem(it, mediaManager.mediaType))
            }

            adapter.replaceItems(items)
        }
    }
}
