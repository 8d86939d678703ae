package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.ReplyActionContent

/**
 * BaseListAdapter bound to ReplyActionContent; declares nothing beyond the base class.
 */
class EventPayloadTypeToken : BaseListAdapter<ReplyActionContent>()
