/*
 * Serializable group entry for expandable lists, exposing its child items through getChildren.
 */
package com.qualerel.go.project.train.frame.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 自定义可展开ListView
 */
public interface SpreadBean<T> extends Serializable {

    List<T> getChildren();
}
