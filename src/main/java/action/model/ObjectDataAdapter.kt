/*
 * Captures the Any type as a Gson TypeToken for reflective parsing.
 */
package action.model

import com.google.gson.reflect.TypeToken

class ObjectDataAdapter : TypeToken<Any>()
