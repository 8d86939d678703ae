package com.brinevia.openai.api.exception

import io.ktor.client.plugins.ClientRequestException
import apierror.ApiErrorResponse

/**
 * Authentication error.
 */
public class AuthenticationException(response: ApiErrorResponse, cause: ClientRequestException) :
    OpenAIAPIException(response, cause)
