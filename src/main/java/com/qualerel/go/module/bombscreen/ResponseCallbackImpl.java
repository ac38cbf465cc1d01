/*
 * TypeToken subclass capturing BombScreenProductItem as a generic type, also holding a
 * BombScreenActivity reference.
 */
package com.qualerel.go.module.bombscreen;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.module.bombscreen.entity.obj.BombScreenProductItem;

class ResponseCallbackImpl extends TypeToken<BombScreenProductItem> {
    final BombScreenActivity activity;

    ResponseCallbackImpl(BombScreenActivity activity) {
        this.activity = activity;
    }

}
