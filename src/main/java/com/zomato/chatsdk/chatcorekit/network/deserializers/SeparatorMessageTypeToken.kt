/*
 * Captures the type Any, so Gson builds plain maps, lists and primitives.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken

class SeparatorMessageTypeToken : TypeToken<Any>()
