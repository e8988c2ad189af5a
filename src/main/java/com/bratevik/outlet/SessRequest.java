package com.bratevik.outlet;

/**
 * @brief  会话服务相关请求包定义
*/
public class SessRequest {
}
