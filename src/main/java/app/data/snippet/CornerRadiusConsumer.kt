package app.data.snippet

interface CornerRadiusConsumer {

    /**
     * Sets the per-corner radii (the form SnippetBinder calls and most implementers write).
     */
    fun setCornerRadiusData(data: SnippetCornerRadiusData?)
}
