/*
 * PingViewModel subclass with no body that implements the empty Callback2 marker.
 */
package app.home.listeners

import app.container.PingViewModel

class ListenerViewModelV2 : PingViewModel(), ListenerFactoryV2.Callback2 {
}
