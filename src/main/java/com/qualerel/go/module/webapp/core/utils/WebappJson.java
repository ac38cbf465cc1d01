package com.qualerel.go.module.webapp.core.utils;

import com.b.b.j;
import com.b.b.k;
import com.b.b.l;
import com.b.b.p;
import com.b.b.t;
import com.qualerel.lib.core.encode.json.JsonExclude;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WebappJson {

    /**
     * Excludes exactly the elements for which c.a(JsonExclude.class) is non-null; the Class
     * overload never excludes.
     */
    com.b.b.b_2 whitelistStrategy = new com.b.b.b_2() {
        @Override
        public boolean a(com.b.b.c_2 c) {
            return c.a(JsonExclude.class) != null;
        }

        @Override
        public boolean a(Class<?> c) {
            return false;
        }
    };

    private static WebappJson instance = null;

    private com.b.b.f gson = new com.b.b.g()
        .a()
        .a(whitelistStrategy)
        .a(new com.b.b.c.a_2<HashMap>() {
        }.getType(), new k() {
            // Copies each entry of json.k().o() into a new HashMap. Values are kept as l elements,
            // not converted.
            public HashMap<String, Object> a(l json, Type typeOfT, j context)
                throws p {
                HashMap<String, Object> data = new HashMap<String, Object>();

                for (Map.Entry<String, l> entry : json
                    .k().o()) {
                    data.put(entry.getKey(), entry.getValue());
                }
                return data;
            }

            @Override
            public Object b(l json, Type type,
                                   j jdc) throws p {
                // Delegates to a, so both entry points build the same map.
                return a(json, type, jdc);
            }
        }).b();


    /**
     * Lazily created singleton; synchronized so only one instance is built.
     */
    public static synchronized WebappJson getInstance() {
        if (instance == null) {
            instance = new WebappJson();
        }
        return instance;
    }


    private WebappJson() {

    }


    /**
     * 使用自定义规则转换响应报文
     *
     * @param <T>
     *            范型
     * @param json
     *            需要转换的json字符串
     * @param type
     *            自定义接口类
     * @return 请求bean对象
     */
    public <T> T fromJson(String json, Type type) throws t {
        return gson.a(json, type);
    }


    /**
     * 转json
     * 
     * @param object
     *            对象
     * @return json字符串
     */
    public String toJson(Object object) {
        return gson.a(object);
    }
}
