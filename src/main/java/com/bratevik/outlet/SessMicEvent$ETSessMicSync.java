/*
 * Sync event that inherits all of its parsing and does no list refresh.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicSync extends SessMicEvent$ETSessMic {
}
