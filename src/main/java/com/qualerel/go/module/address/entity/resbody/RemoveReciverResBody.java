package com.qualerel.go.module.address.entity.resbody;

/**
 * RemoveReciver接口
 */
public class RemoveReciverResBody {
}
