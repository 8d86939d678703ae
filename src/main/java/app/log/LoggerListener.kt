package app.log

import app.typeresolver.SnippetTypeProvider as ResourceListener

/**
 * Marker interface. It adds nothing beyond ResourceListener's members.
 */
interface LoggerListener : ResourceListener
