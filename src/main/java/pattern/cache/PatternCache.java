/*
 * Compiles regexes on demand and keeps up to 100, keyed by regex string, in an access-ordered map
 * that evicts the least recently used past that limit.
 */
package pattern.cache;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public class PatternCache
{
    public final CacheStore<String, Pattern> store;

    public PatternCache() {
        // 134 × 0.75 ≈ 100, so the map holds the full limit without growing.
        int initialCapacity = 134;
        CacheStore<String, Pattern> cacheStore = new CacheStore<>();
        cacheStore.maxSize = 100;
        cacheStore.entries = new PatternLruMap(cacheStore, initialCapacity);
        this.store = cacheStore;
    }

    public final Pattern getPattern(String regex) {
        CacheStore<String, Pattern> cache = this.store;
        Pattern pattern;
        Pattern compiled;
        synchronized (cache) {
            // Access order makes even get() reorder the map, so reads are locked too.
            pattern = (Pattern) cache.entries.get(regex);
        }

        if (pattern == null) {
            compiled = Pattern.compile(regex);
            cache = this.store;
            synchronized (cache) {
                cache.entries.put(regex, compiled);
            }
            pattern = compiled;
        }

        return pattern;
    }

    public static class CacheStore<K, V> {
        public LinkedHashMap entries;
        public int maxSize;
    }
}
