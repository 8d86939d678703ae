/*
 * Subclassing TypeToken captures SendPillMessageActionContent as a runtime Type for Gson.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.SendPillMessageActionContent

class LocationTypeToken : TypeToken<SendPillMessageActionContent>()
