/*
 * Gson TypeToken subclass capturing the type Any, with no members of its own.
 */
package app.gradient

class GradientConfigAdapter : com.google.gson.reflect.TypeToken<Any>()
