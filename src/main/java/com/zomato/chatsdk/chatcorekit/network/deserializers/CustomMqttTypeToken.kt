package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.FileUploadActionContent

/**
 * BaseListAdapter bound to FileUploadActionContent; declares nothing beyond the base class.
 */
class CustomMqttTypeToken : BaseListAdapter<FileUploadActionContent>()
