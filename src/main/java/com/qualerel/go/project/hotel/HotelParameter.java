/*
 * Lists hotel-related remote calls as enum constants, each bundling three values: a service name,
 * a relative handler path such as travelhotel/queryhandler.ashx, and an int cache option. The
 * constructor stores them in final fields, and the three GatewayParams overrides hand them back
 * unchanged, so a constant can be passed wherever a GatewayParams is expected. Handlers under
 * travelhotel, travelinterhotel, pay, favourite, Common/membership and other prefixes share the
 * one list. A call is identified by its service name together with its path, because several
 * service names recur under different paths. Nothing else is shared between constants, and no call
 * order is imposed here.
 */
package com.qualerel.go.project.hotel;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * Each constant is an immutable descriptor fixed at class initialization. Adding a call means
 * adding one constant with its three arguments; no other code in this enum needs touching. The
 * ordinal and values() order follow declaration order, so inserting a constant in the middle
 * shifts the ordinal of every constant after it.
 */
public enum HotelParameter implements GatewayParams {

    /**
     * 返回Boolean值，true为国内，false为国外
     */
    GET_STAY_IN_CITY("getStayInCity", "travelhotel/queryhandler.ashx", 32),
    /**
     * 获取酒店首页
     */
    GET_HOTEL_HOME("GetHotelHome", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取首页广告列表
     */
    GET_HOTEL_ADVERT_LIST("gethoteladvertlist", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取酒店订单列表
     */
    GET_HOTEL_ORDERS("GetHotelOrderList", "travelhotel/orderhandler.ashx", 16),
    /**
     * 酒店团购订单列表
     */
    GET_HOTEL_TUANGOU_ORDERS("GetHotelGroupByOrderList", "travelhotel/HotelGroupBuyOrderHandler.ashx", 16),
    /**
     * 删除订单
     */
    DELETE_ORDER("HotelPretendDeleteOrder", "travelhotel/orderhandler.ashx", 16),
    /**
     * 获取酒店订单详情[实时]
     */
    GET_ORDER_DETAIL_REALTIME("GetHotelOrderDetailRealtime", "travelhotel/orderhandler.ashx", 16),
    /**
     * 获取酒店订单详情
     */
    GET_ORDER_DETAIL("GetHotelOrderDetail", "travelhotel/orderhandler.ashx", 16),
    /**
     * 非会员获取酒店订单详情[实时]
     */
    GET_NONMEMBER_ORDER_DETAIL_REALTIME("NonMemberGetHotelOrderDetailRealtime", "travelhotel/orderhandler.ashx", 16),
    /**
     * 获取非会员的订单详情
     */
    GET_NONMEMBER_ORDER_DETAIL("NonMemberGetHotelOrderDetail", "travelhotel/orderhandler.ashx", 16),
    /**
     * 通过经纬度获取酒店列表
     */
    GET_HOTEL_LIST_BYLONLAT("GetHotelListByLonlat", "travelhotel/queryhandler.ashx", 16),
    /**
     * 通过经纬度获取新的酒店列表,根据距离返回
     */
    GET_NEW_HOTEL_LIST_BYLONLAT_FOR_CROSS("getnewhotellistbylonlatforcross", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取推荐酒店信息列表
     */
    GET_REC_HOTEL_DATA("getrechoteldata", "travelhotel/queryhandler.ashx", 16),
    /**
     * 通过id获取酒店列表
     */
    GET_HOTEL_LIST_BYIDS("gethotellistbyids", "travelhotel/queryhandler.ashx", 16),
    /**
     * 酒店热词
     */
    HOTEL_SEARCH_TYPE("hotelsearchtype", "travelhotel/Labelhandler.ashx", 32),
    /**
     * 酒店会员订单酒店列表
     */
    GET_MEMBER_ORDER_HOTEL("GetMemberOrderHotel", "travelhotel/queryhandler.ashx", 16),
    /**
     * 根据hotelid获取房间信息
     */
    GET_HOTEL_ROOM_LIST("GetHotelRoomList", "travelhotel/queryhandler.ashx", 16),
    /**
     * 根据hotelid获取基本信息
     */
    GET_HOTEL_INFO("GetHotelInfo", "travelhotel/queryhandler.ashx", 16),
    /**
     * 酒店评论
     */
    COMMENT_HOTEL("commenthotel", "travelhotel/commenthandler.ashx", 16),
    /**
     * 酒店评论上传图片
     */
    COMMENT_PICTURE_UPLOAD("commentpictureupload", "travelhotel/commenthandler.ashx", 16),
    /**
     * 用户评论点赞
     */
    COMMENT_FAVOURITE("commentfavourite", "travelhotel/commenthandler.ashx", 16),
    /**
     * 评论内容
     */
    GET_COMMENT_INFO("GetCommentInfo", "travelhotel/commenthandler.ashx", 16),
    /**
     * 获取房间信息
     */
    GET_HOTEL_SINGLE_ROOM("GetHotelSingleRoom", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取历史酒店信息列表
     */
    GET_HOTEL_LIST_BYID("gethotelhistory", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取酒店收藏列表
     */
    GET_MEMBER_COLLECT_LIST("getmembercollectlist", "travelhotel/queryhandler.ashx", 16),
    /**
     * 删除酒店收藏
     */
    DEL_MEMBER_COLLECT("DelMemberCollect", "travelhotel/queryhandler.ashx", 16),
    /**
     * 判断产品是否已经添加到收藏
     */
    CHECK_FAVARITE_EXIST_PRODUCT("checkfavariteexistproduct", "Common/membership/membershipfavaritehandler.ashx", 16),
    /**
     * 删除用户收藏
     */
    DELETE_MEMBER_SHIP_FAVARITE("DeleteMembershipFavarite", "Common/membership/membershipfavaritehandler.ashx", 16),
    /**
     * 添加用户酒店收藏
     */
    ADD_MEMBER_SHIP_FAVARITE("AddMembershipFavarite", "Common/membership/membershipfavaritehandler.ashx", 16),

    /**
     * 获取评论列表
     */
    GET_COMMENT_LIST("GetCommentlist", "travelhotel/commenthandler.ashx", 16),
    /**
     * 酒店会员预订
     */
    SUBMIT_HOTEL_ORDER("SubmitHotelOrder", "travelhotel/orderhandler.ashx", 16),
    /**
     * 获取用户信用卡类型列表
     */
    GET_CREDIT_CARD_TYPE_LIST("GetCreditCardTypeList", "pay/General/TCCreditCardHandler.ashx", 16),
    /**
     * 删除指定信用卡
     */
    DELETE_COMMON_CREDIT_CARD("DeleteCommonCreditCard", "pay/General/TCCreditCardHandler.ashx", 16),

    /**
     * 酒店 非会员预订
     */
    NONMENBER_SUBMIT_HOTEL_ORDER("NonMemberSubmitHotelOrder", "travelhotel/orderhandler.ashx", 16),
    /**
     * 酒店订单取消
     */
    CANCLE_ORDER("CancelHotelOrder", "travelhotel/orderhandler.ashx", 16),
    /**
     * 酒店 非会员取消订单
     */
    NONMEMBER_CANCLE_ORDER("NonMemberCancelHotelOrder", "travelhotel/orderhandler.ashx", 16),
    /**
     * 修改订单
     */
    CHANGE_ORDER("ChangeOrder", "travelhotel/orderhandler.ashx", 16),
    /**
     * 订单创建提醒(传入参数OrderIDs 逗号分隔，SensingCode 传空)
     */
    ORDER_REMIND("orderremindcreate", "travelhotel/orderhandler.ashx", 32),
    /**
     * 获取团购订单详情
     */
    TUANGOU_ORDER_DETAIL("gethotelgrouporderdetail", "travelhotel/HotelGroupBuyOrderHandler.ashx", 16),
    /**
     * 酒店团购退单
     */
    REFUND("HotelRefund", "travelhotel/HotelGroupBuyOrderHandler.ashx", 16),
    /**
     * 获取酒店团购支付信息
     */
    GET_HOTEL_GROUPBUY_PAYINFO("GetHotelGroupbuyPayInfo", "travelhotel/HotelGroupBuyOrderHandler.ashx", 16),
    /**
     * 酒店团购订单支付宝快捷支付
     */
    GROUPBUY_ALIPAY_PAYMENT("GroupbuyAlipayPayment", "travelhotel/HotelGroupBuyPaymentHandler.ashx", 16),
    /**
     * 酒店团购订单微信支付
     */
    GROUPBUY_WEIXIN_PAYMENT("groupbuyweixinpayment", "travelhotel/HotelGroupBuyPaymentHandler.ashx", 16),
    /**
     * 获取酒店订单提交时的检查信息
     */
    ORDER_CHECKINFO("SubmitHotelOrderCheckInfo", "travelhotel/orderhandler.ashx", 16),
    /**
     * 酒店关键字智能补全
     */
    KEYWORD_AUTOCOMPLETE("HotelKeywordAutoComplete", "travelhotel/Labelhandler.ashx", 16),
    /**
     * 酒店搜索关键字
     */
    HOTEL_SEARCH_KEYWORD("HotelSearchKeyword", "travelhotel/Labelhandler.ashx", 32),
    /**
     * 检查信用卡号是否有效
     */
    CHECK_CREDIT_CARD_NUMBER("CheckCreditcardNumber", "pay/General/TCCreditCardHandler.ashx", 16),
    /**
     * 酒店大图
     */
    GET_HOTEL_ROOMENV("GetHotelRoomEnv", "travelhotel/queryhandler.ashx", 32),
    /**
     * 等级价格
     */
    GET_HOTEL_ORDER_LEVEL_PRICE("GetHotelOrderLevelPrice", "travelhotel/orderhandler.ashx", 16),
    /**
     * 酒店订单评论
     */
    COMMENT_HOTEL_ORDER("CommentHotelOrder", "travelhotel/commenthandler.ashx", 16),
    /**
     * 评论有奖分享
     */
    COMMENT_SHARE("CommentShare", "travelhotel/commenthandler.ashx", 16),
    /**
     * 获取实时订单状态
     */
    GET_HOTEL_ORDER_STATE_TRACK("GetHotelOrderStateTrack", "travelhotel/orderhandler.ashx", 16),
    /**
     * 删除团购订单
     */
    DELETE_TUANGOU_ORDER("hotelgrouphidder", "travelhotel/HotelGroupBuyOrderHandler.ashx", 16),
    /**
     * 获取证件基础信息
     */
    GET_DOCUMENT_INFO("GetDocumentInfo", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取酒店订单支付信息
     */
    GET_HOTEL_ORDER_PAYINFO("GetHotelOrderPayInfo", "travelhotel/orderHandler.ashx", 16),
    /**
     * 获取酒店发票支付信息
     */
    GET_HOTEL_INVOICE_PAYINFO("getinvoicepayinfo", "travelhotel/orderHandler.ashx", 16),
    /**
     * 获取自由行推荐线路列表
     */
    GET_SELFTRIP_LINE_LIST("getselftriplinelist", "selftrip/queryhandler.ashx", 16),
    /**
     * 根据酒店cityid获取价格范围
     */
    GET_HOTEL_CITYPRICERANGE_BYCITYID("GetHotelCityPriceRangeByCiytId", "travelhotel/queryhandler.ashx", 16),
    /**
     * 酒店搜索发送数据分析
     */
    HOTEL_SEARCH_TO_DETAIL("SendSearchDataAnalysis", "travelhotel/queryhandler.ashx", 16),
    /**
     * 检查关键字,返回数组数据  0酒店id,1经度,2纬度,3标题,4图片地址
     */
    CHECK_KEYWORDS("checkkeywords", "travelhotel/orderHandler.ashx", 16),
    /**
     * 查询城市是否支持度假 Y为支持 N为不支持
     */
    GET_CHECK_HOLIDAY_CITY("checkholidaycity", "travelhotel/queryhandler.ashx", 16),

    /**
     * 获取会员登入信息 用于度假首页判断 tel为null按照没有登入处理
     */
    GET_MEMBER_LOGIN_INFO("getmemberlogininfo", "travelhotel/queryhandler.ashx", 16),

    /**
     * 根据cityid 获取度假酒店主题
     */
    GET_CITY_THEME_BYCITYID_HOLIDAY("hotelholidaytheme", "travelhotel/labelHandler.ashx", 16),

    /**
     * 获取度假酒店列表
     */
    GET_HOLIDAY_HOTEL_LIST("getholidayhotellist", "travelhotel/queryhandler.ashx", 16),
    /**
     * 根据cityid 获取青旅民宿主题
     */
    GET_CITY_THEME_BYCITYID_YOUTH_HOSTEL("hotelinnhotscenery", "travelhotel/labelHandler.ashx", 16),

    /**
     * 获取青旅民宿列表
     */
    GET_YOUTH_HOSTEL_LIST("getinnhotellist", "travelhotel/queryhandler.ashx", 16),

    /**
     * 获取推荐列表（度假，青旅，民宿）
     */
    GET_RECOMMEND_CROSSLIST("getrecommendcrosslist", "travelhotel/queryhandler.ashx", 32),
    /**
     * 获取精品推荐 适用于度假 洲际
     */
    GET_FINE_RECOMMEND_LIST("getjingpintuijianlist", "yingxiao/Recommend/RecommendHandler.ashx", 32),
    /**
     * 获取度假酒店入住城市
     */
    GET_STAY_IN_CITY_HOLIDAY("getholidaystayincity", "travelhotel/queryhandler.ashx", 32),

    /**
     * 获取搜索条件标签
     */
    GET_SEARCH_KEY_LIST("hotelhotsearchtags", "travelhotel/labelhandler.ashx", 16),
    /**
     * 根据房型获取政策详情
     */
    GET_POLICY_DETAIL("gethotelordersingleroom", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取城市热门酒店列表
     */
    GET_HOT_SUPER_HOTEL("getcityhothotellist", "travelhotel/queryhandler.ashx", 16),
    /**
     * 保存发票信息
     */
    HOTEL_REPAIR_BILL("saveinvoiceinfo", "travelhotel/orderhandler.ashx", 16),
    /**
     * 获取预定发票信息
     */
    GET_BOOKING_INVOICE_INFO("getbookinginvoiceinfo", "travelhotel/orderhandler.ashx", 16),
    /**
     * 绑定红包接口
     */
    HOTEL_BIND_RED_PACKAGE("bindredpackage", "travelhotel/queryhandler.ashx", 16),
    /**
     * 酒店订单问题回复详情
     */
    GET_HOTEL_ORDER_QUESTION_DETAIL("gethotelorderquestiondetail", "travelhotel/orderhandler.ashx", 16),
    /**
     * 获取新的筛选项接口
     */
    HOTEL_GET_TOP_FILTERS("gethoteltopfilters", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取新的筛选项接口(支持传品牌)
     */
    HOTEL_NEW_TOP_FILTERS("getnewhoteltopfilters", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取酒店列表
     */
    HOTEL_NEW_LIST("getnewhotellistbylonlat", "travelhotel/queryhandler.ashx", 16),

/***************************国际酒店********************************/
    /**
     * 获取国际酒店城市列表，tab默认为a
     */
    GET_INTERNATIONAL_HOTEL_CITY_LIST("getcitylist", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取筛选返回项
     */
    GET_INTERNATIONAL_HOTEL_SEARCH_FILTER("gethotelsearchfilter", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取国际酒店列表
     */
    GET_INTERNATIONAL_HOTEL_LIST("gethotellist", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取城市列表（育知版）
     */
    GET_INTERNATIONAL_HOTEL_CITY_LIST_YUZHI("getcitylistforyz", "travelinterhotel/queryhandler.ashx", 16),

    /**
     * 获取国际热门城市列表
     */
    GET_INTERNATIONAL_HOT_HOTEL_LIST("gethotcitylist", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取酒店详情
     */
    GET_INTERNATIONAL_HOTEL_INFO("gethoteldetail", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取国际酒店房型列表
     */
    GET_INTERNATIONAL_HOTEL_ROOM_LIST("getithotelroomlist", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * Its action starts with travelinterhotel, the prefix used by the international constants,
     * rather than travelhotel. That prefix is often the only difference between a domestic and an
     * international call with the same service name.
     */
    GET_INTERNATIONAL_SEARCH_TABLE_LIST("searchlablellist", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 预定前判断是否可预定（验证房间是否还有房:如果没房，则不可预定）
     */
    GET_INTERNATIONAL_CHECK_CAN_BOOK("getbookingrateinfo", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取国际酒店订单详情
     */
    GET_INTERNATIONAL_ORDER_DETAIL("orderdetails", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 保存发票信息(此接口唯一标识为orderserialid)
     */
    INTERNATIONAL_SAVE_INVOICE_INFO("saveinvoiceinfo", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 请求参数为orderIds
     */
    INTERNATIONAL_ORDER_CANCEL_VALIDATE("getordercancelpolicy", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * requester请求参数（必须），orderIds订单消息_operatorInfo操作人信息
     */
    INTERNATIONAL_ORDER_CANCEL("cancelorder", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取是否参与酒店AB测试
     */
    GET_AB_TEST("getabtest", "travelhotel/QueryHandler.ashx", 16),
    /**
     * 订单提交
     */
    GET_INTERNATIONAL_SUBMIT_ORDER("submithotelorder", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 订单是否可以支付
     */
    GET_INTERNATIONAL_ORDER_CAN_PAY("hotelordercanpay", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 订单金额保存，必须紧跟hotelordercanpay调用，否则可能出现错误
     */
    GET_INTERNATIONAL_ORDER_AMOUNT("setcheckorderamount", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取订单支付信息，返回订单id，支付金额，第三方接入id
     */
    GET_INTERNATIONAL_PAY_INFO("getorderpayinfo", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 删除订单
     */
    INTERNATIONAL_DELETE_ORDER("deleteorder", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取国际酒店订单确认函
     */
    INTERNATIONAL_ORDER_CONFIRMATION_LETTER("orderconfirmationletter", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取国际酒店是否可以分期 true分期，false不可分期
     */
    INTERNATIONAL_GET_SETTINGS("getsettings", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取分期的标准 会返回分期价格以及标准等
     */
    GET_INSTALLMENT_BALANCE("getinstallmentbalance", "pay/JinRong/JinRongHandler.ashx", 16),
    /**
     * 获取当前用户酒店的红包信息
     */
    GET_HOTEL_RED_PACKAGE("hasprojectredpackage", "hongbao/MyRedPackageHandler.ashx", 16),
    /**
     * 获取支付页面待发红包列表及文案
     */
    GET_ACTIVITY_RED_PACKAGE("getactivityredpackage", "travelhotel/queryhandler.ashx", 16),
    /**
     * 获取支付成功页分享红包
     */
    GTE_PAY_SUCCESS_RED_PACKAGE("getshareredpackage", "travelhotel/queryHandler.ashx", 16),
    /**
     * 获取浏览足迹
     */
    GET_PROJECT_TRACK_LIST("getprojecttracklist", "favourite/MyTrackHandler.ashx", 16),
    /**
     * This constant and GET_PROJECT_TRACK_LIST point at different handlers:
     * memberextend/track/mytrackhandler.ashx here and favourite/MyTrackHandler.ashx there. Keeping
     * both paths in sync is not enforced anywhere in this enum.
     */
    DELETE_MEMBERTRACK("deletemembertrack", "memberextend/track/mytrackhandler.ashx", 16),
    /**
     * 收藏列表
     */
    GET_FAVOURITE_LIST("getfavouritelist", "favourite/favouritehandler.ashx", 16),


    /*
     * 请求参数 cityid  int  城市id
     */
    GET_INTERNATIONAL_SUBWAY_FILTER("getfilterformetro", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 国际酒店标签补全
     */
    GET_HOTEL_CITY_SEARCH("searchlabelcity", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取热门推荐
     */
    GET_HOTEL_HOME_RECOMMEND("getHomeBottomInfoList", "travelhotel/queryHandler.ashx", 16),
    /**
     * 酒店用户是否可以领红包
     */
    HOTEL_USER_CAN_GET_CASH_TICKET("hotelusercangetcashticket", "travelhotel/queryHandler.ashx", 16),
    /**
     * 酒店领取红包 	int type 0支付完成页领取红包 1我的酒店领红包
     */
    HOTEL_GET_CASH_TICKET("hotelgetcashticket", "travelhotel/queryHandler.ashx", 16),
    /**
     * 请求参数: projectcode 酒店1 机票2 度假6
     */
    DELETE_HOTEL_FAVARITE("deletemembershipfavarite", "favourite/favouritehandler.ashx", 16),
    /**
     * 获取退单详情
     */
    HOTEL_REFUND_DETAIL("gethotelorderrefunddetail", "travelhotel/OrderHandler.ashx", 16),
    /**
     * 获取国际退单详情
     */
    INTERNATIONAL_HOTEL_REFUND_DETAIL("gethotelorderrefunddetail", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * The two constants just above show a shared service name. gethotelorderrefunddetail is used
     * by HOTEL_REFUND_DETAIL with travelhotel/OrderHandler.ashx and by
     * INTERNATIONAL_HOTEL_REFUND_DETAIL with travelinterhotel/OrderHandler.ashx. saveinvoiceinfo
     * likewise appears under both HOTEL_REPAIR_BILL and INTERNATIONAL_SAVE_INVOICE_INFO.
     */
    INTERNATIONAL_UPDATE_CITY("updateglobalcitylist", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 获取酒店单房间退单详情
     */
    GET_HOTEL_ORDER_BEFORE_REFUND("gethotelorderbeforerefund", "travelhotel/OrderHandler.ashx", 16),
    /**
     * 提交酒店单房间退单申请
     */
    SUBMIT_HOTEL_ORDER_REFUND_APPLY("submithotelorderrefundapply", "travelhotel/OrderHandler.ashx", 16),
    /*
     * @param:ordertype 订单的业务分类标准
	 * @param:orderid 订单号
	 */
    GET_SHORTRENT_PAY("getduanzupayurl", "travelhotel/OrderHandler.ashx", 16),

    /**
     * This constant, GET_SHORTRENT_PAY and the short-rent cancel and delete constants all use
     * travelhotel/OrderHandler.ashx with option 16, so only the service name separates them.
     * GET_SHORTRENT_CANCEL_REASON and HOTEL_CANCEL_ORDER_REASON return equal values from all three
     * getters. Code comparing getter values cannot tell those two apart, but == and switch on the
     * constants still can.
     */
    GET_DUANZU_PAY_INFO("getduanzupayinfo", "travelhotel/OrderHandler.ashx", 16),
    /**
     * 获取短租取消原因
     */
    GET_SHORTRENT_CANCEL_REASON("gethotelordercancelreasons", "travelhotel/OrderHandler.ashx", 16),
    /**
     * 短租取消订单
     */
    CANCEL_DUAN_ZU_ORDER("cancelduanzuorder", "travelhotel/OrderHandler.ashx", 16),
    /**
     * 短租删除订单
     */
    DELETE_DUAN_ZU_ORDER("deleteduanzuorder", "travelhotel/OrderHandler.ashx", 16),
    /**
     * @Description: 获取国际酒店取消原因列表
     */
    INTERNATIONAL_CANCEL_ORDER_REASON("getinternationalcancelreason", "travelinterhotel/OrderHandler.ashx", 16),


    /**
     * 获取国际订单实时状态
     */
    INTERNATIONAL_ORDER_TRACK("getorderstatetrack", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取退单的信息
     */
    INTERNATIONAL_REFUND_INFO("gethotelorderbeforerefund", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * 获取取消原因列表
     */
    HOTEL_CANCEL_ORDER_REASON("gethotelordercancelreasons", "travelhotel/OrderHandler.ashx", 16),
    /**
     * 获取国际发票信息
     */
    INTERNATIONAL_BILL_INFO("getinvoiceinfo", "travelinterhotel/OrderHandler.ashx", 16),
    /**
     * Here and in the POI and path-plan constants after it, the path is written
     * travelhotel/queryHandler.ashx. Most constants write queryhandler.ashx, and GET_AB_TEST uses
     * QueryHandler.ashx. action() returns the string exactly as written, so String.equals on two
     * actions treats these spellings as different values.
     */
    HOTEL_GET_GAODE_NEAR_POI_NAME("getgaodegeocode", "travelhotel/queryHandler.ashx",
            16),
    /*
     * 获取酒店附近建筑
     * x 经度
	 * y 纬度
	 *address  无，""
	 *liststyle 无，
	 */
    HOTEL_DETAIL_POI("gethotelpoilist", "travelhotel/queryHandler.ashx",
            16),
    /*
     * 获取国际酒店详情附近建筑
     */
    INTERNATIONAL_HOTEL_DETAIL_POI("gethotelpoiinfolist", "travelinterhotel/queryhandler.ashx",
            16),
    /*
     * 获取酒店pathplan
     */
    HOTEL_DETAIL_GET_PATH_PLAN("gethotelpathplan", "travelhotel/queryHandler.ashx",
            16),
    /*
     * 获取国际酒店pathplan
     */
    INTERNATIONAL_HOTEL_DETAIL_GET_PATH_PLAN("gethotelpathplan", "travelinterhotel/queryHandler.ashx",
            16),
    /**
     * 获取酒店问答列表
     */
    HOTEL_DETAIL_QUESTION_LIST("SearchQuestionList", "dangdirenagent/AskHandler.ashx", 16),
    /**
     * 获取景点信息
     */
    GET_SCENERY_LIST_BY_LONLAT("GetSceneryListByLonLat", "scenery/queryhandler.ashx", 16),
    /**
     * 获取酒店id映射
     */
    HOTEL_DETAIL_ID_MAPPING("GetHotelIdMapping", "travelhotel/queryhandler.ashx", 16),
    /**
     * 根据卡号查询卡的信息
     */
    GET_HOTEL_CARDBIN("gethotelcardbin", "travelhotel/orderhandler.ashx", 16),
    /**
     * 绑定的卡列表
     */
    GET_USER_BIND_CARD_LIST("getuserbindcardlist", "travelhotel/orderhandler.ashx", 16),

    /**
     * 国际商圈列表
     */
    GET_BUSINESS_INTRODUCED("getbusinessintroduced", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 中文转化拼音
     */
    GET_CONVERT_TO_PINYIN("getconverttopinyin", "travelinterhotel/queryhandler.ashx", 16),
    /**
     * 国内快捷支付
     */
    CREDIT_CARD_PAYMENT("CreditCardPayment", "travelhotel/paymenthandler.ashx", 16),
    /**
     * 获取常用信用卡列表
     */
    GET_COMMON_CREDITCARD_LIST("GetCommonCreditCardList", "pay/General/TCCreditCardHandler.ashx", 16),

    /**
     * 发送快捷退款申请
     */
    SEND_EASY_REFUND_APPLY("sendeasyrefundapply", "travelhotel/orderhandler.ashx", 16),
    /**
     * The lone semicolon ends the constant list before the fields and methods begin. Because it
     * sits on its own line, every constant can end with a comma, and a new entry can be appended
     * after the last one without editing that line.
     */
    ;


    /**
     * Holds the first constructor argument, for example GetHotelInfo for GET_HOTEL_INFO. Letter
     * case varies between constants (getStayInCity, gethotellistbyids) and is kept exactly as
     * written. The field is package-private, so classes in this package can read it directly as
     * well as through serviceName().
     */
    final String mServiceName;
    /**
     * Holds the second constructor argument. In the list above, every value is a relative path
     * with no leading slash that ends in .ashx, for example pay/General/TCCreditCardHandler.ashx
     * for CHECK_CREDIT_CARD_NUMBER.
     */
    final String mAction;
    /**
     * Holds the third constructor argument. In the list above this is 16 for most constants and 32
     * for a few, such as GET_STAY_IN_CITY, ORDER_REMIND, HOTEL_SEARCH_KEYWORD and
     * GET_RECOMMEND_CROSSLIST. This enum does not interpret the number; it only hands it back
     * through cacheOptions().
     */
    final int mCache;

    /**
     * Enum constructors are implicitly private and run once per constant while the enum class
     * initializes. The first two parameters are both String, so swapping the service name and path
     * in a new constant still compiles and would silently exchange what serviceName() and action()
     * return. For example, GET_HOTEL_INFO passes GetHotelInfo, travelhotel/queryhandler.ashx and
     * 16, in that order.
     */
    HotelParameter(String serviceName, String action, int maxAge) {
        mServiceName = serviceName;
        mAction = action;
        mCache = maxAge;
    }

    /**
     * Returns the stored path without change. For example, CANCLE_ORDER yields
     * travelhotel/orderhandler.ashx and GET_INSTALLMENT_BALANCE yields
     * pay/JinRong/JinRongHandler.ashx.
     */
    @Override
    public String action() {
        return mAction;
    }

    /**
     * Returns the third constructor argument unchanged. ORDER_REMIND gives 32 and GET_HOTEL_INFO
     * gives 16; no other value is produced by the constants declared above.
     */
    @Override
    public int cacheOptions() {
        return mCache;
    }


    /**
     * Returns the first constructor argument unchanged. GET_STAY_IN_CITY gives getStayInCity,
     * while INTERNATIONAL_HOTEL_DETAIL_GET_PATH_PLAN and HOTEL_DETAIL_GET_PATH_PLAN both give
     * gethotelpathplan and differ only in action().
     */
    @Override
    public String serviceName() {
        return mServiceName;
    }


}
