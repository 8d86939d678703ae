package com.brinevia.openai.api.exception

import io.ktor.client.plugins.ClientRequestException
import apierror.ApiErrorResponse

/**
 * OpenAI failed with an API Exception.
 */
public abstract class OpenAIAPIException(response: ApiErrorResponse, cause: ClientRequestException) :
    OpenAIException(response.error?.message, cause)
