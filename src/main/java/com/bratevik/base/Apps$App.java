/*
 * Common interface for app objects, each reporting its type.
 */
package com.bratevik.base;

public interface Apps$App {
	public Apps$AppType type();
}
