/*
 * Returns a single integer in data, with the inherited status field.
 */
package com.velrono.data.server.response;

public class SaveTaskRes extends BaseRes {

    public int data;
}
