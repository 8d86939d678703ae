package app.model2

import x8.TypeToken

/**
 * Keeps the Any type argument available after erasure for deserialisation.
 */
class ObjectDataTokenC : TypeToken<Any>()
