/*
 * An empty interface that declares no endpoints or other members.
 */
package com.velrono.data.server.impl;

public interface IServerApiZaltenex {
}
