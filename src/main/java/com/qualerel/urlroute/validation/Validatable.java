/*
 * One-method check that Validator.isAllValid calls on each argument.
 */
package com.qualerel.urlroute.validation;

/**
 * 可验证性检测
 */
public interface Validatable {
    boolean isValid();
}
