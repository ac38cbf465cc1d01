/*
 * Collects the postal recipient for a paper invoice in the international hotel flow and returns it
 * to the caller. The recipient can come from three places: the extras, a never-expiring address
 * cache filtered by the logged-in member id, or the address picker. The picker opens when the user
 * taps the post-address row, and its result arrives in onActivityResult under request code 2001.
 * reciverObj is the shared state. initViews shows it, canSubmit and isFormValid require it
 * together with a visible name row, fillCustomerInvoice copies it into the save request, and
 * onInvoiceSaved returns it. Bill info from the base class fills the invoice detail, postage and
 * VAT tip views.
 */
package com.qualerel.go.project.hotel.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.config.urlbridge.AddressBridge;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalSaveInvoiceReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalBillInfoResBody;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;

import java.io.Serializable;

/**
 * 国际酒店写纸质发票
 */
@NBSInstrumented
public class InternationalWritePaperInvoiceActivity extends BaseInternationalWriteInvoiceActivity implements TraceFieldInterface {
    /**
     * Current recipient; null means none has been chosen, which blocks submission.
     */
    private AddressObject reciverObj = null;

    private RelativeLayout postAddressLayout;
    private RelativeLayout addressNameLayout;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView postageView;
    private TextView invoiceDetailView;

    /**
     * Created in onExtrasRead. getCachedAddress dereferences it, so that method must not run
     * before onExtrasRead.
     */
    private CacheHandler addressCache;

    private AddressObject validateAddress(AddressObject recieverObj) {
        // Keeps an address only when its memberId equals the current account's member id and
        // returns null otherwise; TextUtils.equals also counts two nulls as equal.
        return recieverObj != null && TextUtils.equals(recieverObj.memberId, AccountPrefs.getInstance(mActivity).getMemberId()) ? recieverObj : null;
    }

    private void showAddress(AddressObject recieverObj) {
        // A null address changes nothing, so the name row keeps whatever visibility it already
        // had.
        if (recieverObj != null) {

            addressNameLayout.setVisibility(View.VISIBLE);
            nameView.setText(recieverObj.reciverName.trim());
            phoneView.setText(recieverObj.reciverMobileNumber.trim());
            // The parts are joined with no separator; for example, province "P", city "C",
            // district "D" and street "S" give "PCDS".
            addressView.setText(recieverObj.reciverProvinceName + recieverObj.reciverCityName + recieverObj.reciverDistrictName + recieverObj.reciverStreetAddress);

        }
    }

    private void showVatTips(String tips){
        // Does nothing when the base class supplies no tips view. Non-empty tips are shown, and
        // empty tips hide the view.
        if(getVatTipsView() == null) return;
        final TextView tipsView = getVatTipsView();
        if(!TextUtils.isEmpty(tips)){
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tips);
        }else{
            tipsView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // A passed-in recipient is shown only when both its name and mobile number are non-empty;
        // otherwise the cache is tried.
        if (reciverObj != null && !(TextUtils.isEmpty(reciverObj.reciverName) || TextUtils.isEmpty(reciverObj.reciverMobileNumber))) {
            showAddress(reciverObj);
        } else if (getCachedAddress() != null) {
            final AddressObject cachedAddress = validateAddress(getCachedAddress());
            // reciverObj is replaced only by a cached address that passes validateAddress.
            // Otherwise reciverObj keeps its value, and the null passed to showAddress leaves the
            // view unchanged.
            if (cachedAddress != null) {
                reciverObj = cachedAddress;
            }
            showAddress(cachedAddress);
        }
    }

    @Override
    protected void onExtrasRead(Bundle extras) {
        // Built first because the getCachedAddress calls below read through it.
        addressCache = CacheManager.with(mActivity).setNames("hotel_invoice_title", "hotelInvoiceAddress").setNeverExpire();

        // An address from the extras is taken as it is, without the member id check that cached
        // addresses go through.
        final Serializable recieverObjSerializable = extras.getSerializable("recieverObj");
        if (recieverObjSerializable != null) {
            reciverObj = (AddressObject) recieverObjSerializable;
        } else if (getCachedAddress() != null) {
            // 使用上一次缓存的
            reciverObj = validateAddress(getCachedAddress());
        }
    }

