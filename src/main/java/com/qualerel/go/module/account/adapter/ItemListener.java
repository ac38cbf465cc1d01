package com.qualerel.go.module.account.adapter;

import com.qualerel.go.module.account.model.AccountItem;

/**
 * Receives the AccountItem clicked in DialAdapter when its action type is 2.
 */
public interface ItemListener {
    void onItemClick(AccountItem item);
}
