package com.qualerel.go.module.journey.listener;

/**
 * 行程列表卡片的回调，由 JourneyListAdapter 持有；行程页传入的是空实现。
 */
public interface JourneyItemListener {
}
