package app.text.markup

/**
 * One markup pass of SpanFormatter.buildSpanned: strips its tags from t and styles their text.
 * Returns null when the pass leaves t as it is.
 */
interface AudioAttributes2<T> {
    fun apply(t: T): T?
}
