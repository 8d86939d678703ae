package layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemProgressBinding

/**
 * Inflates the loading row (item_progress) the paged adapters show at the end of a list, from
 * the parent's context, not attached. message names the call for error reports.
 */
object ViewBindingInflater {
    @JvmStatic
    fun inflate(inflaterParent: ViewGroup, parent: ViewGroup, message: String): ViewBinding =
        ItemProgressBinding.inflate(LayoutInflater.from(inflaterParent.context), parent, false)

    @JvmStatic
    fun inflate(inflaterParent: ViewGroup, parent: ViewGroup, attachToParent: Boolean, message: String): ViewBinding =
        ItemProgressBinding.inflate(LayoutInflater.from(inflaterParent.context), parent, attachToParent)

    @JvmStatic
    fun inflateBinding(inflaterParent: ViewGroup, parent: ViewGroup, message: String): ViewBinding =
        inflate(inflaterParent, parent, message)

    @JvmStatic
    fun inflateLoaderBinding(inflaterParent: ViewGroup, parent: ViewGroup, message: String): ViewBinding =
        inflate(inflaterParent, parent, message)
}
