/*
 * Holds a brand and its product names, which Gson reads from the product_names key, plus a
 * readable toString.
 */
package com.oplus.aiunit.plugin.business

import com.google.gson.annotations.SerializedName

data class ProductName(
    val brand: String,
    @SerializedName("product_names")
    val productNames: List<String>,
) {
    override fun toString(): String {
        return "ProductName{brand: $brand, productNames:$productNames}"
    }
}
