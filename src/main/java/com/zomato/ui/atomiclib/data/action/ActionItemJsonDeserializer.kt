/*
 * Builds ActionItem objects from JSON. deserialize reads the top-level fields, hands the payload
 * to deserializeData, and packs the values into ActionItem slots whose names differ from the JSON
 * keys. deserializeData looks up the payload class through ChatActionJsonDeserializer, but only
 * when certain global registry and helper objects are present, and parses the payload with the
 * CHAT Gson. Every non-null action type it handles is recorded in the instance's seenTypes set,
 * which keeps growing across calls.
 */
package com.zomato.ui.atomiclib.data.action

import app.actions.ActionItem
import app.resources.AppGlobals
import app.resources.GsonRegistry
import app.theme.AppHelper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatActionJsonDeserializer

/**
 * Deserializer for ActionItem.
 *
 * The payload type is resolved from the action type through the chat action registry,
 * and the payload is read from the element named after the action type, "data" or "content".
 */
open class ActionItemJsonDeserializer : JsonDeserializer<ActionItem> {

    /**
     * Held per instance and never cleared, so it collects every distinct action type this
     * deserializer has handled.
     */
    val seenTypes = mutableSetOf<String>()

    override fun deserialize(
        json: JsonElement?,
        type: java.lang.reflect.Type?,
        context: JsonDeserializationContext?
    ): ActionItem {
        val jsonObject = json?.asJsonObject

        val interactionId = jsonObject?.get("interaction_id")?.asString
        val actionType = jsonObject?.get("type")?.asString
        val deserializerType = jsonObject?.get("deserializer_type")?.asString
        val postbackParams = jsonObject?.get("postback_params")?.asString
        // An absent limit becomes Int.MAX_VALUE, which in practice means no limit.
        val maxTriggerCount = jsonObject?.get("max_trigger_count")?.asInt ?: Int.MAX_VALUE
        val maxTriggerCountScope = jsonObject?.get("max_trigger_count_scope")?.asString

        val payload = deserializeData(
            jsonObject = json?.asJsonObject,
            actionType = actionType,
            deserializerType = deserializerType
        )

        // JSON keys map to differently named slots: postback_params goes to name, interaction_id
        // to description, the trigger count to priority and its scope to label; code is always -1.
        return ActionItem(
            type = actionType,
            data = payload,
            code = -1,
            name = postbackParams,
            description = interactionId,
            priority = maxTriggerCount,
            label = maxTriggerCountScope
        )
    }

    fun deserializeData(jsonObject: JsonObject?, actionType: String?, deserializerType: String?): Any? {
        // Without an action type there is no class to look up and no key to read, so nothing is
        // parsed or recorded.
        if (actionType == null) return null

        // The class is resolved only if AppHelper.analyticsTracker is set and either a "CHAT"
        // registry entry or a crash reporter exists; otherwise the payload is null.
        val type = GsonRegistry.registry["CHAT"]?.let {
            AppHelper.analyticsTracker?.let { ChatActionJsonDeserializer.getActionDataType(actionType) }
        } ?: AppGlobals.crashReporter?.let {
            AppHelper.analyticsTracker?.let { ChatActionJsonDeserializer.getActionDataType(actionType) }
        }

        // The type is recorded even when no payload class was found.
        addToSeen(actionType)

        val dataJson = jsonObject?.run {
            get(actionType) ?: get("data") ?: get("content")
        }

        return type?.let {
            // If the "CHAT" Gson is unavailable, the payload is null even when a class was
            // resolved.
            GsonRegistry.getGson("CHAT")?.fromJson<Any>(dataJson, it)
        }
    }

    /**
     * Returns true only when the item is new and a crash reporter is set; any Throwable is
     * reported and gives false.
     */
    private fun addToSeen(item: String): Boolean{
        return try {
            if (seenTypes.add(item)) {
                AppGlobals.crashReporter
            } else {
                null
            }
        } catch (e: Throwable) {
            AppGlobals.crashReporter?.reportError(e)
            null
        } != null
    }
}
