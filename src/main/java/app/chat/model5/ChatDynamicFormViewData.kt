/*
 * Serializable holder for a dynamic form's list of views, with untyped elements.
 */
package app.chat.model5

import java.io.Serializable

data class ChatDynamicFormViewData(
    val viewList: ArrayList<*>
) : Serializable
