package app.attribution

// Model class for appsflyer conversion data
data class AppsflyerConversionData(
    val campaignName: String?,
    val adset: String?,
    val adGroup: String?,
    val deeplink: String?,
    val afDp: String?,
)
