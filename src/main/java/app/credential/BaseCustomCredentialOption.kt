package app.credential

import android.os.Bundle
import androidx.credentials.GetCustomCredentialOption

/**
 * Base class for custom credential request options.
 */
abstract class BaseCustomCredentialOption protected constructor() : GetCustomCredentialOption(
    type = "",
    requestData = Bundle(),
    candidateQueryData = Bundle(),
    isSystemProviderRequired = false,
)
