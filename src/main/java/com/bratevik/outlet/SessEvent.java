package com.bratevik.outlet;

/**
 * Empty type; the session event classes here all carry its name as a prefix.
 */
public class SessEvent {}
