package app.shows.usecase

import app.datasource.RemoteDataHolder

/**
 * Holds only the remote data holder and declares no operations.
 */
class FilterUseCase(val repository: RemoteDataHolder)
