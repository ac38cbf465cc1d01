// Stand-in for the NetworkBench APM agent's JSONObject wrapper: passes straight to org.json.JSONObject.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
