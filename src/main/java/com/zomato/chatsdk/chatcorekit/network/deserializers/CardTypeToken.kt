/*
 * Subclassing TypeToken captures QuickReplyPillsActionContent as a Type Gson can parse into.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.QuickReplyPillsActionContent

class CardTypeToken : TypeToken<QuickReplyPillsActionContent>()
