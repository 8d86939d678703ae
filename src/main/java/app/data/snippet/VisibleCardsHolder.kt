/*
 * Deprecated marker interface that only inherits the nullable cornerRadius from
 * CornerRadiusProvider.
 */
package app.data.snippet

@Deprecated(
    message = "Use VisibleCardsInterface"
)
interface VisibleCardsHolder: CornerRadiusProvider
