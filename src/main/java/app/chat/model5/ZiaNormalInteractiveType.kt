/*
 * A serializable interaction type whose type string defaults to normal.
 */
package app.chat.model5

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ZiaNormalInteractiveType(
    val type: String = "normal"
) : BaseData(), Serializable
