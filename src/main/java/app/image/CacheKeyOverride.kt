/*
 * Glide URL whose cache key is customCacheKey when that is non-empty, and otherwise the URL's own
 * key. A null key throws at construction.
 */
package app.image

import com.bumptech.glide.load.model.GlideUrl

class CacheKeyOverride(
    key: String?,
    val customCacheKey: String?,
) : GlideUrl(key!!) {
    override fun getCacheKey(): String {
        val customKey = customCacheKey
        return if (customKey.isNullOrEmpty()) super.getCacheKey() else customKey
    }
}
