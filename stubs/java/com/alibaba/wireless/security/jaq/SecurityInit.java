// Stand-in for the Alibaba JAQ security SDK's initialiser: there is no native security library to load,
// so it answers 0 (ready) and SecuritySignature signs in plain Java.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {

    public static int Initialize(Context context) throws JAQException {
        return 0;
    }
}
