/*
 * Subclassing TypeToken captures TextInputActionContent as a Type Gson can parse into.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.TextInputActionContent

class CallbackAgainButtonTypeToken : TypeToken<TextInputActionContent>()
