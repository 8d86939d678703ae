package app.model2

import com.google.gson.reflect.TypeToken

/**
 * A Gson TypeToken that fixes the target type as Any, so JSON parses into generic values.
 */
class ObjectDataTokenB : TypeToken<Any>()
