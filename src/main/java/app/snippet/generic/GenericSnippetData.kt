package app.snippet.generic

import app.config.ConfigMarker

/**
 * Data of a generic snippet: SnippetBinder.collectSingleSnippet passes such content on to the
 * displayed list unchanged, so the type carries no fields of its own.
 */
class GenericSnippetData : ConfigMarker
