/*
 * Holds the IP strings returned by a DNS server query.
 */
package com.qualerel.httpdns;

import java.util.ArrayList;

public class DnsServerList {
    public ArrayList<String> ips = new ArrayList<>();
}
