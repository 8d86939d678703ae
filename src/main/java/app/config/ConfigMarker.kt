/*
 * Member-less marker interface; implementing it only adds Serializable.
 */
package app.config

import java.io.Serializable

interface ConfigMarker : Serializable {

}
