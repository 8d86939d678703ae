package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * anchorView is transient and mutable; its weak reference does not keep the anchor alive.
 */
data class ChatPopupMenuData(
    @Expose
    @SerializedName("actions")
    val actions: List<ChatPopupMenuItem>? = null,
    @Transient
    var anchorView: WeakReference<*>? = null,
) : Serializable
