/*
 * Holds one SourceRepository reference, exposed read-only through the repository property.
 */
package app.holder

import app.feed.SourceRepository

class RepositoryHolder(val repository: SourceRepository)
