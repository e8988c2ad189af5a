/*
 * Declares one check that reports whether an implementing object's data is valid.
 */
package com.velrono.data.server.entity.base;

/**
 * 数据合法性校验
 */
public interface ICheckable {

    boolean isValid();
}
