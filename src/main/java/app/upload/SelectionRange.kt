/*
 * Pairs start and end indices, fixed at construction, with a selected flag that can change.
 */
package app.upload

import java.io.Serializable

class SelectionRange(val startIndex: Int, val endIndex: Int, var selected: Boolean) :
    Serializable
