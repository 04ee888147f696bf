/*
 * Temperature categories for a drink, each carrying its lowercase code from Constants.
 */
package com.oplus.aiunit.plugin.common

enum class DrinkHot(val status: String) {
    COLD(Constants.DRINK_TEMPERATURE_COLD),
    HOT(Constants.DRINK_TEMPERATURE_HOT),
    NORMAL(Constants.DRINK_TEMPERATURE_NORMAL),
    UNKNOWN(Constants.DRINK_TEMPERATURE_UNKNOWN)
}
