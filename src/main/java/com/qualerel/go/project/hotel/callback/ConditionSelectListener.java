package com.qualerel.go.project.hotel.callback;

import android.widget.LinearLayout;

import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;

import java.util.ArrayList;

/**
 * 筛选条件选择监听
 */
public interface ConditionSelectListener {

	/**
	 * 筛选条件改变
	 * 
	 * @param objectData
	 *            当前所有选中的item集合
	 * @param chooseItems
	 *            当前选中的view集合
	 */
	public void onConditionsChanged(ConditionEntity objectData, ArrayList<LinearLayout> chooseItems);

}
