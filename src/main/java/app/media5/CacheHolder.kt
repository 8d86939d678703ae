package app.media5

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import com.elsator.android.manager.VideoCacheManager

/**
 * The video players' shared cache pieces: the cache-backed data source factory (built once, by
 * the first player that needs it), the network source under it and the app's video cache.
 */
object CacheHolder {
    var cacheDataSourceFactory: CacheDataSource.Factory? = null

    /** The network source the cache reads through on a miss. */
    fun getUpstreamFactory(): DataSource.Factory? = DefaultHttpDataSource.Factory()

    /** The app's video cache (VideoCacheManager's), or null when it can't be opened. */
    fun getCache(context: Context): SimpleCache? = VideoCacheManager.getInstance(context) as? SimpleCache
}
