package com.qualerel.go.module.traveler.view.editor;

import android.content.Intent;

import com.qualerel.go.module.traveler.entity.obj.Traveler;

/**
 * 表示可以用来编辑旅客属性的组件
 */
public interface TravelerEditor {

    /**
     * 返回编辑器所编辑的内容对应的旅客属性对象
     *
     * @return 对应的旅客属性对象
     */
    Traveler getValue();

    /**
     * 检查组件中的属性对应的数据内容是否发生变化(与旅客对象中的属性对比)
     *
     * @return 如果属性发生变化返回true，否则返回false
     */
    boolean isChanged();

    /**
     * 验证编辑组件内容是否合法
     *
     * @return 如果编辑组件内容合法，返回true，否则返回false
     */
    boolean isValid();

    /**
     * 处理跳转 Activity 的返回
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 设置编辑器对应的现有旅客
     *
     * @param traveler 现有旅客
     */
    void setTraveler(Traveler traveler);

    /**
     * 更新现有旅客
     *
     * @return 更新后的旅客
     */
    Traveler updateValue();

    /**
     * 更新视图
     */
    void updateView();

}
