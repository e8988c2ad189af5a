/*
 * Declares no members; the mic event classes share only its name prefix.
 */
package com.bratevik.outlet;

public class SessMicEvent {
}
