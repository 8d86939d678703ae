package app.model2

import com.google.gson.reflect.TypeToken

/**
 * A Gson TypeToken that fixes Any as the target type for generic JSON parsing.
 */
class ObjectDataTokenE : TypeToken<Any>()
