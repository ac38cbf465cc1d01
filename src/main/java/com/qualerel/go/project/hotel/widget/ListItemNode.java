package com.qualerel.go.project.hotel.widget;

import java.util.ArrayList;

/**
 * 列表项信息结点
 */
public class ListItemNode {

	// 当前结点包含得子结点集合
	private ArrayList<ListItemNode> children = new ArrayList<ListItemNode>();

	/* 对应得元素个数 */
	public int count = 0;



}
