package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.MessageClientIdActionItemData

/**
 * BaseListAdapter bound to MessageClientIdActionItemData; declares nothing beyond the base class.
 */
class DefaultMessageTypeToken : BaseListAdapter<MessageClientIdActionItemData>()
