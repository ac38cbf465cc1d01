/*
 * Models a route address in two forms. LiteralUri holds parts that the caller passes in, and
 * ParsedUri splits a raw string lazily and caches each piece on first access. The base class
 * builds all shared behavior on the four abstract getters: parameter access, URL decoding, Bundle
 * conversion and string rebuilding. The default scheme is a static, mutable value shared by every
 * instance, and isValid compares an instance's scheme against it. getParams returns the live map,
 * so putParam writes into the same map that toUrlString and toBundle later read.
 */
package com.qualerel.urlroute.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.RouteConfig;
import com.qualerel.urlroute.validation.Validatable;
import com.qualerel.urlroute.util.CamelCaseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Route address of the form scheme://project/module?key=value&...
 */
public abstract class RouteUri implements Validatable {

    /**
     * setDefaultScheme replaces this value for all later calls. getDefaultScheme falls back to
     * "tctclient" when the value is null or empty.
     */
    static String scheme = "tctclient";
    /**
     * Filled by the first toBundle call and reused after that, so parameters put afterwards never
     * reach it.
     */
    private volatile Bundle bundle = null;

    /**
     * Because the constructor is private, only the nested subclasses can extend RouteUri, and
     * callers must go through the static factories.
     */
    private RouteUri() {

    }

    public static RouteUri fromRoute(RouteConfig route) {
        // Starts with an empty, mutable map so that putParam can add entries later.
        return fromRouteWithParams(route, new HashMap<String, String>());
    }

    public static RouteUri fromRouteWithParams(RouteConfig route, HashMap<String, String> params) {
        // The default scheme is read at this moment, so a later setDefaultScheme does not change a
        // URI that was already built.
        return fromParts(getDefaultScheme(), route.project(), route.module(), params);
    }

    public static RouteUri fromParts(String scheme, String project, String module, HashMap<String, String> params) {
        // The LiteralUri constructor replaces a null params map with a new empty one.
        return new LiteralUri(scheme, project, module, params);
    }

    public static String getDefaultScheme() {
        return TextUtils.isEmpty(scheme) ? "tctclient" : scheme;
    }

    public static void setDefaultScheme(String defaultScheme) {
        RouteUri.scheme = defaultScheme;
    }

    public static RouteUri parse(String url) {
        return new ParsedUri(url);
    }

    public abstract String getProject();

    public abstract String getModule();

    public abstract HashMap<String, String> getParams();

    public abstract String getScheme();

