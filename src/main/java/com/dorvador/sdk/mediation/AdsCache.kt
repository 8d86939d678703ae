/*
 * Holds loaded ads in memory under string keys, each key owning a priority queue ordered by
 * ad-type priority and then SDK priority. Each read or write locks only the queue for its key. An
 * entry expires once its elapsed time reaches the ad's ttl. Reads drop or skip expired entries as
 * they meet them. put retries when the queue it locked has just been removed from the map by the
 * header-bidding lookup.
 */
package com.dorvador.sdk.mediation

import com.dorvador.sdk.mediation.util.sdkDebugLog
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap

internal object AdsCache: Cache {

    private val adsCache: MutableMap<String, PriorityQueue<CacheEntry>> = ConcurrentHashMap()

    private fun getRemainingTtl(entry: CacheEntry, currentTimeInMs: Long): Long {
        // The ttl is compared in milliseconds. With ttl 30000 and a request at 1000, a call at
        // 25000 leaves 6000; at 31000 it leaves 0, which isExpired treats as expired.
        return entry.ad.ttl - (currentTimeInMs - entry.requestTimeInMs)
    }

    private fun isExpired(entry: CacheEntry, currentTimeInMs: Long): Boolean {
        return getRemainingTtl(entry, currentTimeInMs) <= 0L
    }

    private fun createQueue(it: String): PriorityQueue<CacheEntry> {
        // The queue head is the entry with the lowest adTypePriority, and ties go to the lowest
        // sdkPriority.
        val adTypeComparator: Comparator<CacheEntry> = compareBy { it.adTypePriority }
        val comparator = adTypeComparator.thenBy { it.sdkPriority }

        return PriorityQueue(comparator)
    }

    override fun doesAdExistForSdk(key: String, sdk: SDK, adUnitId: String, adType: AdType): Boolean {
        if (!exists(key)) return false

        adsCache[key]?.let { queue ->
            if (queue.isEmpty()) return false

            // Locking the queue keeps a concurrent put or removal from changing it while its
            // fail-fast iterator walks it.
            synchronized(queue) {
                for (entry in queue) {
                    // Expired entries still count here, since no ttl check is made.
                    if (entry.ad.sdk == sdk && entry.ad.adType == adType && entry.adUnitId == adUnitId) {
                        return true
                    }
                }
            }
            return false
        } ?: return false
    }

    override fun exists(key: String) = adsCache.containsKey(key) && adsCache[key]?.isNotEmpty() == true

    override fun getAdOrNullForAdUnitId(adUnitId: String, placement: String?): CacheEntry? {
        // Neither the map nor the PriorityQueue iterator follows priority order, so this returns
        // the first live match it finds. Expired entries are skipped but left in place.
        for (entry in adsCache) {
            if (entry.key == placement) continue // skipping the same placement

            synchronized(entry.value) {
                val iterator = entry.value.iterator()
                while (iterator.hasNext()) {
                    val cacheEntry = iterator.next()
                    if (isExpired(cacheEntry, System.currentTimeMillis())) continue

                    if (cacheEntry.adUnitId == adUnitId) {
                        iterator.remove()
                        return cacheEntry
                    }
                }
            }
        }
        return null // Return null if nothing was found
    }

    override fun getOrNull(key: String): CacheEntry? {
        return adsCache[key]?.let { queue ->
            synchronized(queue) {
                val currentTime = System.currentTimeMillis()

                // Purging first makes sure remove() polls a live head, which is the
                // lowest-priority-value entry.
                queue.removeIf { entry ->
                    isExpired(entry, currentTime)
                }

                if (queue.isNotEmpty()) queue.remove() else null
            }
        }
    }

    override fun getOrNullAdFromHeaderBidding(key: String, bidPriceRange: String?): Ad? {
        val currentTime = System.currentTimeMillis()
        val yieldGroupBidPrice = bidPriceRange.parsePriceRange()
        adsCache[key]?.let { queue ->
            synchronized(queue) {
                val iterator = queue.iterator()
                while(iterator.hasNext()) {
                    val cacheEntry = iterator.next()
                    val isExpired = isExpired(cacheEntry, currentTime)
                    if (isExpired) {
                        sdkDebugLog("CustomMediationEvent", "Ad is expired removing it from cache")
                        iterator.remove()
                        continue
                    }

                    val fromHeaderBiddingSdk = cacheEntry.fromHeaderBiddingSdk
                    if (fromHeaderBiddingSdk) {
                        val cacheEntryECPM = cacheEntry.ad.eCPM
                        sdkDebugLog("CustomMediationEvent", "Ad from header bidding partner exist with eCPM $cacheEntryECPM and yieldGroupBidPrice is $yieldGroupBidPrice")
                    }

                    if (fromHeaderBiddingSdk) {
                        val cacheEntryECPM = cacheEntry.ad.eCPM
                        // An eCPM qualifies if it lies within the range or above it. For a range
                        // of 1.0..2.0, values 1.5 and 3.0 pass and 0.5 does not. Entries that are
                        // not from header bidding stay queued and are never returned here.
                        if (cacheEntryECPM != null && yieldGroupBidPrice != null && (yieldGroupBidPrice.contains(cacheEntryECPM) || cacheEntryECPM >= yieldGroupBidPrice.endInclusive)) {
                            sdkDebugLog("CustomMediationEvent", "Returned header bidding partner exist with eCPM $cacheEntryECPM ")
                            iterator.remove()
                            return cacheEntry.ad
                        }
                    }
                }
                // After processing, remove the queue from the map if it's empty
                if (queue.isEmpty()) {
                    adsCache.remove(key)
                }
                return null
            }
        }
        return null
    }


    override fun put(key: String, ad: CacheEntry): Boolean {
        val queue = adsCache.computeIfAbsent(key, ::createQueue)
        synchronized(queue) {
            // The identity check catches a queue that was removed from the map after
            // computeIfAbsent returned it. Adding to that queue would lose the ad, so the call
            // recurses to get the current queue.
            if (adsCache[key] === queue) return queue.add(ad)
        }
        return put(key, ad)
    }
}
