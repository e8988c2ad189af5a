/*
 * Returns a plain string in data, alongside the inherited status field.
 */
package com.velrono.data.server.response;

public class SaveVideoLogRes extends BaseRes {

    public String data;

}
