package com.bratevik.outlet;

/**
 * Empty holder; the event classes in this package carry its name as a prefix.
 */
public class LoginEvent {
}
