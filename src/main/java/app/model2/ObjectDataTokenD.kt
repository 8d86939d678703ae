package app.model2

import com.google.gson.reflect.TypeToken

/**
 * A Gson TypeToken for Any, used to read JSON without a specific model class.
 */
class ObjectDataTokenD : TypeToken<Any>()
