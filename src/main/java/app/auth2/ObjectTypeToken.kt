/*
 * Gives Gson a reusable type token for deserializing into an untyped value.
 */
package app.auth2

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
