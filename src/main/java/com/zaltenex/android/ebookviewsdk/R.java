package com.zaltenex.android.ebookviewsdk;

public final class R {

}
