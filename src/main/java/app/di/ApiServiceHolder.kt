/*
 * Holds one ApiService instance, exposed read-only through apiService.
 */
package app.di

import auth.ApiService

class ApiServiceHolder(
    val apiService: ApiService
)
