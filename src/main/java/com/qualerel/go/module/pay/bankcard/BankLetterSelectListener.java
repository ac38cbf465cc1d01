/*
 * Scrolls the supported-bank list to a picked letter. The letter's index in the activity's
 * sections goes through the adapter's section indexer to get a list position, which setSelection
 * jumps to. It reads sections and adapter from the activity, so showGroups must have run before a
 * letter is picked.
 */
package com.qualerel.go.module.pay.bankcard;

import com.qualerel.go.module.pay.util.BladeView;

class BankLetterSelectListener implements BladeView.OnLetterSelectListener {
    final
    PaymentBankCardSupportListActivity activity;

    BankLetterSelectListener(PaymentBankCardSupportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        // When the letter is not in sections, indexOf returns -1, and that value reaches
        // getPositionForSection unchanged.
        int sectionIndex = activity.sections.indexOf(letter);
        int position = activity.adapter.getPositionForSection(sectionIndex);
        activity.listView.setSelection(position);
    }
}
