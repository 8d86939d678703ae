/*
 * Mutable holder for page metadata strings such as title, image and site name, each nullable and
 * null by default.
 */
package app.openGraph

data class OpenGraphResult (
    var title : String? = null,
    var description : String? = null,
    var url : String? = null,
    var elsatorUrl : String? = null,
    var image : String? = null,
    var siteName : String? = null,
    var type : String? = null,
)
