package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.FormBottomSheetData

/**
 * BaseListAdapter bound to FormBottomSheetData; declares nothing beyond the base class.
 */
class CallbackSessionTypeToken : BaseListAdapter<FormBottomSheetData>()
