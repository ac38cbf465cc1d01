/*
 * Pairs a cell's type, icon and service entries with the AnimatedFragment that displays the cell;
 * the fragment stays null until it is assigned.
 */
package com.qualerel.go.entity.bean;

import com.qualerel.go.launcher.ui.fragment.AnimatedFragment;

import java.util.List;

public final class HomePageMainCascadeBean {

    public String cellType = "";
    public String iconUrl = "";
    public List<ConfigBean.CelListBean.ServicelistBean> servicelist;

    //对应你需要显示的Fragment
    public AnimatedFragment cascadeFragment = null;

}
