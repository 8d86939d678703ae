package app.openGraph

/**
 * Every field is nullable; a missing tag stays null.
 */
data class OpenGraphResult (
    var title : String?,
    var description : String?,
    var url : String?,
    var elsatorUrl : String?,
    var image : String?,
    var siteName : String?,
    var type : String?,
)
