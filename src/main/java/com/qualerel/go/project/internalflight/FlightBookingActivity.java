/*
 * Builds the flight order screen from the flight, product and temporary order passed in the intent
 * extras. The traveler, insurance and contact pages are opened for results, and onActivityResult
 * routes each one by request code into travelers, insuranceCodes or the mobile field. Each rebind
 * recalculates the displayed price. insuranceCodes is the shared selection that pricing, the price
 * detail dialog and the order request all map back to insurance objects. Pay checks for travelers
 * and a mobile number, builds the CreateOrderReqBody, and opens the payment page when the server
 * returns an order.
 */
package com.qualerel.go.project.internalflight;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightProductPriceDescObj;
import com.qualerel.go.project.internalflight.entity.reqbody.CreateOrderReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.CreateOrderResBody;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetProductInfoResBody;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerEditorActivity;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerListActivity;
import com.qualerel.go.project.internalflight.widget.FlightBillView;
import com.qualerel.go.project.internalflight.widget.orderwrite.FlightBookingInfoLayout;
import com.qualerel.go.project.internalflight.widget.orderwrite.FlightSmoothTabLayout;
import com.qualerel.go.project.internalflight.widget.orderwrite.PriceDetailsDialogLayout;
import com.qualerel.go.project.internalflight.widget.orderwrite.SingleSelectedLayout;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.contact.ContactInfo;
import com.qualerel.utils.contact.ContactQuery;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.edittext.AutoClearEditText;
import com.qualerel.widget.listview.SimulateListView;
import com.qualerel.widget.scrollview.observable.ObservableScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 机票填写订单（FlightBridge.ORDER_BOOK）：舱位页带来航班、产品和临时订单；选乘机人、保险和联系手机后
 * 提交 CreateFlightOrder，成功后进入机票收银台。
 */
