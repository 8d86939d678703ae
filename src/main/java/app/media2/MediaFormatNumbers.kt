package app.media2

import android.media.MediaFormat
import android.os.Build

object MediaFormatNumbers {

    /**
     * Returns null when the key is absent, or on older APIs when the value reads as neither an
     * integer nor a float.
     */
    fun getNumber(format: MediaFormat, key: String): Number? {
        // Checking the key first keeps an absent key from reaching the typed getters.
        if (!format.containsKey(key)) return null

        // getNumber is available from API 29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return format.getNumber(key)
        }

        // Older versions: try an integer first, then a float
        return runCatching { format.getInteger(key) }
            .recoverCatching { format.getFloat(key) }
            .getOrNull()
    }
}
