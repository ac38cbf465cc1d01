/*
 * Runs NetRequests. Call.execute builds the RealRequest (through the request's config if set,
 * otherwise from its spec with baseUrl applied), then tries the cache. On a miss it passes the
 * request and response through the spec's interceptor around HttpTask.execute, reporting start,
 * error and end to the monitor. Call.enqueue runs the same path on the policy's pool and registers
 * the call in calls so cancel can flag it. A response that gets through is saved to the
 * environment cache when the spec allows.
 */
package com.qualerel.netframe.client;

import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestSpec;
import com.qualerel.netframe.environment.CacheEnvironment;
import com.qualerel.netframe.monitor.RequestMonitor;
import com.qualerel.netframe.monitor.RequestTrace;
import com.qualerel.netframe.serv.RequestType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 网络会话：构造请求、经拦截器与http任务发送、监控，异步请求在策略的线程池中执行
 */
public class NetClient {

    private final ConnectionPolicy policy;
    private final HttpTask task;
    private final RequestMonitor monitor;
    /**
     * Optional; while it is null, calls never read or write a cache.
     */
    private CacheEnvironment environment;
    private String baseUrl;
    /**
     * 进行中的请求，key为{@link NetRequest#getRequestKey()}
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<String, Call>();

    public NetClient(ConnectionPolicy policy, HttpTask task) {
        this(policy, task, RequestMonitor.getInstance());
    }

    public NetClient(ConnectionPolicy policy, HttpTask task, RequestMonitor monitor) {
        this.policy = policy;
        this.task = task;
        // A null monitor falls back to the shared RequestMonitor, so monitor is never null after
        // construction.
        this.monitor = monitor == null ? RequestMonitor.getInstance() : monitor;
    }

    public void setEnvironment(CacheEnvironment environment) {
        this.environment = environment;
    }

    /**
     * 相对地址的请求以此为前缀
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        // One value sets both the connect and the read timeout on the task, affecting every later
        // call that uses it.
        task.setConnectTimeout(timeout, unit);
        task.setReadTimeout(timeout, unit);
    }

    public HttpTask getHttpTask() {
        return task;
    }

    public Call newCall(NetRequest request) {
        return new Call(request);
    }

    /**
     * 取消进行中的请求，异步回调onFailure(-4)
     */
    public void cancel(String requestKey) {
        // Unknown or finished keys are ignored; only calls that went through enqueue are in the
        // map. Setting the flag does not interrupt a send in progress; the call fails with -4 at
        // its next check.
        Call call = requestKey == null ? null : calls.get(requestKey);
        if (call != null) {
            call.canceled = true;
        }
    }

    private RealRequest buildRequest(NetRequest request) throws HttpException {
        RealRequest realRequest;
        // A config takes over building entirely; the spec's URL, headers, method and body are not
        // consulted, and baseUrl is not applied.
        if (request.getConfig() != null) {
            realRequest = request.getConfig().buildRequest(request);
        } else {
            RequestSpec spec = request.getService();
            RealRequest.Builder builder = new RealRequest.Builder()
                    .url(resolveUrl(spec.getUrl()))
                    .headers(spec.getHeaders());
            if (spec.getRequestType() == RequestType.POST) {
                Object body = request.getBody();
                // String bodies pass through as they are; any other object goes through
                // JsonUtils.toJson.
                String content = body == null ? null
                        : body instanceof String ? (String) body : JsonUtils.getInstance().toJson(body);
                // A POST with a null body gets a null request body; otherwise the content type is
                // always JSON in UTF-8.
                builder.post(content == null ? null : RealRequestBody.create("application/json;charset=utf-8", content));
            } else {
                builder.get();
            }
            realRequest = builder.build();
        }
        // A null result, e.g. from a config, becomes error -1, request invalid.
        if (realRequest == null) {
            throw new HttpException(-1, "Build request failed !");
        }
        return realRequest;
    }

    private String resolveUrl(String url) {
        if (baseUrl != null && url != null && !url.startsWith("http")) {
            return baseUrl.endsWith("/") || url.startsWith("/") ? baseUrl + url : baseUrl + "/" + url;
        }
        return url;
    }

    public class Call {
        private final NetRequest request;
        private RealRequest realRequest;
        /**
         * Volatile because cancel sets it on the caller's thread while a pool thread reads it.
         */
        private volatile boolean canceled;

        Call(NetRequest request) {
            this.request = request;
        }

        /**
         * 同步执行：拦截器校验请求与响应，失败抛出{@link HttpException}
         */
        public RealResponse execute() throws HttpException {
            RequestTrace trace = new RequestTrace(request);
            monitor.onRequestStart(trace);
            try {
                realRequest = buildRequest(request);
                // The request is recorded before the cache lookup, so cache hits are traced too.
                trace.recordRequest(realRequest);
                RealResponse response = readCache();
                if (response == null) {
                    // Cache hits skip both the interceptor and the network; only real sends pass
                    // through onRequest and onResponse.
                    request.getService().getInterceptor().onRequest(realRequest);
                    response = task.execute(realRequest);
                    // Checked after the blocking send, so a call cancelled mid-flight fails with
                    // -4 instead of delivering its response.
                    checkCanceled();
                    trace.recordResponse(response);
                    // The interceptor can reject the response by throwing HttpException. The catch
                    // below then reports it as an error even though the response was traced.
                    request.getService().getInterceptor().onResponse(response);
                } else {
                    trace.recordResponse(response);
                }
                return response;
            } catch (HttpException e) {
                trace.recordError(e);
                monitor.onRequestError(trace);
                throw e;
            } finally {
                monitor.onRequestEnd(trace);
            }
        }

        /**
         * 异步执行，回调在请求线程上调用
         */
        public void enqueue(final NetCallback callback) {
            // Registered before submission so that cancel also works while the task is still
            // queued.
            calls.put(request.getRequestKey(), this);
            policy.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A call cancelled while queued fails here with -4 before anything is
                        // built. onFailure then receives a null request.
                        checkCanceled();
                        RealResponse response = execute();
                        NetCallback.AttributeSource attributes = callback.handleResponse(response);
                        // Saving happens only after handleResponse returns normally, so a throwing
                        // callback prevents caching and its attributes decide cacheability.
                        if (environment != null && request.getService().getCachePolicy().isCacheEnabled()) {
                            environment.saveCache(request, realRequest, response, attributes);
                        }
                    } catch (HttpException e) {
                        callback.onFailure(realRequest, e);
                    } catch (RuntimeException e) {
                        // Runtime failures, including ones from the callback or the cache, are
                        // wrapped as -1 so they reach onFailure instead of escaping to the pool.
                        callback.onFailure(realRequest, new HttpException(-1, String.valueOf(e)));
                    } finally {
                        // Removed in every outcome, so later cancel calls with this key do
                        // nothing.
                        calls.remove(request.getRequestKey());
                    }
                }
            });
        }

        private RealResponse readCache() throws HttpException {
            // The cache is read only when an environment is set and the spec's policy enables
            // caching.
            if (environment != null && request.getService().getCachePolicy().isCacheEnabled()) {
                return environment.readCache(request, realRequest);
            }
            return null;
        }

        private void checkCanceled() throws HttpException {
            if (canceled) {
                throw new HttpException(-4);
            }
        }
    }
}
