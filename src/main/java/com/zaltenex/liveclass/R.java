package com.zaltenex.liveclass;

public final class R {
}
