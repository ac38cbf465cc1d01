/*
 * Base for fragments that accept a result object through handleResult.
 */
package com.qualerel.go.module.trade.ui.fragment;

import com.qualerel.go.component.fragment.BaseFragment;

public abstract class FragmentResultCallback extends BaseFragment {
    public abstract void handleResult(Object result);
}
