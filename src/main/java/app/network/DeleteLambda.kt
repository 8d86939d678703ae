/*
 * Issues a delete call for url through the gateway's API service and returns the response as an
 * ApiResult.
 */
package app.network

import app.auth2.ApiResult
import app.auth2.toApiResult

class DeleteLambda(
    private val repo: NetworkClient, private val url: String
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> = repo.apiGateway.apiService().delete(url).toApiResult()
}
