/*
 * Walks an XmlPullParser through a document nested as rules, rule, event, interceptor, building
 * entity objects from element attributes. Each parse method is entered on the parser's current
 * event and returns null unless that event is its own start tag. Otherwise rule and event consume
 * events up to their matching end tag, so the caller's next advance moves past the element. Other
 * elements and text are skipped one event at a time.
 */
package com.qualerel.urlroute.parse;

import android.text.TextUtils;

import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.parse.entity.BridgeInterceptor;
import com.qualerel.urlroute.parse.entity.BridgeRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml定义规则解析
 */
public class XmlRuleParser {
	private XmlPullParser parser;

	XmlRuleParser(XmlPullParser parser) {
		this.parser = parser;
	}

	/**
	 * Returns the value of the first attribute with exactly this name, or null when it is absent.
	 */
	private String findAttribute(String attributeName) {
		String value = null;
		for (int i = 0, l = parser.getAttributeCount(); i < l; i++) {
			if (TextUtils.equals(attributeName, parser.getAttributeName(i))) {
				value = parser.getAttributeValue(i);
				break;
			}
		}
		return value;
	}

	private boolean isAtTag(String tag, int type) throws XmlPullParserException {
		return parser.getEventType() == type
				&& TextUtils.equals(tag, parser.getName());
	}

	private void advance() throws IOException, XmlPullParserException {
		parser.next();
	}

	/**
	 * 解析一条规则信息
	 *
	 * @return 规则
	 */
	BridgeRule parseRule() throws XmlPullParserException, IOException {
		BridgeRule rule = null;
		// 解析rule元素
		if (isAtTag("rule", XmlPullParser.START_TAG)) {
			rule = new BridgeRule();
			rule.setProject(findAttribute("project"));
			rule.setPackageName(findAttribute("base-package"));
			List<BridgeEvent> events = new ArrayList<>();
			advance();
			while (!isAtTag("rule", XmlPullParser.END_TAG)) {
				BridgeEvent event = parseEvent();
				if (event != null) {
					String target = event.getActionTarget();
					// Targets starting with a dot are relative to the rule's base-package.
					// Example: base-package "com.app" and actionTarget ".ui.Main" give
					// "com.app.ui.Main".
					if (!TextUtils.isEmpty(target) && target.startsWith(".")) {
						target = rule.getPackageName() + target;
						event.setActionTarget(target);
					}
					events.add(event);
				}
				advance();
			}
			rule.setEventList(events);
		}
		return rule;
	}

	/**
	 * 解析所有规则信息
	 *
	 * @param rules 规则存放仓库
	 */
	public void parseRuleList(List<BridgeRule> rules) throws XmlPullParserException,
			IOException {
		// With a null parser the list is left untouched.
		if (parser != null) {
			// Scans the whole document and appends the rules from every rules element in document
			// order; rule elements outside a rules element are ignored.
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (isAtTag("rules", XmlPullParser.START_TAG)) {
					advance();
					while (!isAtTag("rules", XmlPullParser.END_TAG)) {
						BridgeRule rule = parseRule();
						if (rule != null) {
							rules.add(rule);
						}
						advance();
					}
				}
				advance();
			}
		}
	}

	/**
	 * 解析单个事件定义
	 *
	 * @return 返回解析所得的事件
	 */
	BridgeEvent parseEvent() throws XmlPullParserException, IOException {
		BridgeEvent event = null;
		// 解析event元素
		if (isAtTag("event", XmlPullParser.START_TAG)) {
			event = new BridgeEvent();
			event.setModule(findAttribute("module"));
			event.setActionType(findAttribute("actionType"));
			event.setActionTarget(findAttribute("actionTarget"));
			event.setVisibility(findAttribute("visibility"));
			// 解析拦截链
			List<BridgeInterceptor> interceptors = new ArrayList<>();
			advance();
			// Nested elements other than interceptor, and their end tags, yield null and are
			// skipped.
			while (!isAtTag("event", XmlPullParser.END_TAG)) {
				BridgeInterceptor interceptor = parseInterceptor();
				if (interceptor != null) {
					interceptors.add(interceptor);
				}
				advance();
			}

			event.setInterceptorList(interceptors);
		}
		return event;
	}

	/**
	 * 解析单个拦截器定义
	 *
	 * @return 返回解析所得的拦截器
	 */
	BridgeInterceptor parseInterceptor() throws XmlPullParserException {
		BridgeInterceptor interceptor = null;
		// 解析interceptor元素
		if (isAtTag("interceptor", XmlPullParser.START_TAG)) {
			interceptor = new BridgeInterceptor();
			interceptor.setName(findAttribute("name"));
			interceptor.setValue(findAttribute("value"));
		}
		return interceptor;
	}

}
