/*
 * Shared plugin constants: a fully qualified plugin class name and the jsApiName key for data
 * requests.
 */
package com.qualerel.go.module.webapp.core.plugin.manager;

public class PluginProxyConstant {
    public static final String PICK_FLIGHT_COMMON_CONTACTS_PLUGIN = "com.qualerel.go.project.internalflight.traveler.plugin.PickFlightCommonContactsPlugin";
    public static final String GET_DATA = "get_data";
}
