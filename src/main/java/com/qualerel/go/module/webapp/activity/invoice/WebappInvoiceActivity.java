/*
 * Invoice form for the web-app flow, built on the fields and views of BaseInvoiceActivity. start
 * packs the caller's address, content choices, title and request parameters into the intent, and
 * initProjectData unpacks them and fills the content and tip views. On confirm, checkButton either
 * posts the invoice through the get-data request described by the passed parameters, or, when
 * there is no request body, returns the form values straight to the caller. Both paths end in
 * finishWithResult, so the caller receives the same extras in onActivityResult.
 */
package com.qualerel.go.module.webapp.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.invoice.BaseInvoiceActivity;
import com.qualerel.go.module.invoice.InvoiceContentInfo;
import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;
import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;
import com.qualerel.go.module.webapp.core.utils.WebappJson;
import com.qualerel.go.module.webapp.core.utils.c.GetDataRequestHandler;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * H5发票页;
 */
@NBSInstrumented
public class WebappInvoiceActivity extends BaseInvoiceActivity implements TraceFieldInterface {

	/**
	 * Selectable invoice contents passed in by start. createData hands them to the base class, and
	 * the first entry becomes the default when no content was preselected.
	 */
	private ArrayList<InvoiceContentInfo> invoiceContentList;

	/**
	 * Request description rebuilt from JSON in initProjectData. When it carries a request body,
	 * confirming submits to the server instead of returning directly.
	 */
	private GetDataParamsObject getDataParams;

	/**
	 * Created lazily by showLoading and reused for later submissions on the same page.
	 */
	private LoadingDialog	loadingDialog;

