package app.profile.domain

import repository.ContentRepository

/**
 * Holds one ContentRepository for profile code and hands its calls on.
 */
class ProfileRepositoryHolder(
    val repository: ContentRepository
) {
    suspend fun getCategories() = repository.getCategories()
}
