package com.brinevia.openai.api.exception

import io.ktor.client.plugins.ClientRequestException
import apierror.ApiErrorResponse

/**
 * Permission denied error.
 */
public class PermissionException(response: ApiErrorResponse, cause: ClientRequestException) :
    OpenAIAPIException(response, cause)
