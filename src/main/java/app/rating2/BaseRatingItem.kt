/*
 * Abstract base that joins four interfaces for rating items and adds no state or behaviour of its
 * own.
 */
package app.rating2

import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.recyclerview.spacing.DeprecatedSpanConfigProvider

abstract class BaseRatingItem : BackgroundColorHolder, DeprecatedSpanConfigProvider, ConfigMarker, IdentifiableData
