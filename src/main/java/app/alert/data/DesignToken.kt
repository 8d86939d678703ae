package app.alert.data

/** A design-system token that ThemeColors resolves to a colour; token is its key in the data. */
interface DesignToken {
    val token: String
}
