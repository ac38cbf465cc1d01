package com.qualerel.go.module.calendar.entity.obj;

/**
 * 空
 * 
 */
public class EmptyObject {
}
