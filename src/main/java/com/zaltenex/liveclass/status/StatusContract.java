/*
 * An empty class that carries the status contract's name.
 */
package com.zaltenex.liveclass.status;

public class StatusContract {}