    @Override
    protected void fillCustomerInvoice(InternationalSaveInvoiceReqBody.CustomerInvoice customerInvoice) {
        // With no recipient, the request's name, mobile, address and postcode fields are left as
        // they were.
        if (reciverObj != null) {
            customerInvoice.invoiceName = reciverObj.reciverName;
            customerInvoice.invoiceMobile = reciverObj.reciverMobileNumber;
            customerInvoice.invoiceAdd = reciverObj.reciverProvinceName +
                    reciverObj.reciverCityName +
                    reciverObj.reciverDistrictName +
                    reciverObj.reciverStreetAddress;
            customerInvoice.invoicePost = reciverObj.zCode;
        }
    }

    @Override
    protected void onBillInfoLoaded(GetInternationalBillInfoResBody resBody) {
        invoiceDetailView.setText(resBody.invoiceTypeDesc);
        postageView.setText(resBody.postAmountDesc);
        showVatTips(resBody.cellText);
    }

    @Override
    protected boolean isFormValid() {
        // Same condition as canSubmit, but a toast is also shown when it fails.
        if (addressNameLayout.getVisibility() == View.VISIBLE && reciverObj != null) {
            return true;
        }
        ToastUtils.showToast("\u90ae\u5bc4\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a", mActivity);
        return false;
    }

    @Override
    protected View createInvoiceView() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.international_write_paper_invoice_activity, null);
        invoiceDetailView = (TextView) contentView.findViewById(R.id.tv_invoice_detail);

        postAddressLayout = (RelativeLayout) contentView.findViewById(R.id.rl_post_address);
        addressNameLayout = (RelativeLayout) contentView.findViewById(R.id.rl_address_name);

        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        phoneView = (TextView) contentView.findViewById(R.id.tv_phone);
        addressView = (TextView) contentView.findViewById(R.id.tv_address);
        postageView = (TextView) contentView.findViewById(R.id.tv_postage_detail);

        // Clicks on this row go to onClick, which opens the address picker.
        postAddressLayout.setOnClickListener(this);

        initViews();

        return contentView;
    }

    @Override
    protected boolean canSubmit() {
        return addressNameLayout.getVisibility() == View.VISIBLE && reciverObj != null;
    }

    @Override
    protected void onInvoiceSaved() {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // isNeedBill is set on the intent directly; putExtras below adds the bundle's entries next
        // to it.
        intent.putExtra("isNeedBill", needBill);

        // The title and recipient are returned, and state is saved, only when a bill is wanted.
        // The invoice* entries below also require an order id.
        if (needBill) {
            bundle.putString("bill_play", getInvoiceTitle());
            bundle.putSerializable("recieverObj", reciverObj);
            saveState(bundle);
        }

        if (needBill && !TextUtils.isEmpty(orderId)) {
            bundle.putString("invoiceType", "1");
            bundle.putString("invoiceTitle", getInvoiceTitle());
            bundle.putString("invoiceStatusName", orderInvoiceStatus);
            if (reciverObj != null) {
                bundle.putString("invoiceName", reciverObj.reciverName);
                bundle.putString("invoiceMobile", reciverObj.reciverMobileNumber);
                bundle.putString("invoiceAdd", reciverObj.reciverProvinceName +
                        reciverObj.reciverCityName +
                        reciverObj.reciverDistrictName +
                        reciverObj.reciverStreetAddress);
            }
        }

        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @Override
    protected String getInvoiceType() {
        return "1";
    }

    public AddressObject getCachedAddress() {
        // Reads the stored address back as an AddressObject. The result can be null, and the
        // callers check for that.
        return (AddressObject) addressCache.read(AddressObject.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns early, so the superclass call at the end is skipped as well.
        if (data == null) return;
        // 2001 matches the jump code set in onClick.
        if (requestCode == 2001) {
            reciverObj = (AddressObject) data.getSerializableExtra("addressObject");
            // initViews shows the new recipient before the member id is stamped on it.
            initViews();
            // Stamping the logged-in member id lets validateAddress accept this address when it is
            // read back from the cache. When logged out, memberId is left as the picker returned
            // it.
            if (AccountPrefs.getInstance(mActivity).isLoggedIn()) {
                reciverObj.memberId = AccountPrefs.getInstance(mActivity).getMemberId();
            }
            // Written to the never-expiring cache, so a later visit without extras can start from
            // this address.
            addressCache.writeObject(reciverObj);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The tracing enter and exit calls wrap the whole handler, including the superclass's
        // click handling.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        if (view == postAddressLayout) {
            TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_1037", "dizhi");
            Bundle bundle = new Bundle();
            // The current recipient, which may be null, is sent with the picker request.
            bundle.putSerializable("addressObject", reciverObj);
            Router.bundleRoute(AddressBridge.COMMON_ADDRESS).putBundle(bundle).setJumpCode(2001).start(mActivity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports to the tracing agent before delegating to the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
