/*
 * Checks Validatable objects and reports the first failure. A null entry, or one whose isValid is
 * false, makes isAllValid dispatch code -2 with that object's simple class name under "target".
 */
package com.qualerel.urlroute.validation;

import com.qualerel.urlroute.callback.BridgeCallback;
import com.qualerel.urlroute.callback.CallbackDispatcher;

/**
 * 合法性检测
 */
public class Validator {

    /**
     * A null array yields false, while an empty array yields true. Checking stops at the first
     * failure, so at most one report is sent.
     */
    public static boolean isAllValid(Validatable... validatalbes) {
        boolean result = false;
        if (validatalbes != null) {
            for (Validatable va : validatalbes) {
                if (va == null || va.isValid() == false) {
                    CallbackDispatcher.getInstance().dispatch(-2, buildReport(va));
                    return result;
                }
            }
            result = true;
        }
        return result;
    }


    private static BridgeCallback.Params buildReport(Validatable bt) {
        BridgeCallback.Params report = new BridgeCallback.Params();
        String clzname = "null";
        if (bt != null) clzname = bt.getClass().getSimpleName();
        report.put("target", clzname);
        return report;
    }
}
