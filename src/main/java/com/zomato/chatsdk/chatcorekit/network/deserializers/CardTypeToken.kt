package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.QuickReplyPillsActionContent

/**
 * BaseListAdapter bound to QuickReplyPillsActionContent; declares nothing beyond the base class.
 */
class CardTypeToken : BaseListAdapter<QuickReplyPillsActionContent>()
