/*
 * Exposes contacts, device data, mailing addresses, traveller pickers and login to the page. Every
 * method forwards the raw JSON to the base handler, which labels it with the method's name and
 * runs the plugin on the UI thread. Results therefore come back through plugin callbacks, not
 * return values. Most plugins are named by class, but the flight contact picker is named by a
 * string, so this module holds no compile-time reference to that class.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.user.GetDeviceInfoPlugin;
import com.qualerel.go.module.webapp.core.plugin.user.UserLoginPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.go.module.webapp.plugin.user.GetContactsPlugin;
import com.qualerel.go.module.webapp.plugin.user.GetMailingAddressPlugin;
import com.qualerel.go.module.webapp.plugin.user.PickCommonContacts;
import com.qualerel.go.module.webapp.plugin.user.PickCommonTravelersPlugin;

/**
 * 个人信息
 */
public class WebappUser extends BaseJsInterface {

    public WebappUser(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 获取通讯录
     *
     * @param callContent H5传递参数: {}
     *                    H5回调参数: {
     *                    "contacts": [{"name": "", "phone": ""}]//通讯录联系人列表
     *                    }
     */
    @JavascriptInterface
    public void get_contacts(String callContent) {
        // Sends no parameters; the plugin answers with a list of name and phone pairs.
        handler(callContent, GetContactsPlugin.class);
    }

    /**
     * 获取设备信息
     *
     * @param callContent H5传递参数: {}
     *                    H5回调参数: {
     *                    "device_system": "iPhone6,1",
     *                    "device_os_version": "9.1",
     *                    "memory": "12345", // MB
     *                    "device_storage": "3333/7777", //剩余可用/总空间(单位为MB)
     *                    "device_system_battery": 80 //1-100
     *                    }
     */
    @JavascriptInterface
    public void get_device_info(String callContent) {
        // In the reply, memory and storage are in MB, storage is given as free/total, and battery
        // runs from 1 to 100. The plugin builds all of these values.
        handler(callContent, GetDeviceInfoPlugin.class);
    }

    /**
     * 获取邮寄地址
     *
     * @param callContent 1.获取邮寄地址列表: {
     *                    "action": "list",
     *                    }
     *                    2.删除邮寄地址: {
     *                    "action": "delete",
     *                    "address_id": string
     *                    }
     */
    @JavascriptInterface
    public void get_mailing_address(String callContent) {
        // One entry point serves both listing and deleting. The action field in the payload
        // chooses between them, and delete also needs address_id.
        handler(callContent, GetMailingAddressPlugin.class);
    }

    /**
     * 获取选中的通讯录
     *
     * @param callContent H5传递参数: {
     *                    "callback_tag": "",            //H5传入时标记
     *                    "selected_idcardno": "",       //选中的出行人身份证列表,用逗号隔开
     *                    "needoperation": "true",       //是否需要操作
     *                    "firstindex": "0",             //当前选中的tab索引
     *                    "insurance": "false",          //是否需要分保险模式
     *                    "autofillmymessage": "true",   //是否需要自动填写
     *                    "traveller_type": "com.qualerel.android.project.internalflight",//出行人类型
     *                    "idcardno": "",
     *                    "contacter":"",                //选中的联系人姓名
     *                    "contactermobile":""           //选中的联系人电话
     *                    "isGoBack":0,//是否需要回退 0:点击完成后需要回退页面 1；点击完成后不需要回退页面
     *                    }
     *                    H5回调参数: {
     *                    "callback_tag": "",            //H5传入时标记
     *                    "traveller_info": "[{...}]"    //出行人信息
     *                    }
     */
    @JavascriptInterface
    public void pick_common_contacts(String callContent) {
        // The callback_tag comes back unchanged with the traveller info, letting the page match
        // each reply to the request that produced it.
        handler(callContent, PickCommonContacts.class);
    }

    /**
     * 调用选中的出行人界面
     *
     * @param callContent H5传递参数: {
     *                    "callback_tag": "",            //H5传入时标记
     *                    "selected_id": "",             //选中的出行人ID列表,用逗号隔开
     *                    "need_operation": "true",       //是否需要操作,可treu,可flase 默认是true
     *                    "first_index": "0",             //当前选中的tab索引,0是常用出行人，1是预订联系人
     *                    "auto_insert_first_contact":"true"  //是否需要自动填充
     *                    "go_back_type":"1"   //点击完成按钮的处理,1是需要回退页面，0是不需要回退页面
     *                    "isJumpOwnerEdit": "1"//是否跳转自助版出行人编辑 1 跳转 0不跳转（适用于团内固化流程下点击预定选中本人情况），默认为0
     *                    }
     *                    H5回调参数: {
     *                    "callback_tag": "",            //H5传入时标记
     *                    "traveller_info": "[{...}]"    //出行人信息
     *                    }
     */
    @JavascriptInterface
    public void pick_common_travelers(String callContent) {
        // Parameter names here use underscores, such as selected_id and first_index, unlike
        // pick_common_contacts, so payloads cannot be swapped between the two.
        handler(callContent, PickCommonTravelersPlugin.class);
    }

    /**
     * 调用选中的出行人界面
     *
     * @param callContent H5传递参数: {
     *                    "callback_tag": "",            //H5传入时标记
     *                    "selected_idcardno": "",       //选中的出行人身份证列表,用逗号隔开
     *                    "needoperation": "true",       //是否需要操作
     *                    "isshowtab": "true",           //是否显示联系人
     *                    "firstindex": "0",             //当前选中的tab索引
     *                    "insurance": "false",          //是否需要分保险模式
     *                    "autofillmymessage": "true",   //是否需要自动填写
     *                    "traveler_type": "com.qualerel.android.project.internalflight",//出行人类型
     *                    "maxTravellerNum": "9",
     *                    "idcardno": "",
     *                    "contacter":""                 //选中的联系人姓名
     *                    "contactermobile":""           //选中的联系人电话
     *                    }
     *                    H5回调参数: {
     *                    "callback_tag": "",            //H5传入时标记
     *                    "traveller_info": "[{...}]"    //出行人信息
     *                    }
     */
    @JavascriptInterface
    public void pick_flight_common_contacts(String callContent) {
        // The plugin is named by string and resolved by the plugin manager at call time, so moving
        // or renaming that class is not caught when compiling. The traveler_type field in the
        // payload selects the kind of traveller.
        handler(callContent, "com.qualerel.go.project.internalflight.traveler.plugin.PickFlightCommonContactsPlugin");
    }

    /**
     * 跳转登录页
     *
     * @param callContent {
     *                    "callback_tag": ""  //需要登录的URL
     *                    //H5回调参数: 暂时无任何回调参数
     *                    }
     */
    @JavascriptInterface
    public void user_login(String callContent) {
        // No reply is documented; callback_tag carries the URL that requires login.
        handler(callContent, UserLoginPlugin.class);
    }
}
