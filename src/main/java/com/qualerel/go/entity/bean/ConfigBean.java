/*
 * Describes a list of cells, each with a type, an icon and nested service entries that carry a
 * title, an icon and a redirect URL.
 */
package com.qualerel.go.entity.bean;

import java.io.Serializable;
import java.util.List;

public final class ConfigBean implements Serializable {
    public List<CelListBean> celList;
    /**
     * Typed as List<?>, so Gson fills it with generic maps or primitives rather than beans.
     */
    public List<?> bottomList;

    public static class CelListBean {

        public String cellType;
        public String iconUrl;
        public List<ServicelistBean> servicelist;

        public static class ServicelistBean {

            public String redirectUrl;
            public String title;
            public String iconUrl;

        }
    }
}
