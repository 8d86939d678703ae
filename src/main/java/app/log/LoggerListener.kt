/*
 * Marker interface that adds no members beyond those inherited from SnippetTypeProvider.
 */
package app.log

import app.typeresolver.SnippetTypeProvider

interface LoggerListener : SnippetTypeProvider
