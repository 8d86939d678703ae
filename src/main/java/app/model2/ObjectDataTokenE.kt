package app.model2

import x8.TypeToken

/**
 * Pins Any as the type argument so reflection can retrieve it.
 */
class ObjectDataTokenE : TypeToken<Any>()
