/*
 * A selectable media entry in a list, built from a path or URI, that Gson and Java serialization
 * can both store.
 */
package app.media3

import androidx.databinding.BaseObservable
import app.config.ConfigMarker
import listing.ListItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

open class MediaItem2(path: String) : BaseObservable(), ListItem, Serializable, ConfigMarker {
    var selected: Boolean = false
    /**
     * Gson reads and writes this under the name "imagePath".
     */
    @SerializedName("imagePath") private var path: String = path

    val uri: String
        get() {
            if (!path.contains("file://") && !path.contains("content://") &&
                !path.contains("http://") && !path.contains("https://")) {
                return "file://$path"
            }
            return path
        }

    /**
     * VideoItem returns 5, so lists can tell the two kinds apart.
     */
    override val type: Int
        get() = 1
}
