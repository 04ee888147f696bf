/*
 * Drink categories with their codes; FASTFOOD carries catering, not fastfood.
 */
package com.oplus.aiunit.plugin.common

enum class DrinkType(val status: String) {
    COFFEE("coffee"),
    TEA("tea"),
    FASTFOOD("catering"),
}