    /**
     * Returns the stored value decoded as UTF-8, where "+" becomes a space. If decoding throws,
     * for example on a malformed escape such as "%zz", the raw stored value is returned unchanged.
     */
    public String getDecodedParam(String paramName) {
        String value = getParam(paramName);
        if (value == null) {
            return null;
        }
        try {
            value = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {

        }
        return value;
    }

    //原始的params写入
    public void putParam(String key, String param) {
        // Writes into the live map. For a ParsedUri this first forces the query to be parsed, then
        // changes the cached map.
        getParams().put(key, param);
    }

    //编码格式的
    public void putEncodedParam(String key, String param) {
        try {
            // Uses UTF-8 form encoding, so a space becomes "+" and "a&b" becomes "a%26b".
            // getDecodedParam reverses this.
            param = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }
        putParam(key, param);
    }

    public String getParam(String key) {
        return getParams().get(key);
    }

    public Bundle toBundle() {
        // Built only once. Each key is stored twice with the same decoded value: once as given and
        // once under the key that CamelCaseUtils.toCamelCase returns.
        if (bundle == null) {
            bundle = new Bundle();
            for (String paramKey : getParams().keySet()) {
                String value = getDecodedParam(paramKey);
                bundle.putString(paramKey, value);
                bundle.putString(CamelCaseUtils.toCamelCase(paramKey), value);
            }
        }
        return bundle;
    }

    public String toUrlString() {
        StringBuffer url = new StringBuffer();
        String scheme = getScheme();
        url.append(scheme);
        url.append("://");
        String projectName = getProject();
        url.append(projectName);
        url.append("/");
        url.append(getModule());
        HashMap<String, String> map = getParams();
        boolean addSplit = map != null && map.size() > 0;
        if (addSplit) {
            url.append("?");
            int index = 0, isize = map.size();
            for (String key : map.keySet()) {
                index++;
                url.append(key).append("=").append(map.get(key));
                // index counts the pairs written so far. The last pair, where index equals the
                // size, gets no trailing "&".
                if (index < isize) {
                    url.append("&");
                }
            }
        }
        return url.toString();
    }

    @Override
    public boolean isValid() {
        // A URI is valid only when its scheme equals the current default. For a ParsedUri whose
        // text has no "://", the scheme is null and the check fails.
        return TextUtils.equals(getScheme(), getDefaultScheme());
    }

    /**
     * -------------- UriParts ( project / module )--------------
     */
    private static class UriParts implements RouteConfig {
        private String project;
        private String module;

        private UriParts(String project, String module) {
            this.project = project;
            this.module = module;
        }

        static UriParts parse(String uri, int schemeIndex, int queryIndex) {

            if (uri.length() > schemeIndex + 2
                    && uri.charAt(schemeIndex + 1) == '/' &&
                    uri.charAt(schemeIndex + 2) == '/') {

                int offest = schemeIndex + 3;
                String parts = (queryIndex == -1) ? uri.substring(offest) : uri.substring(offest, queryIndex);

                if (parts.endsWith("/")) {
                    parts = parts.substring(0, (parts.length() - 1));
                }
                String[] ps = parts.split("/");
                if (ps.length == 2) {
                    return new UriParts(ps[0], ps[1]);
                }
            }
            //隐式处理 消除空判断
            return new UriParts("", "");
        }


        @Override
        public String module() {
            return module;
        }

        @Override
        public String project() {
            return project;
        }
    }

    private static class LiteralUri extends RouteUri {

        private final String scheme2;
        private final String project;
        private final String module;
        private final HashMap<String, String> params;

        private LiteralUri(String scheme, String project, String module, HashMap<String, String> params) {
            scheme2 = scheme;
            this.project = project;
            this.module = module;
            this.params = params == null ? new HashMap<String, String>() : params;
        }

        @Override
        public String getScheme() {
            return scheme2;
        }

        @Override
        public String getProject() {
            return project;
        }

        @Override
        public String getModule() {
            return module;
        }

        @Override
        public HashMap<String, String> getParams() {
            return params;
        }
    }

    /**
     * Each cache is volatile and is filled on first use. Because parsing is deterministic, callers
     * that race only repeat equal work.
     */
    private static class ParsedUri extends RouteUri {
        private final String raw;
        private volatile String cachedScheme = null;
        private volatile RouteConfig cachedParts = null;
        private volatile HashMap<String, String> cachedParams = null;
        /**
         * -1 also means "not searched yet", so when "://" or "?" is absent the raw string is
         * searched again on every call.
         */
        private volatile int schemeIndex = -1;
        private volatile int queryIndex = -1;


        private ParsedUri(String raw) {
            this.raw = raw;
        }

        private String parseScheme() {
            int schemeIndex = findSchemeIndex();
            if (schemeIndex == -1) {
                return null;
            } else {
                return raw.substring(0, schemeIndex);
            }
        }

        private int findSchemeIndex() {
            if (schemeIndex == -1) {
                schemeIndex = raw.indexOf("://");
            }
            return schemeIndex;
        }

        private int findQueryIndex() {
            if (queryIndex == -1) {
                // The search for "?" starts at the "://" position. When there is no scheme that
                // position is -1, and indexOf treats a negative start as 0.
                queryIndex = raw.indexOf("?", findSchemeIndex());
            }
            return queryIndex;
        }

        private RouteConfig parseParts() {
            return UriParts.parse(raw, findSchemeIndex(), findQueryIndex());
        }

        private HashMap<String, String> parseParams() {
            int queryIndex = findQueryIndex();
            HashMap<String, String> params = new HashMap<>();
            if (queryIndex != -1) {
                // A pair is kept only if it splits on "=" into exactly two parts. So "a=1" stays,
                // while "a", "a=" and "a=b=c" are dropped. A repeated key keeps its last value,
                // and values stay encoded.
                String queryStr = raw.substring(queryIndex + 1);
                String[] querys = queryStr.split("&");
                for (String query : querys) {
                    if (!TextUtils.isEmpty(query)) {
                        String[] keyValue = query.split("=");
                        if (keyValue.length == 2) {
                            params.put(keyValue[0], keyValue[1]);
                        }
                    }
                }
            }
            return params;

        }

        @Override
        public String getScheme() {
            // A null or empty cache counts as unset, so a missing or empty scheme is parsed again
            // on each call.
            boolean valid = !TextUtils.isEmpty(cachedScheme);
            String schemeTxt = valid ? cachedScheme : parseScheme();
            cachedScheme = schemeTxt;
            return schemeTxt;
        }

        @Override
        public String getProject() {
            // getProject and getModule share one cached UriParts, so the path is split only once
            // for both.
            RouteConfig parts = cachedParts == null ? parseParts() : cachedParts;
            cachedParts = parts;
            return parts.project();
        }

        @Override
        public String getModule() {
            RouteConfig parts = cachedParts == null ? parseParts() : cachedParts;
            cachedParts = parts;
            return parts.module();
        }

        @Override
        public HashMap<String, String> getParams() {
            HashMap<String, String> params = cachedParams == null ? parseParams() : cachedParams;
            cachedParams = params;
            return params;
        }
    }


}
