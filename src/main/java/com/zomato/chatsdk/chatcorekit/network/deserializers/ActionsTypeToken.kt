package com.zomato.chatsdk.chatcorekit.network.deserializers

import base.BaseListAdapter
import app.chat.model3.EmailActionContent

/**
 * BaseListAdapter bound to EmailActionContent; declares nothing beyond the base class.
 */
class ActionsTypeToken : BaseListAdapter<EmailActionContent>()
