/*
 * Carries a SettingsFragment reference so it can be handed to other code.
 */
package app.settings

class FragmentRef(val fragment: SettingsFragment)
