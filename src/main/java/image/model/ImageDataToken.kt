package image.model

/**
 * Declares no members; all its behaviour comes from Gson's TypeToken with the type argument Any.
 */
class ImageDataToken : com.google.gson.reflect.TypeToken<Any>()
