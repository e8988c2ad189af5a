package com.bratevik.outlet;

/**
 * Empty namespace; the service events are the SvcEvent$ classes.
 */
public class SvcEvent {
}
