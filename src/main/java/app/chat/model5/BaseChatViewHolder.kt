/*
 * Empty abstract class whose only role is implementing ConfigMarker for its subclasses.
 */
package app.chat.model5

import app.config.ConfigMarker

abstract class BaseChatViewHolder: ConfigMarker {
}
