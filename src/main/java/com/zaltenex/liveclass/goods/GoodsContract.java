/*
 * Declares no members; the presenter and view contracts are separate interfaces.
 */
package com.zaltenex.liveclass.goods;

public class GoodsContract {
}
