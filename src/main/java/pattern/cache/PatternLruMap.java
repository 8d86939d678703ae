package pattern.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

class PatternLruMap extends LinkedHashMap<Object, Object>
{
    public final PatternCache.CacheStore<String, Pattern> cacheControl;

    public PatternLruMap(PatternCache.CacheStore<String, Pattern> cacheControl, int initialCapacity) {
        // The true flag makes this map access-ordered: each get moves the entry to the newest end,
        // so the entry dropped first is the one least recently used.
        super(initialCapacity, 0.75f, true);
        this.cacheControl = cacheControl;
    }

    // Drops the least recently accessed entry once the store's size limit is exceeded.
    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // maxSize is read on every insert, so a changed limit takes effect at the next put.
        return size() > cacheControl.maxSize;
    }
}
