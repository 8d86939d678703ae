package app.model2

import com.google.gson.reflect.TypeToken

/**
 * A Gson TypeToken that captures Any as the type to parse JSON into.
 */
class ObjectDataTokenC : TypeToken<Any>()
