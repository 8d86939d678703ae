/*
 * Adds no members; everything comes from BaseViewModel.
 */
package app.mylibrary.viewmodel

import app.container.BaseViewModel

class LibraryStateBase : BaseViewModel()
