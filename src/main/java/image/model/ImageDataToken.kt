package image.model

/**
 * Declares no members; all its behaviour comes from x8.a_2 with the type argument Any.
 */
class ImageDataToken : x8.a_2<Any>()
