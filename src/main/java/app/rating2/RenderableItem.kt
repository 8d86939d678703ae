/*
 * Marker interface that adds nothing beyond ConfigMarker.
 */
package app.rating2

import app.config.ConfigMarker

interface RenderableItem : ConfigMarker
