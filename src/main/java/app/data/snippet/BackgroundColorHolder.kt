/*
 * Exposes a mutable, nullable background color that implementers store and update.
 */
package app.data.snippet

import app.alert.data.ColorData

interface BackgroundColorHolder {

    var bgColor: ColorData?
}
