package com.brinevia.openai.api.exception

import io.ktor.client.plugins.ClientRequestException
import apierror.ApiErrorResponse

/**
 * API request failed with an unknown error.
 */
public class UnknownAPIException(response: ApiErrorResponse, cause: ClientRequestException) :
    OpenAIAPIException(response, cause)
