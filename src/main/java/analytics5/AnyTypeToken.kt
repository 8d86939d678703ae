/*
 * Captures Any as a Gson TypeToken so its type can be recovered.
 */
package analytics5

import com.google.gson.reflect.TypeToken

class AnyTypeToken : TypeToken<Any>()
