/*
 * A BaseViewModel subclass that declares nothing of its own.
 */
package app.phoneauth

import app.container.BaseViewModel

class LanguageRowPlaceholder: BaseViewModel()
