package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * BaseListAdapter with the unrestricted item type Any; declares nothing of its own.
 */
class SnippetMessageTypeToken : BaseListAdapter<Any>()
