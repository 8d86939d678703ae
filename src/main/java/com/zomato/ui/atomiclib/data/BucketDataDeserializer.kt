/*
 * Turns a JSON object into BucketData by matching its "token" string against the token of each
 * ColorToken entry.
 */
package com.zomato.ui.atomiclib.data

import app.alert.data.BucketData
import app.alert.data.ColorToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BucketDataDeserializer : JsonDeserializer<BucketData> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): BucketData {
        val jsonObject = json?.asJsonObject
        // A token string that matches no ColorToken entry gives a BucketData holding null; a null
        // element gives a null object and skips every lookup.
        return BucketData(
            jsonObject?.get("token")?.asString.let { token ->
                ColorToken.entries.find { it.token == token }
            }
        )
    }
}
