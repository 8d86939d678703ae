/*
 * Captures ArrayList<String> as a Gson TypeToken for deserializing a JSON array of strings.
 */
package app.preferences

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
