package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.clipboard.CopyToClipboardData

/**
 * BaseListAdapter bound to CopyToClipboardData; declares nothing beyond the base class.
 */
class BotQuestionTypeToken : BaseListAdapter<CopyToClipboardData>()
