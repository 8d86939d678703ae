/*
 * Subclassing TypeToken captures BottomSheetDataTypeV1 as a Type Gson can parse into.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import app.chat.model3.BottomSheetDataTypeV1

class UserResolveTypeToken : TypeToken<BottomSheetDataTypeV1>()
