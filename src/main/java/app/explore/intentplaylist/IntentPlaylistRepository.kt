/*
 * Holds the ApiService that the view model uses for network calls.
 */
package app.explore.intentplaylist

import auth.ApiService

class IntentPlaylistRepository(
    val apiService: ApiService
)
