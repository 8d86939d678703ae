package app.base

import app.theme4.ThemeNamed

/**
 * Bus event (ClassNameKey) asking open screens to take on a forced appearance; ThemedActivity
 * restyles and recreates when it matches the current default options.
 */
class SetForcedDefaultOptions(val appearance: ThemeNamed?)
