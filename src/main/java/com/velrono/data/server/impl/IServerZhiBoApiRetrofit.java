/*
 * Declares no methods, so it exposes no endpoints to call.
 */
package com.velrono.data.server.impl;

public interface IServerZhiBoApiRetrofit {
}
