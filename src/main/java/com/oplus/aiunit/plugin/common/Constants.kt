/*
 * Holds shared string constants for reading takeaway order screens: brand names, extra keys,
 * status and temperature codes, separators and keyword lists for matching recognised text.
 * DrinkHot and OrderStatus take their codes from some of these values, so changing a value also
 * changes the code those enums carry.
 */
package com.oplus.aiunit.plugin.common

object Constants {
    // 平台名
    const val APP_NAME_LUCKIN = "luckin"
    const val APP_NAME_STARBUCKS = "starbucks"
    const val APP_NAME_HEYTEA = "heytea"
    const val APP_NAME_MANNER = "manner"
    const val APP_NAME_ICECREAMTEA = "icecreamtea"
    /**
     * HH gives a 24-hour clock, so hours run 0..23, and seconds are included.
     */
    const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    // appPath
    const val APP_ACTIVITY_ICECREAMTEA = "com.mxbc.mxsa.modules.main.MainActivity"
    const val APP_PATH_ICECREAMTEA = "pages/order/index"
    // 取餐码处理方式
    const val CODE_PROCESS_TYPE_MODEL = "0"
    const val CODE_PROCESS_TYPE_RULE_NORMAL = "1"
    const val CODE_PROCESS_TYPE_RULE_SPECIAL = "2"
    const val CODE_PROCESS_TYPE_RULE_ICECREAM = "3"
    // 饮品温度
    const val DRINK_TEMPERATURE_COLD = "cold"
    const val DRINK_TEMPERATURE_HOT = "hot"
    const val DRINK_TEMPERATURE_MIXED = "mixed"
    const val DRINK_TEMPERATURE_NORMAL = "normal"
    const val DRINK_TEMPERATURE_UNKNOWN = "unknown"
    // extra key
    const val EXTRA_KEY_APP_NAME = "appName"
    const val EXTRA_KEY_APP_PATH = "appPath"
    const val EXTRA_KEY_BRAND = "brand"
    const val EXTRA_KEY_CONTENT = "contentList"
    const val EXTRA_KEY_DRINK_PRODUCT_NAME = "productName"
    const val EXTRA_KEY_DRINK_TEMPERATURE = "drinkTemperature"
    const val EXTRA_KEY_DRINK_TYPE = "drinkType"
    const val EXTRA_KEY_INGREDIENT_LIST = "ingredientList"
    const val EXTRA_KEY_MERCHANT_NAME = "merchantName"
    const val EXTRA_KEY_METHOD = "processMethod"
    const val EXTRA_KEY_ORDER_CODE_LIST = "orderCodeList"
    const val EXTRA_KEY_ORDER_PAGE_FLAG = "orderPageFlag"
    const val EXTRA_KEY_ORDER_STATUS = "orderStatus"
    const val EXTRA_KEY_ORDER_TIME = "orderTime"
    const val EXTRA_KEY_PROCESS_TYPE = "processType"
    const val EXTRA_KEY_WAIT_TIME = "waitTime"
    // 订单状态
    const val STATUS_COMPLETED = "completed"
    const val STATUS_COMPLETED_CN = "已完成"
    const val STATUS_PROCESS_TYPE_RULE_NORMAL = "1"
    const val STATUS_PROCESS_TYPE_RULE_SPECIAL1 = "2"
    const val STATUS_PROCESS_TYPE_RULE_SPECIAL2 = "3"
    const val STATUS_UNCOMPLETED = "uncompleted"
    const val STATUS_WAITING = "waiting"
    // 分隔符
    const val KEYWORD_SEPARATOR_CN = "："
    const val KEYWORD_SEPARATOR_EN = ":"
    const val KEYWORD_SEPARATOR_SLASH = "/"
    const val KEYWORD_SEPARATOR_BACKSLASH = "\\"
    const val KEYWORD_PROCESS_TEXT_FLAG = "取餐码"
    const val KEYWORD_FINISHED_TEXT_FLAG = "订单已完成"
    const val KEYWORD_TIME_SCHEDULE = "预计取单时间"
    /**
     * The MANNER_ limit is twice the default, 6 lines instead of 3.
     */
    const val MAX_NEIGHBOR_LINES = 3
    const val MANNER_MAX_NEIGHBOR_LINES = 6
    // 星巴克专用关键词
    val STARBUCKS_KEYWORD_LIST = listOf("取单口令", "取单口令：", "取单口令:")
    val STARBUCKS_KEYWORD_SHOW = listOf("晒口令")
    val blacklistKeyword = listOf("APP", "800", "400")
    // 特殊关键词
    val SPECIAL_KEYWORD_LIST = listOf("$", "￥", "¥")
    // 关键字速查
    val KEYWORD_CODE_TEXT_LIST = listOf(
        "取餐号", "取餐码", "取餐号码",
        "取单号", "订单号", "门店已接单",
        "取茶号", "取茶码",
        "制作中", "制茶中", "准备中",
        "制备中",
        "未取餐", "请取餐",
        "可取茶", "可取单", "可取餐",
        "已完成", "餐厅准备中",
        "取单码", "已下单",
        "最近订单", "最近取餐码", "待取餐",
        "待取茶", "确认取茶", "确认取餐",
        "确认取单",
    )
    /**
     * Ends with 晒口令, the same word that forms STARBUCKS_KEYWORD_SHOW.
     */
    val KEYWORD_IN_LINE_LIST = listOf(
        "取餐号", "取餐码", "取餐号码",
        "取单号", "取单码", "取单号码",
        "订单号", "订单码", "订单号码",
        "取茶号", "取茶码", "取茶号码",
        "待取餐",
        "制作中",
        "已下单",
        "晒口令"
    )
    /**
     * Refund and cancellation phrases sit alongside completion ones in this one list.
     */
    val KEYWORD_FINISHED_TEXT_LIST = listOf(
        "取餐成功", "订单已完成", "评价一下",
        "立即评价", "欢迎再次光临", "谢谢您的光临",
        "用餐评价", "有任何问题", "您已扫码取餐",
        "已退单", "退单已完成", "订单已退款", "退款成功"
    )
    val KEYWORD_PROCESS_TEXT_LIST = listOf(
        "已下单", "准备中", "备餐中", "配餐中",
        "制作中", "未取餐", "待取餐", "请取餐",
        "可取茶", "等待取餐", "待备餐", "制作完成", "制作完",
        "待取茶", "餐厅准备中", "精心制作中", "已付款"
    )
    /**
     * Each entry contains 冰, 热 or 温, the characters that the temperature lists below are built
     * from.
     */
    val drinkListBlackKeyword = listOf(
        "热量", "热度", "蜜雪冰城", "温度", "温馨",
        "冷热", "温热", "保温", "保温袋", "温饮",
        "热饮", "加热", "加温", "热水", "温水",
        "热带", "热情", "热辣"
    )
    /**
     * Every entry contains 冰, including 去冰 and 不加冰.
     */
    val KEYWORD_COLD_TEXT_LIST = listOf(
        "冰", "少冰", "少少冰", "正常冰",
        "标准冰", "加冰", "冰沙", "沙冰",
        "去冰", "不加冰"
    )
    val KEYWORD_HOT_TEXT_LIST = listOf(
        "热"
    )
    /**
     * 温 on its own is also a substring of 常温 and of several words in drinkListBlackKeyword.
     */
    val KEYWORD_NORMAL_TEXT_LIST = listOf(
        "常温", "温"
    )
    // 饮品名称-01-茶饮
    val KEYWORD_TEA_TEXT_LIST = listOf(
        "芒果", "杨枝甘露", "草莓", "红豆", "青提",
        "抹茶", "百香果", "柠檬", "奶茶", "蜜桃",
        "葡萄", "乌龙", "鲜橙",
        "胡萝卜", "西瓜",
        "杨梅", "莓莓", "蔓越莓",
        "猕猴桃", "牛油果", "青柠", "青芒",
        "甘蓝", "薄荷", "百香", "凤梨", "菠萝", "桃桃", "鲜桃",
        "芭乐", "蓝莓", "黑加仑", "紫薯", "火龙果",
        "红袍", "芒芒", "羽衣", "玉菇", "青苹果",
        "黄瓜"
    )
    // 饮品名称-02-咖啡
    val KEYWORD_COFFEE_TEXT_LIST = listOf(
        "拿铁", "美式", "生椰", "卡布奇诺",
        "摩卡", "馥芮白", "焦糖", "星冰乐"
    )
    /**
     * 订单号码 comes before 订单号, so the longer label is listed first.
     */
    val KEYWORD_ORDER_INFO = listOf(
        "订单信息", "订单编号", "订单号码", "订单号", "自提订单"
    )
}
