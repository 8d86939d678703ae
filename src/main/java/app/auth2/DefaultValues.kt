/*
 * Holds one shared, reassignable string that starts out empty.
 */
package app.auth2

object DefaultValues {
    var emptyString: String = ""
}
