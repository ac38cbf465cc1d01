/*
 * Response type for OrderDetailModel.cancelUnpaidOrder, with a single string result.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class CancelUnpaidOrderResBody extends BaseObj {
    public String cancelResult;
}
