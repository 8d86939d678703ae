package com.brinevia.openai.api.exception

import io.ktor.client.plugins.ClientRequestException
import apierror.ApiErrorResponse

/**
 * Rate limit error.
 */
public class RateLimitException(response: ApiErrorResponse, cause: ClientRequestException) :
    OpenAIAPIException(response, cause)
