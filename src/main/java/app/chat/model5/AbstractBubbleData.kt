/*
 * Declares an empty abstract base type that is Java-serializable.
 */
package app.chat.model5

import java.io.Serializable

abstract class AbstractBubbleData : Serializable {

}
