/*
 * Declares integer lower and upper bounds as read-only values.
 */
package app.config

import java.io.Serializable

interface Bounds : Serializable {
    val lower: Int
    val upper: Int
}
