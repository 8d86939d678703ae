/*
 * Puts a value only when it is non-null, leaving any existing entry untouched.
 */
package app.analytics3

object ParamUtils {
    fun putIfNotNull(key: String, value: String?, hashMap: HashMap<String?, Any?>) {
        if (value != null) hashMap[key] = value
    }
}
