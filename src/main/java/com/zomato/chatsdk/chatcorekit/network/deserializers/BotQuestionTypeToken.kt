/*
 * Subclassing TypeToken captures CopyToClipboardData as a runtime Type for Gson.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.clipboard.CopyToClipboardData

class BotQuestionTypeToken : TypeToken<CopyToClipboardData>()
