package app.data.snippet

interface CornerRadiusConsumer {

    /**
     * Per-corner radii, mutable so they can be assigned after construction.
     */
    var snippetCornerRadiusData: SnippetCornerRadiusData?
}
