package com.qualerel.go.project.train.frame.base;

/**
 * @Description view层统一接口，不存放任何东西
 */
public interface TrainView {
}
