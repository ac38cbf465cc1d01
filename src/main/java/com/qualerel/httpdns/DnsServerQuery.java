/*
 * Asks a fixed list of HTTP DNS servers for the IPs of a host, trying them in order until one
 * answers with status 200 and a parsed list.
 */
package com.qualerel.httpdns;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.serv.plain.PlainService;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

public class DnsServerQuery {

    /**
     * 0 http
     * 1 server host
     */
    private static final String[][] SERVERS = {
            {"https://203.0.113.1/1001/r/d",        "resolver.example"},
            {"https://203.0.113.2/1001/r/d",        "resolver.example"},
            {"https://203.0.113.3/1001/r/d",        "resolver.example"}
    };

    /**
     * The URL addresses the server by IP, so the row's server host is sent as the Host header and
     * used for certificate checks; any status other than 200 gives null.
     */
    private DnsServerList queryServer(String host, int index) throws HttpException {
        RealHeaders headers = new RealHeaders();
        headers.addHeader("host", getServerHost(index));
        NetRequest request = RequestFactory
                .create(new PlainService(getServerUrl(host, index), headers), null);
        RealResponse response = HttpDnsClients.createClient(getServerHost(index)).newCall(request).execute();
        if (response.code() == 200) {
            WrapperJsonResponse wrapper = new WrapperJsonResponse(request, response);
            return wrapper.getResponseBody(DnsServerList.class);
        } else {
            return null;
        }
    }

    private String getServerHost(int index) {
        return SERVERS[index][1];
    }

    private String getServerUrl(String host, int index) {
        String url = SERVERS[index][0];
        // The host is appended as given; for example, host "a.example" on row 0 gives a URL ending
        // in "/r/d?host=a.example".
        return url + "?host=" + host;
    }

    public DnsServerList query(String host) {
        DnsServerList result = null;
        // An HttpException from one server is logged and the next server is tried; if every server
        // fails, null is returned.
        for (int i = 0;i < SERVERS.length;i ++) {
            try {
                result = queryServer(host, i);
                if (result != null) {
                    return result;
                }
            } catch (HttpException e) {
                com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
            }
        }
        return result;
    }
 }
