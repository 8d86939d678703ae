/*
 * Declares an empty ViewModel with no state or methods.
 */
package app.mylibrary.viewmodel

import androidx.lifecycle.ViewModel

class LibraryViewModel : ViewModel()
