package com.zaltenex.liveclass.widget;

/**
 * One balloon of {@link BallonView}: its picture type (0 to 7), position and speed in pixels per
 * frame, frames lived and size. The speeds are given upward-positive for vy: a balloon starts
 * where it is put and rises.
 */
public class Ballon {

    /**
     * Picture: 0 to 3 blue, 4 and 5 red, 6 orange, 7 yellow.
     */
    public int type;
    public float x;
    public float y;
    public float vx;
    public float vy;
    /**
     * Frames lived; the sideways sway follows it.
     */
    public int age;
    /**
     * Size: the balloon is drawn radius * 5 dp wide.
     */
    public int radius;

    public Ballon(int type, float x, float y, float vx, float vy, int age, int radius) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.age = age;
        this.radius = radius;
    }
}
