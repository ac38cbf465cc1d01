package com.qualerel.go.project.hotel.callback;

/**
 * Item状态改变监听器
 */
public interface ItemChangeListener {

	/**
	 * 选中或取消时调用
	 * 
	 * @param tag
	 *            自定义条目名
	 * @param isChoose
	 *            是否选中
	 * @param position
	 *            在容器的位置
	 */
	public void onItemChanged(String tag, boolean isChoose, int position);

}
