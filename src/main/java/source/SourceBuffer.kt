package source

import okio.Source

/**
 * Holds a source with an adjustable byte limit. 262144 = 256 × 1024.
 */
class SourceBuffer(val source: Source) {
    // starts at 256 KiB
    var limit: Long = 262144L
}
