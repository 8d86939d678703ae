package app.snippet.imagetext

/**
 * Marker interface for snippet data models.
 */
interface SnippetMarker
