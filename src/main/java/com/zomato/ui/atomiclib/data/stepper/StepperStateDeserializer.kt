/*
 * Turns a JSON object into a StepperState by mapping its "type" string to a subclass. The shared
 * Gson instance then fills that subclass, either from a nested object stored under the type's own
 * key or from the whole object.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.resources.AppGlobals
import java.lang.reflect.Type

class StepperStateDeserializer : JsonDeserializer<StepperState?> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): StepperState? {
        return json?.asJsonObject?.let {
            var clazz: Class<out StepperState?>? = null
            // "disabled" and "disabled_with_count" both map to DisabledState. Any other value, or
            // a missing "type", gives null.
            it.get("type")?.asString?.let { type ->
                clazz = when {
                    "enabled" == type -> StepperState.EnabledState::class.java
                    "disabled".equals(type) || "disabled_with_count".equals(type) -> StepperState.DisabledState::class.java
                    else -> null
                }

                if (clazz == null) {
                    // Leaves the inner let with null, and that value becomes the method's result.
                    return@let null
                }

                // the state's payload sits under its own type key, or inline in the object
                val data = it.get(type)
                if (data != null) {
                    // Example: {"type":"disabled","disabled":{"title":...}} parses only the inner
                    // object. Without a "disabled" key, the outer object itself is parsed. If
                    // AppGlobals.gson is null, the result is null.
                    AppGlobals.gson?.fromJson(data.asJsonObject, clazz)
                } else {
                    AppGlobals.gson?.fromJson(it, clazz)
                }
            }
        }
    }
}
