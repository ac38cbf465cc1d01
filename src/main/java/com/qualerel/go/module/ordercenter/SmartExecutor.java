/*
 * Holds the settings for a task executor: core and queue sizes fixed at construction, plus a
 * schedule policy that may be set later and is null until then. LastInFirstRun is the only policy
 * defined.
 */
package com.qualerel.go.module.ordercenter;

/**
 * 订单缓存的任务执行器设置：并发数、排队数与调度策略
 */
public class SmartExecutor {

    public enum SchedulePolicy {
        LastInFirstRun
    }

    private final int coreSize;
    private final int queueSize;
    private SchedulePolicy schedulePolicy;

    public SmartExecutor(int coreSize, int queueSize) {
        this.coreSize = coreSize;
        this.queueSize = queueSize;
    }

    public void setSchedulePolicy(SchedulePolicy schedulePolicy) {
        this.schedulePolicy = schedulePolicy;
    }
}
