package app.model2

import x8.TypeToken

/**
 * Subclass holding Any as a runtime-readable type argument for parsing.
 */
class ObjectDataTokenD : TypeToken<Any>()
