package app.log

import app.resources.ResourceListener

/**
 * Marker interface. It adds nothing beyond ResourceListener's members.
 */
interface LoggerListener : ResourceListener
