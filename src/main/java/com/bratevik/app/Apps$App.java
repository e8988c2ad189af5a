/*
 * Common interface for app objects, each reporting its type.
 */
package com.bratevik.app;

public interface Apps$App {
	public Apps$AppType type();
}
