/*
 * Lets a type supply optional start and end float values.
 */
package app.data.callback

interface FloatProvider{
    fun getStartValue(): Float?
    fun getEndValue(): Float?
}
