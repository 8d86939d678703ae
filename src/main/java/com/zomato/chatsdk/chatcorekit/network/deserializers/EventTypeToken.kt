/*
 * Subclassing TypeToken captures DeeplinkActionContent as a runtime Type for Gson.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.DeeplinkActionContent

class EventTypeToken : TypeToken<DeeplinkActionContent>()
