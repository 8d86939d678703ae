/*
 * Declares a BaseViewModel subclass with no members of its own.
 */
package app.profile2

import app.container.BaseViewModel

class ApiRepositoryImpl : BaseViewModel()
