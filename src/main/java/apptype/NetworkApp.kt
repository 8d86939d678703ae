package apptype

/**
 * The app whose network stack a Gson or client is built for (NetworkJson.buildGson); this app
 * has the one.
 */
enum class NetworkApp {
    APP
}
