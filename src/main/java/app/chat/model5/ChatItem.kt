package app.chat.model5

import app.config.ConfigMarker

/**
 * Base marker implemented by items rendered in the chat list.
 */
interface ChatItem: ConfigMarker
