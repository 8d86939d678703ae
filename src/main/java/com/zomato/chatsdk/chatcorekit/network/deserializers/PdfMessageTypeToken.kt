package com.zomato.chatsdk.chatcorekit.network.deserializers

import base.BaseListAdapter
import app.chat.model3.RequestActionContent

/**
 * BaseListAdapter bound to RequestActionContent; declares nothing beyond the base class.
 */
class PdfMessageTypeToken : BaseListAdapter<RequestActionContent>()
