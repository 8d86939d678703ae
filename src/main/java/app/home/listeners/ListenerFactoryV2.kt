/*
 * Empty view model subclass that declares only the marker interface Callback2.
 */
package app.home.listeners

import app.container.BaseViewModel

class ListenerFactoryV2 : BaseViewModel() {
	interface Callback2
}
