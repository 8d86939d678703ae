package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.ToastActionContent

/**
 * BaseListAdapter bound to ToastActionContent; declares nothing beyond the base class.
 */
class MessageEventTypeToken : BaseListAdapter<ToastActionContent>()
