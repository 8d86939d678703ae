/*
 * Subclassing TypeToken captures HashMap<String, Int> so that Gson can deserialize a string-to-int
 * map.
 */
package app.preferences

import com.google.gson.reflect.TypeToken

class StringIntMapTypeToken : TypeToken<HashMap<String, Int>>()
