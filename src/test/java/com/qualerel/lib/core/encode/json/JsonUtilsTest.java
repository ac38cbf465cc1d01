/*
 * Checks that a Body field marked @JsonExclude is left out when JsonUtils writes JSON, and stays
 * null when JSON that names it is read back.
 */
package com.qualerel.lib.core.encode.json;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JsonUtilsTest {

    static class Body {
        String cityId;
        @JsonExclude
        String localOnly;
    }

    @Test
    public void excludedFieldIsNeitherWrittenNorRead() {
        Body body = new Body();
        body.cityId = "53";
        body.localOnly = "x";

        assertEquals("{\"cityId\":\"53\"}", JsonUtils.getInstance().toJson(body));
        // The anonymous TypeToken subclass keeps the generic List<Body> type, which erasure would
        // otherwise lose.
        List<Body> list = JsonUtils.getInstance().fromJson("[{\"cityId\":\"1\",\"localOnly\":\"y\"}]",
                new TypeToken<List<Body>>() {}.getType());
        assertEquals("1", list.get(0).cityId);
        assertNull(list.get(0).localOnly);
    }
}
