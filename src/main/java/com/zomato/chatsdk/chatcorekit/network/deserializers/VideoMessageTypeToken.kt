/*
 * Subclassing TypeToken captures NetworkAction as a Type Gson can parse into.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.actions.NetworkAction
import com.google.gson.reflect.TypeToken

class VideoMessageTypeToken : TypeToken<NetworkAction>()
