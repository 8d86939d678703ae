/*
 * Wraps an ApiServiceHolder so callers reach it through one public property.
 */
package app.datasource

import app.di.ApiServiceHolder

class RemoteDataHolder(
  val remoteDataSource: ApiServiceHolder
)
