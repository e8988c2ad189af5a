/*
 * Empty annotation kept only in source, so it leaves no trace in compiled classes.
 */
package com.velrono.data.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IServerApi$SaveType {
}
