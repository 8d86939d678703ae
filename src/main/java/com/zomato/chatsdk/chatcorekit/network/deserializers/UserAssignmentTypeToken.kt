package com.zomato.chatsdk.chatcorekit.network.deserializers

import base.BaseListAdapter
import app.chat.model3.DynamicNodeContent

/**
 * BaseListAdapter bound to DynamicNodeContent; declares nothing beyond the base class.
 */
class UserAssignmentTypeToken : BaseListAdapter<DynamicNodeContent>()
