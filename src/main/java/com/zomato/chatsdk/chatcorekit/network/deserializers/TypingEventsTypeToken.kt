/*
 * Subclassing TypeToken captures ItemSelectionV2ChatAction as a Type Gson can parse into.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.ItemSelectionV2ChatAction

class TypingEventsTypeToken : TypeToken<ItemSelectionV2ChatAction>()
