/*
 * Declares a bodiless repository type whose members all come from BaseViewModel.
 */
package galleza

import app.container.BaseViewModel

class GalleZaRepository : BaseViewModel()
