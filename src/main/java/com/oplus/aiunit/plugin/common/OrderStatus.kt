/*
 * Order states with lowercase codes; three reuse Constants values, the other three are literals
 * here.
 */
package com.oplus.aiunit.plugin.common

enum class OrderStatus(val status: String) {
    WAITING(Constants.STATUS_WAITING),
    COMPLETED(Constants.STATUS_COMPLETED),
    UNCOMPLETED(Constants.STATUS_UNCOMPLETED),
    PROCESSING("processing"),
    ORDERED("ordered"),
    CANCELLED("cancelled"),
}
