/*
 * Wraps one SignupRepository so profile data code can hold it.
 */
package app.profile.data

import signup.SignupRepository

class SeriesRepositoryHolder(
    val repository: SignupRepository
)
