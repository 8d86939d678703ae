package com.zomato.chatsdk.chatcorekit.network.deserializers

import base.BaseListAdapter
import app.chat.model3.ChatPopupMenuData

/**
 * BaseListAdapter bound to ChatPopupMenuData; declares nothing beyond the base class.
 */
class DataMessageTypeToken : BaseListAdapter<ChatPopupMenuData>()
