/*
 * Turns handler message tags into GoodsView animations: each tag pair selects one animation, the
 * second tag of the pair running it reversed; other tags are ignored.
 */
package com.zaltenex.liveclass.goods;

import com.zaltenex.liveclass.common.WeakEventHandler;

class GoodsView$MyEventHandler extends WeakEventHandler<GoodsView> {

    @Override
    public void onMessage(GoodsView target, int tag) {
        switch (tag) {
            case 100:
            case 101:
                boolean reversed = tag == 101;
                target.beginTranslationAnimation(reversed);
                break;
            case 103:
            case 104:
                reversed = tag == 104;
                target.beginScaleAnimation(reversed);
                break;
            case 105:
            case 106:
                reversed = tag == 106;
                target.beginTransformAnimation(reversed);
                break;
        }
    }
}
