package app.model2

import x8.TypeToken

/**
 * Subclass pins the type argument Any so it can be read at runtime.
 */
class ObjectDataTokenB : TypeToken<Any>()
