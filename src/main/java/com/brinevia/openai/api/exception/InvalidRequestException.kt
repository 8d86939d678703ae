package com.brinevia.openai.api.exception

import io.ktor.client.plugins.ClientRequestException
import apierror.ApiErrorResponse

/**
 * Invalid request error.
 */
public class InvalidRequestException(response: ApiErrorResponse, cause: ClientRequestException) :
    OpenAIAPIException(response, cause)
