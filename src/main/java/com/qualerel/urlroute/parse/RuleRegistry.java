/*
 * Process-wide singleton holding the routing rules read from an XML resource. load hands the
 * resource's parser to XmlRuleParser, which appends each parsed rule to the shared list, and
 * getRules returns that same list.
 */
package com.qualerel.urlroute.parse;

import android.content.Context;
import android.content.res.Resources;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.urlroute.parse.entity.BridgeRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 规则注册中心
 */

public class RuleRegistry {
    private List<BridgeRule> rules = new ArrayList<>();

    private RuleRegistry() {
    }

    public static RuleRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void parseRules(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        // Rules are appended rather than replaced, so loading the same resource twice leaves
        // duplicate rules in the list.
        new XmlRuleParser(parser).parseRuleList(rules);
    }

    /**
     * 导入所有的规则
     *
     * @param context 上下文
     * @param resId   规则xml的resourceId
     */
    @SuppressWarnings("all")
    public boolean load(Context context, int resId) {
        // Ids of zero or below return false without parsing. A missing resource or malformed XML
        // is logged and also yields false, but rules parsed before the failure stay in the list.
        if (resId > 0) {
            try {
                Resources resources = context.getResources();
                parseRules(resources.getXml(resId));
                return true;
            } catch (Resources.NotFoundException | IOException | XmlPullParserException e) {
                ExceptionLogger.log(e);
            }
        }

        return false;
    }

    public List<BridgeRule> getRules() {
        return rules;
    }

    private static class InstanceHolder {
        private static final RuleRegistry INSTANCE = new RuleRegistry();
    }
}
