/*
 * Callback for a parameterless action with no result.
 */
package com.qualerel.go.project.hotel.callback;

/**
 * 简单的动作监听
 */
public interface SimpleActionListener {
	
	public void onAction();

}
