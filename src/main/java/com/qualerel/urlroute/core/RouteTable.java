/*
 * Lazily built, process-wide lookup from a "project.module" key to a BridgeEvent. On the first
 * findEvent call it takes the rules from RuleRegistry if none are held yet, keeps only the rules
 * and events that pass Validator, and caches the resulting map. Later calls read only that cached
 * map, so rules that RuleRegistry gains afterwards are never seen.
 */
package com.qualerel.urlroute.core;

import com.qualerel.urlroute.validation.Validator;
import com.qualerel.urlroute.parse.RuleRegistry;
import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.parse.entity.BridgeRule;

import java.util.HashMap;
import java.util.List;

// Project routetable cache
public class RouteTable {
    private List<BridgeRule> rules;
    private HashMap<String, BridgeEvent> routeMap;


    private RouteTable() {

    }

    public static RouteTable getInstance() {
        return RouteTableHolder.instance;
    }


    private HashMap<String, BridgeEvent> buildRouteMap(List<BridgeRule> rules) {
        HashMap<String, BridgeEvent> map = new HashMap<>();
        if (rules != null) {
            int length = rules.size();
            for (int i = 0; i < length; i++) {
                BridgeRule rule = rules.get(i);
                if (Validator.isAllValid(rule)) {
                    String project = rule.getProject();
                    List<BridgeEvent> events = rule.getEventList();
                    for (int j = 0, len = events.size(); j < len; j++) {
                        BridgeEvent event = events.get(j);
                        if (Validator.isAllValid(event)) {
                            // When two valid events share a project and a module, the later one
                            // overwrites the earlier, so the last one wins. For example, project
                            // "a" and module "b" give the key "a.b".
                            map.put(project + "." + event.getModule(), event);
                        }
                    }
                }
            }
        }
        return map;
    }

    public BridgeEvent findEvent(String project, String module) {
        String key = project + "." + module;
        BridgeEvent event = null;
        if (routeMap != null) {
            event = routeMap.get(key);
        } else {
            if (rules == null) {
                rules = RuleRegistry.getInstance().getRules();
            }
            // This branch runs only while routeMap is null. After the first build every lookup
            // goes through the branch above.
            routeMap = buildRouteMap(rules);
            event = routeMap.get(key);
        }
        return event;
    }

    /**
     * The holder class defers creating the single instance until getInstance first touches it. The
     * JVM's class initialization guarantees that creation happens once.
     */
    private static class RouteTableHolder {
        final static RouteTable instance = new RouteTable();
    }

}
