package com.qualerel.go.module.bombscreen;

import com.b.b.c.a_2;
import com.qualerel.go.module.bombscreen.entity.obj.BombScreenProductItem;

/**
 * Keeps the BombScreenActivity it was built with in a final field.
 */
class ResponseCallbackImpl extends a_2<BombScreenProductItem> {
    final BombScreenActivity activity;

    ResponseCallbackImpl(BombScreenActivity activity) {
        this.activity = activity;
    }

}
