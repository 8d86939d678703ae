package app.profile.domain

import repository.ContentRepository

/**
 * Holds one ContentRepository for profile code and adds no behaviour.
 */
class ProfileRepositoryHolder(
    val repository: ContentRepository
)
