/*
 * Holds the given ApiRepository as a public remote data source.
 */
package data.repository

import app.repository.ApiRepository

class DataRepository(val remoteDataSource: ApiRepository)