	/**
	 * Fallback tip used when the chosen content has no description of its own. It defaults to
	 * empty so the TextUtils checks skip it.
	 */
	private String bottomTipsText="";
	
	
	/**
	 * 打开发票页，结果通过 onActivityResult 返回
	 */
	public static void start(Activity activity, AddressObject reciverObj, InvoiceContentInfo invoiceContent,
			String invoiceTitle, ArrayList<InvoiceContentInfo> invoiceContentInfoList, String invoiceType,
			GetDataParamsObject getDataParams, InvoiceTitleInfo invoiceTitleInfo,String bottomTips, int requestCode) {
		// The keys written here are the ones initProjectData reads back, so a renamed key must
		// change in both places; the misspelled "recieverObj" is part of that contract.
		Intent intent = new Intent(activity, WebappInvoiceActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("recieverObj", reciverObj);
		bundle.putString("invoiceTitle", invoiceTitle);
		bundle.putSerializable("invoiceContentObj", invoiceContent);
		bundle.putSerializable("invoiceContentInfoList", invoiceContentInfoList);
		bundle.putString("invoiceType", invoiceType);
		// Stored with putSerializable but read back with getString, which works because the value
		// is a String.
		bundle.putSerializable("bottomTips", bottomTips);
		// reqBodyObj 里是 WebappJson 留下的 JsonElement，不能序列化：以 json 传递
		bundle.putString("getDataParams", WebappJson.getInstance().toJson(getDataParams));
		bundle.putSerializable("invoiceTitleInfo", invoiceTitleInfo);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initProjectData() {
		// Expects the extras written by start; there is no fallback when they are absent.
		Bundle bundle = this.getIntent().getExtras();
		Object tempObj = bundle.getSerializable("invoiceContentInfoList");
		invoiceContentList = (ArrayList<InvoiceContentInfo>) tempObj;
		// invoiceContent may already be set from the extras. If it is not, the first list entry is
		// used, so the list must be non-empty in that case.
		if (invoiceContent == null) {
			invoiceContent = invoiceContentList.get(0);
		}
		tv_invoice_content.setText(invoiceContent.invoiceContent);
		// Rebuilds the object from the JSON string written in start, so submitInvoice can put
		// fields into reqBodyObj.
		getDataParams = WebappJson.getInstance().fromJson(bundle.getString("getDataParams"), GetDataParamsObject.class);
		bottomTipsText = bundle.getString("bottomTips","");

		// The selected content's own description takes priority over the generic bottom tip, and
		// both are rendered as HTML. If neither is set, the tip view keeps its layout visibility.
		if (!TextUtils.isEmpty(invoiceContent.invoiceDesc)) {
			tv_bottom_tips.setText(Html.fromHtml(invoiceContent.invoiceDesc));
			tv_bottom_tips.setVisibility(View.VISIBLE);
		} else if(!TextUtils.isEmpty(bottomTipsText)){
			tv_bottom_tips.setText(Html.fromHtml(bottomTipsText));
			tv_bottom_tips.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called when a content item is picked. It refreshes the bottom tip with the same priority as
	 * initProjectData, but checks the description on the picked item and guards against a missing
	 * tip view.
	 */
	@Override
	protected void itemClickCallBack(InvoiceContentInfo invoiceContentInfo) {
		if (invoiceContentInfo != null && tv_bottom_tips != null && !TextUtils.isEmpty(invoiceContentInfo.invoiceDesc)) {
			tv_bottom_tips.setText(Html.fromHtml(invoiceContent.invoiceDesc));
			tv_bottom_tips.setVisibility(View.VISIBLE);
		} else if (tv_bottom_tips != null && !TextUtils.isEmpty(bottomTipsText)) {
			tv_bottom_tips.setText(Html.fromHtml(bottomTipsText));
			tv_bottom_tips.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public ArrayList<InvoiceContentInfo> createData() {
		return invoiceContentList;
	}

	@Override
	public void checkButton() {
		// Order of checks: an address with an empty mobile number blocks confirmation with a
		// toast; otherwise a request body means a server submit, and its absence returns locally.
		// A null recieverObj passes the check.
		if (recieverObj != null && TextUtils.isEmpty(recieverObj.reciverMobileNumber)) {
			ToastUtils.show("\u90ae\u5bc4\u5730\u5740\u4e2d\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a", mActivity);
		} else if (null != getDataParams && null != getDataParams.reqBodyObj) {
			submitInvoice();// 提交发票
		} else {
			finishWithResult();
		}
	}

	/**
	 * Reached directly from checkButton or after a successful submit. setResult must come before
	 * finish so the caller receives RESULT_OK with these extras.
	 */
	private void finishWithResult() {
		// 返回发票信息并关闭页面
		Intent intent = new Intent();
		intent.putExtra("invoiceTitle", getInvoiceTitle());
		intent.putExtra("invoiceContentObj", invoiceContent);
		intent.putExtra("recieverObj", recieverObj);
		intent.putExtra("invoiceType", getInvoiceType());
		intent.putExtra("email_address", getEmailAddress());
		intent.putExtra("invoiceTitleInfo",getInvoiceTitleInfo());
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	private void submitInvoice() {
		// Writes the current form into the shared request body before sending. A retry after an
		// error therefore overwrites the same keys with the latest values.
		getDataParams.reqBodyObj.put("invoiceTitle", tv_invoice_title.getText().toString());
		getDataParams.reqBodyObj.put("invoiceContentInfo", invoiceContent);
		getDataParams.reqBodyObj.put("addressInfo", recieverObj);
		getDataParams.reqBodyObj.put("invoiceType", getInvoiceType());
		getDataParams.reqBodyObj.put("emailAddress", getEmailAddress());
		getDataParams.reqBodyObj.put("invoiceTitleInfo",getInvoiceTitleInfo());
		// The dialog stays up until one of the three callbacks dismisses it.
		showLoading(this);
		sendRequest(GetDataRequestHandler.buildGetDataRequest(getDataParams, mActivity), new RequestCallback() {
			@Override
			public void onBizError(JsonResponse rsp, RequestInfo reqInfo) {
				// Business and transport errors both show the returned description and keep the
				// page open, so the user can try again.
				dismissLoading();
				ToastUtils.show(rsp.getHeader().getRspDesc(), mActivity);
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo reqInfo) {
				dismissLoading();
				ToastUtils.show(errorInfo.getDesc(), mActivity);
			}

			@Override
			public void onSuccess(JsonResponse rsp, RequestInfo reqInfo) {
				dismissLoading();
				// Only a successful response closes the page and returns the result.
				finishWithResult();
			}
		});
	}

	/**
	 * Does nothing if showLoading has never created the dialog.
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void showLoading(Activity activity) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		loadingDialog.show();
	}


    /**
     * These lifecycle overrides only report the class name to the tracing agent, then delegate to
     * the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
