// Stand-in for the Alibaba JAQ security SDK's request signer: HMAC-SHA1 of the text under the given key, as
// lower-case hex; a missing key is a JAQException.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecuritySignature {

    public SecuritySignature(Context context) {
    }

    public String sign(String input, String key) throws JAQException {
        if (key == null || key.isEmpty()) {
            throw new JAQException("no signing key");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(input.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new JAQException(e.getMessage());
        }
    }
}
