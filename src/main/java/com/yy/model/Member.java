package com.yy.model;

/**
 * A member of a sub channel (OnLineMembers). No code in the app reads its contents yet.
 */
public class Member {
}
