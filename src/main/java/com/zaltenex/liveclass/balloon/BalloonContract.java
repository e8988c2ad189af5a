package com.zaltenex.liveclass.balloon;

/**
 * 气球
 */

public class BalloonContract {
}
