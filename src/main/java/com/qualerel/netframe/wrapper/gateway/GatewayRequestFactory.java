/*
 * Builds the POST request for a gateway call. The body object is flattened into a field map, then
 * wrapped into a RequestJson together with a head from the chain's header factory and the chain's
 * common parameters. The result is serialized and posted as JSON to the service URL. readProperty
 * and toFieldMap do the flattening by reflection. buildRequest casts the service to
 * GatewayService, which GatewayWrapper.checkRequest checks for.
 */
package com.qualerel.netframe.wrapper.gateway;

import com.qualerel.lib.core.encode.json.JsonExclude;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.core.RequestConfig;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.ChainProvider;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;
import com.qualerel.netframe.wrapper.gateway.entity.RequestJson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <方法描述> 网关请求的body构造
 * <一句话功能描述> 网关请求的body构造
 */
public class GatewayRequestFactory extends RequestConfig {
    /**
     * <方法描述> 根据指定的名称获取对象对应属性的值
     * <一句话功能描述> 根据指定的名称获取对象对应属性的值
     */
    public static Object readProperty(Object o, String propertyName) {
        // A null object or an empty name yields "" rather than null, which toFieldMap then skips.
        if (o == null || propertyName == null || "".equals(propertyName)) {
            return "";
        }
        Class<?> c = o.getClass();
        Method m;
        Object v;
        try {
            // For "serviceName" this looks up getServiceName. getDeclaredMethod only sees methods
            // declared on the object's own class, so inherited getters are not found and the field
            // fallback below is tried.
            m = c.getDeclaredMethod(
                    "get" + Character.toUpperCase(propertyName.charAt(0))
                            + propertyName.substring(1));
            if (!Modifier.isPublic(m.getModifiers())) {
                m.setAccessible(true);
            }
            v = m.invoke(o);
        } catch (Exception ex1) {
            try {
                Field f = c.getDeclaredField(propertyName);
                if (!Modifier.isPublic(f.getModifiers())) {
                    f.setAccessible(true);
                }
                v = f.get(o);
            } catch (Exception ex2) {
                // With neither getter nor field readable the value is "", which callers treat as
                // absent.
                v = "";
            }
        }
        return v;
    }

    /**
     * <p/>
     * 方法描述：
     * 把对象的属性字段转换成map集合
     * <p/>
     */
    private static <T> HashMap<String, Object> toFieldMap(T object) {
        // Fields marked @JsonExclude, and fields whose value is null or "", are left out, so empty
        // values never reach the request JSON.
        HashMap<String, Object> jobj = new HashMap<String, Object>();
        Class<?> class_ = object.getClass();
        Field[] fields;
        // Only fields declared on the body's own class are collected; superclass fields are not
        // included.
        fields = class_.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String key = fields[i].getName();
            Object value = readProperty(object, key);
            if (fields[i].isAnnotationPresent(JsonExclude.class)
                    || value == null
                    || value.equals("")) {
                continue;
            }
            jobj.put(key, value);
        }
        return jobj;
    }

    @Override
    public RealRequest buildRequest(NetRequest request) {
        GatewayService gatewayService = (GatewayService) request.getService();
        RequestHead head = ChainContext.getHeaderFactory().createHead(gatewayService.getServiceName());
        Object jobj = request.getBody();
        // EmptyBody has no fields, so a missing body becomes an empty body map instead of a null
        // entry.
        if (jobj == null) {
            jobj = new EmptyBody();
        }

        Map<String, Object> bodyMap;
        // A Map body is sent as it is, without the @JsonExclude and empty-value filtering.
        if (jobj instanceof Map) {
            bodyMap = (Map) jobj;
        } else {
            bodyMap = toFieldMap(jobj);
        }

        //收集公共请求参数
        List<ChainProvider.NameValue> paramList = ChainContext.getChainProvider().getParams().getParams();
        // A null parameter list counts as empty and null entries are skipped. When two entries
        // share a key, the later one wins.
        int pSize = paramList == null ? 0 : paramList.size();
        HashMap<String, String> mapProperty = new HashMap<String, String>();
        for (int i = 0; i < pSize; i++) {
            ChainProvider.NameValue nameValue = paramList.get(i);
            if (nameValue != null) {
                mapProperty.put(nameValue.getKey(), nameValue.getValue());
            }
        }

        RequestJson requestJson = new RequestJson(head, bodyMap, mapProperty);
        String content = JsonUtils.getInstance().toJson(requestJson);
        // A null serialization result is passed on as a null request.
        if (content == null) {
            return null;
        }
        return new RealRequest.Builder()
                .url(gatewayService.getUrl())
                .headers(gatewayService.getHeaders())
                .post(RealRequestBody.create("application/json", content))
                .build();
    }

    static class EmptyBody {

    }
}
