/*
 * Result codes and request paths for the cloud service: 0 means success, and the 1001xx codes
 * split into one server-side failure and several client-side ones. The paths select the upload, v2
 * upload, catering and voice endpoints.
 */
package com.oplus.aiunit.plugin.common

object HttpConst {
    const val SUCCESS_CODE = 0
    // 以下错误码统一归类到后端服务异常
    const val ERR_SERVER_EXCEPTION = 100101
    // 以下错误码统一归类到客户端侧异常
    const val ERR_CLIENT_EXCEPTION = 100102
    const val ERR_CLIENT_TIMEOUT = 100103
    const val ERR_CLIENT_SOCKET_EXCEPTION = 100104
    const val ERR_CLIENT_INVALID_PARAMETER = 100105


    // 抽取接口路径
    const val EXTRACT_PATH = "/flash_memory/api/v1/upload"
    // 抽取接口路径 v2
    const val EXTRACT_V2_PATH = "/flash_memory/api/v2/upload"
    // 餐饮订单抽取接口路径
    const val EXTRACT_PATH_CATER = "/flash_memory/api/v2/alg"
    // 语音抽取接口路径
    const val EXTRACT_PATH_VOICE = "/flashmemory/voice"
}
