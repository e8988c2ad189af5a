package com.zaltenex.liveclass.notice;

/**
 * Describe: Notice相关接口
 */
public class NoticeContract {
}
