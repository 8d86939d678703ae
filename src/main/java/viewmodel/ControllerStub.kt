/*
 * Adds nothing to BaseViewModel; it exists only as an instantiable subclass.
 */
package viewmodel

import app.container.BaseViewModel

class ControllerStub : BaseViewModel()
