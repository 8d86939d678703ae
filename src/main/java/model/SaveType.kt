/*
 * Two save kinds, SAVED then LIKED, in ordinal order.
 */
package model

enum class SaveType {
    SAVED,
    LIKED
}
