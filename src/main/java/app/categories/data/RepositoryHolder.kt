/*
 * Holds a single InterestRepository instance as a read-only property.
 */
package app.categories.data

import interest.InterestRepository

class RepositoryHolder(
    val repository: InterestRepository,
)
