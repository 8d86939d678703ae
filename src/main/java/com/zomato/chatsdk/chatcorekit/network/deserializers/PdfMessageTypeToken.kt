package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.RequestActionContent

/**
 * BaseListAdapter bound to RequestActionContent; declares nothing beyond the base class.
 */
class PdfMessageTypeToken : BaseListAdapter<RequestActionContent>()
