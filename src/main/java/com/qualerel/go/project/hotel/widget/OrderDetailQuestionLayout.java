/*
 * Builds one row per QuestionItem showing its questionContent; tapping the text hands the item to
 * the click listener held by the base class, if one is set.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;

/**
 * 问题
 */
public class OrderDetailQuestionLayout extends AbstractCommonEqualLayout<OrderDetailInfoResBody.QuestionItem> {


    public OrderDetailQuestionLayout(Context context) {
        // Delegates to the two-argument constructor, so both paths run the same setup.
        this(context, null);
    }

    public OrderDetailQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stores the context in the inherited field that the item views use.
        this.context = context;
    }

    @Override
    View createItemView(final OrderDetailInfoResBody.QuestionItem item, int i, int j) {

        View viewLayout = inflater.inflate(R.layout.question_item_layout, null);

        TextView tvDesc = (TextView) viewLayout.findViewById(R.id.tv_question_desc);

        tvDesc.setText(item.questionContent);

        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no listener set, a tap does nothing beyond the trace calls.
                if (null != listener) {
                    listener.onItemClick(item);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return viewLayout;
    }
}
