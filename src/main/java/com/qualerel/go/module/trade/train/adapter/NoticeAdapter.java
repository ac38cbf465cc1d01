/*
 * Quick adapter that inflates trade_notice_item for each NoticesObj and fills its title and
 * content text views from the item's title and content fields.
 */
package com.qualerel.go.module.trade.train.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualerel.go.R;
import com.qualerel.go.module.trade.train.entity.obj.NoticesObj;

import java.util.ArrayList;

public class NoticeAdapter extends BaseQuickAdapter<NoticesObj, BaseViewHolder> {

    public NoticeAdapter(ArrayList<NoticesObj> data) {
        super(R.layout.trade_notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticesObj item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
    }
}
