package app.repository

import auth.ApiService

/**
 * Holds the ApiService it is given and declares no members.
 */
class ApiRepository(private val apiService: ApiService) {
}
