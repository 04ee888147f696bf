/*
 * Maps the Chinese status, category and temperature labels the cloud returns onto the local enums,
 * each by exact string match with a fallback for unrecognised text.
 */
package com.oplus.aiunit.plugin.common

/**
 * 云侧订单状态标识转换为 OrderStatus.{obj}
 */
fun getOrderStatusFromCloud(cloudStatus: String): OrderStatus {
    // Both pickup labels map to WAITING; any other unlisted label ends as UNCOMPLETED.
    return when (cloudStatus) {
        "已下单" -> OrderStatus.ORDERED
        "待取餐" -> OrderStatus.WAITING
        "请取餐" -> OrderStatus.WAITING
        "已完成" -> OrderStatus.COMPLETED
        "已取消" -> OrderStatus.CANCELLED
        "制作中" -> OrderStatus.PROCESSING
        else -> OrderStatus.UNCOMPLETED
    }
}

/**
 * 云侧饮品类型标识转换为 DrinkType.{obj}
 */
fun getDrinkTypeFromCloud(cloudType: String): DrinkType {
    // Unknown types fall back to FASTFOOD, the same result as an explicit 快餐.
    return when (cloudType) {
        "咖啡" -> DrinkType.COFFEE
        "茶饮" -> DrinkType.TEA
        "快餐" -> DrinkType.FASTFOOD
        else -> DrinkType.FASTFOOD
    }
}

/**
 * 云侧饮品温度描述转换为 DrinkHot.{obj}
 */
fun getDrinkHotFromCloud(cloudHot: String): DrinkHot {
    // Unlisted labels give UNKNOWN rather than a guessed temperature.
    return when (cloudHot) {
        "冷" -> DrinkHot.COLD
        "热" -> DrinkHot.HOT
        "常温" -> DrinkHot.NORMAL
        else -> DrinkHot.UNKNOWN
    }
}
