package com.zaltenex.liveclass.platform;

/**
 * Describe: Student相关接口
 */
public interface StudentContract {
}
