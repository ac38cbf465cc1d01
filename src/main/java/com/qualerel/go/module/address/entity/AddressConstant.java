/*
 * Shared keys and codes for the address screens: extra names, a request code for the add or edit
 * screen, and a storage directory and file name.
 */
package com.qualerel.go.module.address.entity;

public class AddressConstant {
	/** 可选择地址 */
	public static final String IS_SELECT_ABLE = "isSelectable";
	/** 添加或编辑地址 */
	public static final int CODE_EDITOR_ADDRESS = 100;
	
	public static final String ADDRESS_OBJECT = "addressObject";
	
	public static final String ADDRESS_DIR = "address";

	public static final String ADDRESS_FILE_NAME = "address_data";
}
