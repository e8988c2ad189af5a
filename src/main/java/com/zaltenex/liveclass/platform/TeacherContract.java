package com.zaltenex.liveclass.platform;

/**
 * Describe: Teacher相关接口
 */
public interface TeacherContract {
}
