/*
 * Subclassing TypeToken captures MessageClientIdActionItemData as a runtime Type for Gson.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.MessageClientIdActionItemData

class DefaultMessageTypeToken : TypeToken<MessageClientIdActionItemData>()
