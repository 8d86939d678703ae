package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.SendPillMessageActionContent

/**
 * BaseListAdapter bound to SendPillMessageActionContent; declares nothing beyond the base class.
 */
class AudioMessageTypeToken : BaseListAdapter<SendPillMessageActionContent>()
