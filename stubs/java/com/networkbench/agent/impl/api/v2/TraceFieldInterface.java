// Stand-in for the NetworkBench APM agent's marker interface on traced activities: no members are called.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
