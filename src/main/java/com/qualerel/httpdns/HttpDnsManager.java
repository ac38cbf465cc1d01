package com.qualerel.httpdns;

import android.text.TextUtils;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.plain.PlainService;
import com.qualerel.httpdns.HttpDnsListener.DnsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves hosts through HttpDNS and caches the results
 */
public class HttpDnsManager {
    /**
     * Request list
     */
    final List<String> pendingHosts = new ArrayList<>();
    /**
     * Guards pendingHosts, an ArrayList touched both by callers and by the executor thread.
     */
    final byte[] lock = new byte[0];
    /**
     * Use Dns servers to get ips by host
     */
    private DnsServerQuery dnsServers = new DnsServerQuery();
    /**
     * Last request result
     */
    final ConcurrentHashMap<String, DnsResult> resultCache
            = new ConcurrentHashMap<>();
    /**
     * Request is done on single thread
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Use getInstance(); the instance is created when Holder is first loaded.
     */
    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * By host to get ip
     * 1. Access server , if server access success , return host;
     * 2. Access dns server to get ips , then to access server , if any ip is success then return one;
     * 3. If step 2 return failure , then return null
     * use must check host.equals(result.getRequestHost());
     */
    private void resolveAsync(final String host, final HttpDnsListener listener) {
        // Skips a host only if its task has already started, since the mark is set inside the
        // task. The single-thread executor runs resolves one at a time, in submit order.
        if (isPending(host)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                markPending(host);
                listener.onResult(resolveHost(host));
                // The host stays pending until the listener has returned.
                unmarkPending(host);
            }
        });
    }

    /**
     * request the server by ip with the host header
     */
    private boolean probeHost(String ip, String host) throws HttpException {
        // Connects by raw IP over HTTPS while sending the real host as the Host header and to the
        // certificate check. Any status below 500 counts as reachable, so a 404 still proves the
        // IP serves the host.
        RealHeaders headers = new RealHeaders();
        headers.addHeader("host", host);
        String ipUrl = "https://" + ip;
        NetRequest request = RequestFactory.create(new PlainService(ipUrl, headers), null);
        RealResponse response = HttpDnsClients.createClient(host).newCall(request).execute();

        // 1xx , 2xx , 3xx , 4xx -> true
        return response.code() < 500;
    }

    /**
     * return the host is running
     */
    private boolean isPending(String host) {
        synchronized (lock) {
            return pendingHosts.contains(host);
        }
    }

    private void markPending(String host) {
        synchronized (lock) {
            pendingHosts.add(host);
        }
    }

    private void unmarkPending(String host) {
        synchronized (lock) {
            pendingHosts.remove(host);
        }
    }

    /**
     * Direct access is tried first; only an HttpException falls back to the DNS servers. Returns
     * null when no fallback IP is reachable.
     */
    private DnsResult resolveHost(String host) {
        DnsResult result;
        try {
            result = queryHost(host);
        } catch (HttpException e) {
            result = queryDnsServers(host);
        }
        return result;
    }

    private DnsResult queryHost(String host) throws HttpException {
        String url = "https://" + host;
        NetClient client = ChainContext.getSession(ChainContext.Type.BACKGROUND);
        NetRequest request = NetRequest.fromUrl(url);
        RealResponse response = client.newCall(request).execute();
        int statusCode = response.code();
        // A 5xx is turned into an HttpException so resolveHost falls back to the DNS servers.
        if (statusCode >= 500) {
            throw new HttpException(-51,
                    "response code is :" + statusCode);
        }

        // Direct success keeps the domain: useIp false, empty bindDomain.
        return new DnsResult(host, "", false);
    }

    private DnsResult queryDnsServers(String host) {
        DnsResult result = null;
        DnsServerList list = dnsServers.query(host);
        if (list != null) {
            // A null ips list counts as empty.
            int count = list.ips == null ? 0 : list.ips.size();
            for (int i = 0; i < count; i++) {
                try {
                    String ip = list.ips.get(i);
                    if (!TextUtils.isEmpty(ip)) {
                        if (probeHost(ip, host)) {
                            // The first reachable IP wins; later IPs are not probed.
                            return new DnsResult(ip, host, true);
                        }
                    }

                } catch (HttpException e) {
                    // A failed probe moves on to the next IP.
                    com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
                }
            }
        }
        return result;
    }

    /**
     * Query the host if cache is null then do the request
     */
    public DnsResult getResult(String host) {
        // Never returns null. On a cache miss it starts a background resolve and returns the host
        // itself with useIp false, so the first call for a host always uses the domain.
        DnsResult dns = null;
        if (resultCache.containsKey(host)) {
            dns = resultCache.get(host);
        } else {
            prefetch(host);
            dns = new DnsResult(host, "", false);
        }
        return dns;
    }

    public void prefetch(final String host) {
        resolveAsync(host, new HttpDnsListener() {
            @Override
            public void onResult(DnsResult result) {
                if (result != null) {
                    // Null results are not cached, so the next getResult for this host tries
                    // again.
                    resultCache.put(host, result);
                }
            }
        });
    }

    public static class Holder {
        public static HttpDnsManager INSTANCE = new HttpDnsManager();
    }
}
