/*
 * Wraps one picked media URI. Equality and hash depend only on that URI, and being Serializable
 * lets it pass through Bundle.putSerializable.
 */
package mediapicker

import java.io.Serializable

class SelectedMediaData(val mediaUri: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedMediaData) return false
        if (mediaUri != other.mediaUri) return false
        return true
    }

    override fun hashCode(): Int {
        return mediaUri.hashCode() * 29791
    }

    override fun toString(): String {
        // Prints null literals for fields this class does not hold.
        return "SelectedMediaData(mediaUri=$mediaUri, mediaId=null, contentType=null, duration=null)"
    }

}
