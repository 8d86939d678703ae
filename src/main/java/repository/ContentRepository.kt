package repository

import categories.fetch.CategoryFetcher

/**
 * Holds a single CategoryFetcher as its remote source and declares no members.
 */
class ContentRepository(
    private val remoteDataSource: CategoryFetcher
)
