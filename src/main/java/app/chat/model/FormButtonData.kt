/*
 * Plain wrapper around one ChatFormButtonData; it is not a data class, so equality is by
 * reference.
 */
package app.chat.model

import app.chat5.ChatFormButtonData

class FormButtonData(val formButton: ChatFormButtonData)
