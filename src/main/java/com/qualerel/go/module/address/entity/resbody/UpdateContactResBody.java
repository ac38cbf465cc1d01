package com.qualerel.go.module.address.entity.resbody;

/**
 * UpdateReciver接口
 */
public class UpdateContactResBody {
}
