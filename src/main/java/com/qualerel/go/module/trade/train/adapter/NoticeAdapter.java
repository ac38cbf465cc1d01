package com.qualerel.go.module.trade.train.adapter;

import com.a.a.a.a.c_2;
import com.qualerel.go.R;
import com.qualerel.go.module.trade.train.entity.obj.NoticesObj;

import java.util.ArrayList;

public class NoticeAdapter extends com.a.a.a.a.b_2<NoticesObj, c_2> {

    /**
     * Every row uses trade_notice_item and shows the title and content of one NoticesObj.
     */
    public NoticeAdapter(ArrayList<NoticesObj> data) {
        super(R.layout.trade_notice_item, data);
    }

    @Override
    protected void a(com.a.a.a.a.c_2 helper, NoticesObj item) {
        helper.a(R.id.tv_title, item.title);
        helper.a(R.id.tv_content, item.content);
    }
}
