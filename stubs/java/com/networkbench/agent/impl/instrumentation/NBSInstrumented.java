// Stand-in for the NetworkBench APM agent's marker annotation on instrumented classes.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