public class FlightBookingActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the three child pages' results apart.
     */
    private static final int REQUEST_TRAVELERS = 1;
    private static final int REQUEST_INSURANCE = 2;
    private static final int REQUEST_CONTACT = 3;

    TextView loadingTips;
    LoadErrLayout rlErr;
    FlightBookingInfoLayout fbFlightInfo;
    FlightSmoothTabLayout fstFlightDialog;
    ImageView ivTipsIcon;
    TextView tvFlightTips;
    TextView tvAddTraveler;
    View insuranceLine;
    TextView tvMobileHint;
    AutoClearEditText etMobile;
    ImageView ivContacts;
    ImageView ivDelete;
    LinearLayout llInfoContainer;
    SingleSelectedLayout sslFlightInsurance;
    CheckBox cbAgreement;
    TextView tvAgreement;
    TextView tvAgreements;
    LinearLayout llAgreementLeft;
    LinearLayout llAgreementContainer;
    RelativeLayout rlAgreementPart;
    LinearLayout llContent;
    ObservableScrollView svContent;
    LinearLayout llPriceCalendar;
    SimulateListView slvTraveller;
    View travelerLine;
    View bottomShadow;
    LinearLayout llBottomBar;
    TextView tvPayamouttitle;
    TextView tvOrderPrice;
    ImageView ivTogglePriceCalendar;
    TextView tvPayText;
    TextView tvLastTickets;
    RelativeLayout btnPay;
    RelativeLayout rlTips;
    RelativeLayout loadingProgressBar;
    FlightBillView ifbvBill;
    RelativeLayout rlMobile;

    /**
     * Used without null checks in onCreate, in pricing and in createOrder, so the simpleListObject
     * extra has to be present.
     */
    private FlightInfoSimpleListObject flight;
    /**
     * May be null. Every use checks for it, and without it there are no insurances and no order
     * ids.
     */
    private CreateTempOrderResBody tempOrder;
    private GetProductInfoResBody productInfo;
    /**
     * Null when the departure time could not be parsed.
     */
    private Calendar flyOffCalendar;
    private ArrayList<SelectTraveler> travelers = new ArrayList<>();
    /**
     * The selection is stored as insurance codes. getSelectedInsurances maps the codes back to
     * objects from the temporary order.
     */
    private ArrayList<String> insuranceCodes = new ArrayList<>();
    /**
     * Created on first use and then reused, which lets repeated clicks toggle the same dialog.
     */
    private PriceDetailsDialogLayout priceDetailsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_booking_activity);
        // Binding runs right after setContentView and before any view field is touched below.
        ButterKnife.bind(this);

        // An empty Bundle stands in for missing extras, so the lookups that follow return null
        // instead of failing on getExtras.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        flight = (FlightInfoSimpleListObject) extras.getSerializable("simpleListObject");
        tempOrder = (CreateTempOrderResBody) extras.getSerializable("tempOrderResBody");
        productInfo = (GetProductInfoResBody) extras.getSerializable("productInfo");
        setTitle(extras.getString("departureCityName") + " - " + extras.getString("arrivalCityName"));

        flyOffCalendar = Calendar.getInstance();
        try {
            // flyOffTime must match yyyy-MM-dd HH:mm. Any parse failure, including a null time,
            // leaves flyOffCalendar null, and getCalendar then returns null.
            flyOffCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(flight.flyOffTime));
        } catch (Exception e) {
            flyOffCalendar = null;
        }

        fbFlightInfo.fillData(flight, this);
        if (productInfo != null) {
            // priceDes holds JSON that is parsed into the ticket price description shown in the
            // flight info.
            fbFlightInfo.setTicketPirce(JsonUtils.getInstance().getGson().fromJson(productInfo.priceDes, FlightProductPriceDescObj.class));
        }
        if (tempOrder != null) {
            if (tempOrder.productConfig != null) {
                ifbvBill.bind(tempOrder.productConfig, false, this);
            }
            if (!TextUtils.isEmpty(tempOrder.MobileNo)) {
                etMobile.setText(tempOrder.MobileNo);
            }
            // 默认勾选的保险
            for (CreateTempOrderResBody.InsuranceObj insurance : getInsuranceList()) {
                if (insurance.isDefaultSelect == 1) {
                    insuranceCodes.add(insurance.insureCode);
                }
            }
        }
        tvAddTraveler.setOnClickListener(v -> openTravelerList());
        // Runs after the defaults were added, so the first insurance label and price already
        // include them. Both bind calls also update the price.
        bindInsurance();
        bindTravelers();
    }

    /**
     * 航班起飞日期（副本，调用方可以修改）
     */
    public Calendar getCalendar() {
        return flyOffCalendar == null ? null : (Calendar) flyOffCalendar.clone();
    }

    private ArrayList<CreateTempOrderResBody.InsuranceObj> getInsuranceList() {
        // An empty list stands in when any level is missing, so callers can loop without null
        // checks.
        if (tempOrder == null || tempOrder.newInsuranceInfo == null || tempOrder.newInsuranceInfo.insuranceList == null) {
            return new ArrayList<>();
        }
        return tempOrder.newInsuranceInfo.insuranceList;
    }

    private ArrayList<CreateTempOrderResBody.InsuranceObj> getSelectedInsurances() {
        ArrayList<CreateTempOrderResBody.InsuranceObj> selected = new ArrayList<>();
        for (CreateTempOrderResBody.InsuranceObj insurance : getInsuranceList()) {
            // The result follows the order of the insurance list, not the order in which codes
            // were chosen.
            if (insuranceCodes.contains(insurance.insureCode)) {
                selected.add(insurance);
            }
        }
        return selected;
    }

    private void openTravelerList() {
        TravelerConfig config = new TravelerConfig();
        config.projectTag = "guoneijipiao";
        // At most 9 travelers can be chosen. travelDate may be null when the departure time failed
        // to parse.
        config.maxSelectCount = 9;
        config.isShowGenderAndBirthday = true;
        config.needCheckName = true;
        config.pageTitle = "选择乘机人";
        config.addTravelerButtonTitle = "添加乘机人";
        config.travelerTypeName = "乘机人";
        config.editActivityClassName = FlightTravelerEditorActivity.class.getName();
        config.identificationTypes = new ArrayList<>();
        config.identificationTypes.add(IdentificationType.ID_CARD);
        config.identificationTypes.add(IdentificationType.PASSPORT);
        config.identificationTypes.add(IdentificationType.OTHERS);
        config.travelDate = getCalendar();

        Intent intent = new Intent(this, FlightTravelerListActivity.class);
        intent.putExtra("travelerConfig", config);
        intent.putExtra("isSellChildTicket", true);
        intent.putExtra("isSellBabyTicket", true);
        intent.putExtra("babyTicketSwitch", "1");
        intent.putExtra("listSelectTravelers", travelers);
        startActivityForResult(intent, REQUEST_TRAVELERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or empty results are ignored, so the previous travelers, insurances and mobile
        // number stay.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_TRAVELERS) {
            ArrayList<SelectTraveler> selected = (ArrayList<SelectTraveler>) data.getSerializableExtra("selectTravelers");
            // A null result is treated as no travelers selected.
            travelers = selected != null ? selected : new ArrayList<SelectTraveler>();
            bindTravelers();
        } else if (requestCode == REQUEST_INSURANCE) {
            ArrayList<String> codes = data.getStringArrayListExtra(FlightBookingInsuranceSelectedActivity.EXTRA_SELECTED_CODES);
            // The returned codes replace the whole previous selection.
            insuranceCodes = codes != null ? codes : new ArrayList<String>();
            bindInsurance();
        } else if (requestCode == REQUEST_CONTACT) {
            // 通讯录选中联系人，填入联系手机
            ContactInfo contactInfo = ContactQuery.queryContact(this, data.getData());
            if (contactInfo != null && contactInfo.hasPhoneNumber()) {
                etMobile.setText(contactInfo.getPhoneNumber());
            } else {
                ToastUtils.show(getString(R.string.manual_input_number), this);
            }
        }
    }

    private void bindTravelers() {
        ArrayList<String> names = new ArrayList<>();
        for (SelectTraveler traveler : travelers) {
            // Every selected traveler needs a travelerInfo, because its chineseName is read
            // without a check.
            names.add(traveler.travelerInfo.chineseName);
        }
        // A new adapter is set on each rebind, so the list always shows the current travelers.
        slvTraveller.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        updatePrice();
    }

    private void bindInsurance() {
        StringBuilder names = new StringBuilder();
        for (CreateTempOrderResBody.InsuranceObj insurance : getSelectedInsurances()) {
            // Names are joined with "、", so two insurances A and B show as "A、B". With none
            // selected, the placeholder text is shown.
            names.append(names.length() > 0 ? "、" : "").append(insurance.insureName);
        }
        sslFlightInsurance.getTvLeftText().setText("保险");
        sslFlightInsurance.getTvMiddleText().setText(names.length() > 0 ? names.toString() : "不购买");
        updatePrice();
    }

    /**
     * 订单总价 = (票价 + 所选保险) × 乘机人数
     */
    private int getTotalPrice() {
        // The unit price comes from the first cabin's clientTicketPrice, or 0 when there is no
        // cabin.
        int unitPrice = CollectionUtils.size(flight.cabins) > 0 ? StringParser.parseIntValue(flight.cabins.get(0).clientTicketPrice) : 0;
        for (CreateTempOrderResBody.InsuranceObj insurance : getSelectedInsurances()) {
            unitPrice += StringParser.parseIntValue(insurance.price);
        }
        // With no travelers the price is shown as for one. For example, a ticket of 800 with
        // insurances of 30 and 20 and 2 travelers gives (800 + 50) × 2 = 1700.
        return unitPrice * Math.max(travelers.size(), 1);
    }

    private void updatePrice() {
        tvOrderPrice.setText(getString(R.string.label_rmb) + getTotalPrice());
    }

    void showContactDialog() {
        // Opens the system phone picker. Its result comes back under REQUEST_CONTACT.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
    }

    void deltePhoneNum() {
        etMobile.setText("");
    }

    void jumpSelectedInsurancePage() {
        Intent intent = new Intent(this, FlightBookingInsuranceSelectedActivity.class);
        // Sends the full insurance list and the current codes. The picked codes come back under
        // EXTRA_SELECTED_CODES.
        intent.putExtra(FlightBookingInsuranceSelectedActivity.EXTRA_INSURANCE_LIST, getInsuranceList());
        intent.putStringArrayListExtra(FlightBookingInsuranceSelectedActivity.EXTRA_SELECTED_CODES, insuranceCodes);
        startActivityForResult(intent, REQUEST_INSURANCE);
    }

    void popUpPriceDetail() {
        if (priceDetailsDialog == null) {
            priceDetailsDialog = new PriceDetailsDialogLayout(this);
            priceDetailsDialog.setAnchorView(llBottomBar);
        }
        // A second click while the dialog is expanded hides it instead of rebuilding it.
        if (priceDetailsDialog.isExpanded()) {
            priceDetailsDialog.hide();
            return;
        }
        FlightProductPriceDescObj priceDesc = productInfo == null ? null
                : JsonUtils.getInstance().getGson().fromJson(productInfo.priceDes, FlightProductPriceDescObj.class);
        // Uses the same first-cabin price and the same minimum of one traveler as getTotalPrice,
        // so the dialog matches the displayed total.
        double adultPrice = CollectionUtils.size(flight.cabins) > 0 ? StringParser.parseIntValue(flight.cabins.get(0).clientTicketPrice) : 0;
        priceDetailsDialog.addPriceDetails(priceDesc, adultPrice, getSelectedInsurances(), 0, Math.max(travelers.size(), 1), 0, 0);
        priceDetailsDialog.show();
    }

    void onPayClick() {
        // Travelers are checked before the mobile number. The mobile only has to be non-blank, and
        // nothing else about its form is checked.
        if (travelers.isEmpty()) {
            ToastUtils.show("请添加乘机人", this);
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请填写联系手机", this);
            return;
        }
        createOrder(mobile);
    }

    private void createOrder(String mobile) {
        CreateOrderReqBody reqBody = new CreateOrderReqBody();
        reqBody.creatorId = AccountPrefs.getInstance(this).getMemberId();
        // Without a temporary order, both order ids are sent as null.
        reqBody.orderId = tempOrder != null ? tempOrder.orderId : null;
        reqBody.orderSerialid = tempOrder != null ? tempOrder.orderSerialId : null;
        reqBody.flightNo = flight.flightNo;
        reqBody.flyOffTime = flight.flyOffTime;
        reqBody.orgAirportCode = flight.originAirportCode;
        reqBody.arriveAirportCode = flight.arriveAirportCode;
        if (CollectionUtils.size(flight.cabins) > 0) {
            // The cabin code comes from the same first cabin that set the price.
            reqBody.cabinCode = flight.cabins.get(0).cc;
        }
        reqBody.linkMobile = mobile;
        reqBody.passengerNum = travelers.size();
        reqBody.flightPassengerList = new ArrayList<>();
        ArrayList<CreateTempOrderResBody.InsuranceObj> insurances = getSelectedInsurances();
        // 所选保险各占请求体的一组字段：航班取消延误险、意外险、第二份意外险
        for (CreateTempOrderResBody.InsuranceObj insurance : insurances) {
            // A cancelPrompt insurance fills the delay fields. The first other insurance fills
            // insuranceCode, and any later ones fill the ta fields. For example, [A with
            // cancelPrompt, B, C] gives delay A, insurance B and ta C.
            if (insurance.cancelPrompt) {
                reqBody.delayInsurance = 1;
                reqBody.DelayInsuranceCode = insurance.insureCode;
                reqBody.UnitDelayInsuranceFee = insurance.price;
            } else if (reqBody.insuranceCode == null) {
                reqBody.insuranceCode = insurance.insureCode;
                reqBody.unitInsuranceFee = insurance.price;
            } else {
                reqBody.taInsuranceCode = insurance.insureCode;
                reqBody.unitTaInsuranceFee = insurance.price;
            }
        }
        for (SelectTraveler traveler : travelers) {
            CreateOrderReqBody.FlightPassenger passenger = new CreateOrderReqBody.FlightPassenger();
            passenger.passengerName = traveler.travelerInfo.chineseName;
            passenger.birthDay = traveler.travelerInfo.birthday;
            // A traveler whose isChild is "1" is sent as type 1, and every other traveler as type
            // 0.
            passenger.passengerType = "1".equals(traveler.isChild) ? 1 : 0;
            if (traveler.selectInfo != null && traveler.selectInfo.identification != null) {
                passenger.certType = traveler.selectInfo.identification.certType;
                passenger.certNo = traveler.selectInfo.identification.certNo;
            }
            // Each passenger gets the insurance flag and an insurance count of 1 when any
            // insurance is selected, whatever the number of insurances.
            passenger.isBuyInsurance = insurances.isEmpty() ? 0 : 1;
            passenger.insuranceNum = insurances.isEmpty() ? 0 : 1;
            reqBody.flightPassengerList.add(passenger);
        }

        // The progress bar is shown before sending, and each of the three callbacks hides it
        // again.
        loadingProgressBar.setVisibility(View.VISIBLE);
        sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.CREATE_FLIGHT_ORDER), reqBody,
                CreateOrderResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                loadingProgressBar.setVisibility(View.GONE);
                CreateOrderResBody resBody = (CreateOrderResBody) response.getPreParseResponseBody();
                if (resBody != null) {
                    // The payment page opens only when a response body is parsed. Otherwise the
                    // screen just stays as it is.
                    FlightChoosePaymentActivity.launch(FlightBookingActivity.this, resBody.orderId, resBody.serialid, false);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                loadingProgressBar.setVisibility(View.GONE);
                ToastUtils.show(response.getRspDesc(), FlightBookingActivity.this);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                loadingProgressBar.setVisibility(View.GONE);
                // Network or parsing failures show the error description, while business errors
                // above show the server's response description.
                ToastUtils.show(errorInfo.getDesc(), FlightBookingActivity.this);
            }
        });
    }
}
