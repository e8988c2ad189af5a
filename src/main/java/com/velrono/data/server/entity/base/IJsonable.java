/*
 * Declares one method that returns an implementing object's contents as a JSON string.
 */
package com.velrono.data.server.entity.base;

public interface IJsonable {
    String writeJson();
}
