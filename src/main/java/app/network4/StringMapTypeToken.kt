/*
 * Gson TypeToken capturing Map<String, String>?, which keeps its type arguments at runtime.
 */
package app.network4

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>?>()
