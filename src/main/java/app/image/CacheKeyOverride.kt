package app.image

import com.bumptech.glide.load.model.GlideUrl as m_2

class CacheKeyOverride(
    key: String?,
    val customCacheKey: String?,
) : m_2(key!!) {
    override fun getCacheKey(): String {
        val customKey = customCacheKey
        // A null or empty custom key falls back to the key built by the superclass.
        return if (customKey.isNullOrEmpty()) super.getCacheKey() else customKey
    }
}
