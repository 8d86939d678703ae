/*
 * Gson TypeToken capturing Map<String, Any>?, so the generic type survives erasure when parsing.
 */
package app.network4

import com.google.gson.reflect.TypeToken

class ObjectMapTypeToken : TypeToken<Map<String, Any>?>()
