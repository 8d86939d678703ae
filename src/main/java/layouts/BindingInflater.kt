package layouts

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** The loading row under the names the older adapters use; see ViewBindingInflater. */
object BindingInflater {
    @JvmStatic
    fun inflateLoading(inflaterParent: ViewGroup, parent: ViewGroup, message: String): ViewBinding =
        ViewBindingInflater.inflate(inflaterParent, parent, message)

    @JvmStatic
    fun inflateDefault(inflaterParent: ViewGroup, parent: ViewGroup, message: String): ViewBinding =
        ViewBindingInflater.inflate(inflaterParent, parent, message)
}
