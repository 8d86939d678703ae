/*
 * A Throwable with only a message; as a data class, equal messages compare equal.
 */
package app.snippet2

data class ImpressionTrackingException(override val message: String?) : Throwable(message)
