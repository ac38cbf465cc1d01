/*
 * Builds fixed data for the home and personal screens: single places, a default route pair,
 * personal-info and order-status entries, and a cell config. Each call returns newly built
 * objects, so callers may change them. An InfoBean either links to a tcgo URL, with null route and
 * type, or to a bridge route, with empty strings and a type.
 */
package com.qualerel.go.helper;

import android.content.Context;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.AddressBridge;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.config.urlbridge.PayBridge;
import com.qualerel.go.config.urlbridge.TravelerBridge;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.entity.bean.InfoBean;
import com.qualerel.go.global.entity.PlaceBean;
import com.qualerel.go.global.entity.PlacePairBean;
import com.qualerel.go.launcher.account.model.type.CommonInfoType;

import java.util.ArrayList;
import java.util.List;

public final class HomeDataFactory {

    /**
     * Copies both values as given, with no checks; nulls pass through.
     */
    public static PlaceBean createPlace(String placeName, String placeCode) {
        PlaceBean placeBean = new PlaceBean();
        placeBean.placeName = placeName;
        placeBean.placeCode = placeCode;
        return placeBean;
    }

    /**
     * The default pair always runs from Shanghai (SHA) to Beijing (PEK).
     */
    public static PlacePairBean createDefaultPlacePair() {
        PlacePairBean placePairBean = new PlacePairBean();
        PlaceBean startPlace = new PlaceBean();
        startPlace.placeName = "上海";
        startPlace.placeCode = "SHA";

        PlaceBean destinationPlace = new PlaceBean();
        destinationPlace.placeName = "北京";
        destinationPlace.placeCode = "PEK";

        placePairBean.placeStart = startPlace;
        placePairBean.placeDestination = destinationPlace;

        return placePairBean;
    }

    public static List<InfoBean> createPersonalInfoItems(Context context) {
        // The five entries are added in this order: invoices, passengers, bank cards, address,
        // feedback. The initial capacity of 5 matches that count.
        List<InfoBean> data = new ArrayList<>(5);
        //我的发票
        InfoBean infoBean = new InfoBean(R.drawable.icon_personal_invoice_min, context.getString(R.string.my_bill),
                null, null, "tcgo://web/hy?mode=file&id=3001&route=main.html"+
                "#/invoiceList&wvc3=1", null);
        // The invoice entry opens a web route by URL; its route and type are null.
        data.add(infoBean);
        //常用乘机人
        infoBean = new InfoBean(R.drawable.icon_personal_user_min, context.getString(R.string.passenger),
                "", TravelerBridge.TRAVELER_LIST, "", CommonInfoType.PASSENGER);
        // The passenger, bank card and address entries open bridge routes and carry a
        // CommonInfoType that identifies the entry.
        data.add(infoBean);
        //银行卡管理
        infoBean = new InfoBean(R.drawable.icon_personal_bankcard_min, context.getString(R.string.bank_card),
                "", PayBridge.BIND_CARD_LIST, "", CommonInfoType.BANK_CARD);
        data.add(infoBean);
        //我的地址
        infoBean = new InfoBean(R.drawable.icon_personal_address_min, context.getString(R.string.post_address),
                "", AddressBridge.MY_ADDRESS, "", CommonInfoType.POST_ADDRESS);
        data.add(infoBean);
        //意见反馈
        infoBean = new InfoBean(R.drawable.icon_personal_suggestion_min, context.getString(R.string.feedback),
                null, null, "tcgo://react/page?projectId=110002&name=index", null);
        // Feedback, like invoices, is reached by URL rather than by a bridge route.
        data.add(infoBean);
        return data;
    }

     /**
      * Builds six cells in display list order. Each has only its cellType set, and iconUrl is left
      * empty.
      */
     public static ConfigBean createCellConfig() {
         ConfigBean cellConfig = new ConfigBean();
         List<ConfigBean.CelListBean> list = new ArrayList<>();

         ConfigBean.CelListBean celListBean = new ConfigBean.CelListBean();
         celListBean.cellType = "huoche";
         celListBean.iconUrl = "";
         list.add(celListBean);

         celListBean = new ConfigBean.CelListBean();
         celListBean.cellType = "guoneijipiao";
         celListBean.iconUrl = "";
         list.add(celListBean);

         celListBean = new ConfigBean.CelListBean();
         celListBean.cellType = "jiudian";
         celListBean.iconUrl = "";
         list.add(celListBean);

         celListBean = new ConfigBean.CelListBean();
         celListBean.cellType = "guojijiudian";
         celListBean.iconUrl = "";
         list.add(celListBean);

         celListBean = new ConfigBean.CelListBean();
         celListBean.cellType = "qiche";
         celListBean.iconUrl = "";
         list.add(celListBean);

         celListBean = new ConfigBean.CelListBean();
         celListBean.cellType = "yongche";
         celListBean.iconUrl = "";
         list.add(celListBean);

         cellConfig.celList = list;
         return cellConfig;
     }


    /**
     * All three entries open OrderBridge.LIST and differ only in the trailing string ("0", "1",
     * "3"), which picks the order list that opens.
     */
    public static List<InfoBean> createOrderStatusItems(Context context) {
        List<InfoBean> infoItems = new ArrayList<>();
        // 订单
        InfoBean infoBean = new InfoBean(R.drawable.icon_personal_order,
                context.getString(R.string.order_all), null, OrderBridge.LIST, "", "0");
        infoItems.add(infoBean);
        // 去支付
        infoBean = new InfoBean(R.drawable.icon_personal_unpaid, context.getString(R.string.order_to_pay), null,
                OrderBridge.LIST, "", "1");
        infoItems.add(infoBean);
        // 待出行
        infoBean = new InfoBean(R.drawable.icon_personal_clock, context.getString(R.string.order_to_go), null,
                OrderBridge.LIST, "", "3");
        infoItems.add(infoBean);

        return infoItems;
    }
}
