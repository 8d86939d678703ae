package app.base

/**
 * Bus event (ClassNameKey) asking the screen whose localClassName is className to recreate itself.
 */
class RecreateScreen(val className: String)
