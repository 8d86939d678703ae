package repository

import categories.fetch.CategoryFetcher

/**
 * Holds a single CategoryFetcher as its remote source; categories come from it.
 */
class ContentRepository(
    private val remoteDataSource: CategoryFetcher
) {
    suspend fun getCategories() = remoteDataSource.fetchCategories()
}
