/*
 * Puts params as a form to url through the gateway's API service, then converts the response into
 * an ApiResult.
 */
package app.network

import app.auth2.ApiResult
import app.auth2.toApiResult

class FormPutLambda(
    private val repo: NetworkClient, private val url: String, private val params: Map<String, String>
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> = repo.apiGateway.apiService().putForm(url, params).toApiResult()
}
