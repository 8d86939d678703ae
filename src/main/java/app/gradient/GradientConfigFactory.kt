package app.gradient

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
class GradientConfigFactory : x8.a_2<Any>()
