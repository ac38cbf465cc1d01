/*
 * Moves invoice title data between three forms: the URL-encoded JSON string used by web pages, the
 * native InvoiceTitleInfo, and a Bundle of strings under the keys below. A web string goes through
 * getWebInvoiceTitle and convertWeb2Native into a native object, getInvoiceTitleInfoBundle turns
 * that into a Bundle, and getWebJsonFromBundle or initInvoiceTitleFromBundle read the Bundle back.
 * The web and native field names differ, so each conversion maps the fields by hand. isDefault and
 * invoiceRemark are not carried by the Bundle or the web form. queryRecentInvoiceTitle fetches the
 * member's titles and hands the first one to a callback as a Bundle.
 */
package com.qualerel.go.module.invoice.invoicetitle;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;
import com.qualerel.go.module.invoice.entity.obj.WebInvoiceTitleInfo;
import com.qualerel.go.module.invoice.entity.reqbody.QueryInvoiceReqBody;
import com.qualerel.go.module.invoice.entity.resbody.QueryInvoiceNewResBody;
import com.qualerel.go.module.invoice.entity.webservice.InvoiceParameter;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class InvoiceTitleDataProcess {

	//Bundle key值
	public static final String BUNDLE_KEY_INVOICE_TITLE = "invoiceTitle";
	/**
	 * The Bundle writer and both Bundle readers use these same constants, so changing a value here
	 * changes every side at once.
	 */
	public static final String BUNDLE_KEY_INVOICE_ID = "invoiceId";
	public static final String BUNDLE_KEY_TYPE = "type";
	public static final String BUNDLE_KEY_TELEPHONE = "companyTelephone";
	public static final String BUNDLE_KEY_IDENTIFIER = "taxpayerNum";
	public static final String BUNDLE_KEY_BANK_ACCOUNT = "bankAccount";
	public static final String BUNDLE_KEY_BANK = "bankName";
	public static final String BUNDLE_KEY_ADDRESS = "signUpAddress";

	/**
	 * 把Web发票抬头实体转换为Native
	 */
	public static InvoiceTitleInfo convertWeb2Native(String invoiceTitle) {
		// Returns null when the string cannot be parsed into a web title, so callers must check
		// the result.
		WebInvoiceTitleInfo webInvoiceTitleInfo = getWebInvoiceTitle(invoiceTitle);
		if (webInvoiceTitleInfo == null) {
			return null;
		}

		// Field names differ between the two forms: invId becomes invoiceId, companyPhone becomes
		// companyTelephone, title becomes invoiceTitle and registerAddress becomes signUpAddress.
		InvoiceTitleInfo invoiceTitleInfo = new InvoiceTitleInfo();
		invoiceTitleInfo.invoiceId = webInvoiceTitleInfo.invId;
		invoiceTitleInfo.bankAccount = webInvoiceTitleInfo.bankAccount;
		invoiceTitleInfo.bankName = webInvoiceTitleInfo.bankName;
		invoiceTitleInfo.companyTelephone = webInvoiceTitleInfo.companyPhone;
		invoiceTitleInfo.invoiceTitle = webInvoiceTitleInfo.title;
		invoiceTitleInfo.taxpayerNum = webInvoiceTitleInfo.taxpayerNum;
		invoiceTitleInfo.type = webInvoiceTitleInfo.type;
		invoiceTitleInfo.signUpAddress = webInvoiceTitleInfo.registerAddress;
		return invoiceTitleInfo;
	}

	/**
	 * 把InvoiceTitle对象转化为Bundle
	 */
	public static Bundle getInvoiceTitleInfoBundle(InvoiceTitleInfo invoiceTitleInfo) {
		Bundle bundle = new Bundle();
		// A null title gives an empty Bundle, which initInvoiceTitleFromBundle then turns back
		// into null because the title and id are missing.
		if (invoiceTitleInfo != null) {
			bundle.putString(BUNDLE_KEY_INVOICE_TITLE, invoiceTitleInfo.invoiceTitle);
			bundle.putString(BUNDLE_KEY_INVOICE_ID, invoiceTitleInfo.invoiceId);
			bundle.putString(BUNDLE_KEY_TELEPHONE, invoiceTitleInfo.companyTelephone);
			bundle.putString(BUNDLE_KEY_IDENTIFIER, invoiceTitleInfo.taxpayerNum);
			bundle.putString(BUNDLE_KEY_BANK_ACCOUNT, invoiceTitleInfo.bankAccount);
			bundle.putString(BUNDLE_KEY_BANK, invoiceTitleInfo.bankName);
			bundle.putString(BUNDLE_KEY_ADDRESS, invoiceTitleInfo.signUpAddress);
			bundle.putString(BUNDLE_KEY_TYPE, invoiceTitleInfo.type);
		}
		return bundle;
	}

	/**
	 * URL-decodes the text as UTF-8 before parsing the JSON; if the encoding is reported
	 * unsupported, the exception is swallowed and null is returned.
	 */
	public static WebInvoiceTitleInfo getWebInvoiceTitle(String invoiceTitle) {
		WebInvoiceTitleInfo webInvoiceTitleInfo = null;
		try {
			// For example, "%7B%22title%22%3A%22A%22%7D" decodes to {"title":"A"}, which gives a
			// web title whose title field is "A".
			webInvoiceTitleInfo = JsonUtils.getInstance().fromJson(URLDecoder.decode(invoiceTitle, "UTF-8"), WebInvoiceTitleInfo.class);
		} catch (UnsupportedEncodingException ignored) {
		}
		return webInvoiceTitleInfo;
	}

	/**
	 * 获取Json String，可传递给Web
	 */
	public static String getWebJsonFromBundle(Bundle bundle) {
		// Keys missing from the Bundle read as null, so the matching web fields stay null.
		WebInvoiceTitleInfo webInvoiceTitleInfo = new WebInvoiceTitleInfo();
		webInvoiceTitleInfo.invId = bundle.getString(BUNDLE_KEY_INVOICE_ID);
		webInvoiceTitleInfo.bankAccount = bundle.getString(BUNDLE_KEY_BANK_ACCOUNT);
		webInvoiceTitleInfo.bankName = bundle.getString(BUNDLE_KEY_BANK);
		webInvoiceTitleInfo.companyPhone = bundle.getString(BUNDLE_KEY_TELEPHONE);
		webInvoiceTitleInfo.registerAddress = bundle.getString(BUNDLE_KEY_ADDRESS);
		webInvoiceTitleInfo.taxpayerNum = bundle.getString(BUNDLE_KEY_IDENTIFIER);
		webInvoiceTitleInfo.title = bundle.getString(BUNDLE_KEY_INVOICE_TITLE);
		webInvoiceTitleInfo.type = bundle.getString(BUNDLE_KEY_TYPE);
		String invoiceTitle = JsonUtils.getInstance().toJson(webInvoiceTitleInfo);
		// URL-encoding makes the JSON the same kind of string that getWebInvoiceTitle decodes; if
		// encoding fails, the plain JSON is returned instead.
		try {
			invoiceTitle = URLEncoder.encode(invoiceTitle, "UTF-8");
		} catch (UnsupportedEncodingException ignored) {
		}
		return invoiceTitle;
	}

	/**
	 * 从Bundle初始化InvoiceTitle对象
	 */
	public static InvoiceTitleInfo initInvoiceTitleFromBundle(Bundle savedInstanceState) {
		InvoiceTitleInfo invoiceTitle = null;
		String invoiceTitleString = savedInstanceState.getString(BUNDLE_KEY_INVOICE_TITLE);
		String invoiceId = savedInstanceState.getString(BUNDLE_KEY_INVOICE_ID);
		// A title is built only when both the title text and the id are non-empty; otherwise the
		// method returns null.
		if (!(TextUtils.isEmpty(invoiceTitleString) || TextUtils.isEmpty(invoiceId))) {
			invoiceTitle = new InvoiceTitleInfo();
			invoiceTitle.invoiceId = invoiceId;
			invoiceTitle.invoiceTitle = invoiceTitleString;
			invoiceTitle.type = savedInstanceState.getString(BUNDLE_KEY_TYPE);
			// Company details are read only for type "2"; for any other type they stay null even
			// when the Bundle holds them.
			if (invoiceTitle.isTypeCompany()) {
				invoiceTitle.companyTelephone = savedInstanceState.getString(BUNDLE_KEY_TELEPHONE);
				invoiceTitle.taxpayerNum = savedInstanceState.getString(BUNDLE_KEY_IDENTIFIER);
				invoiceTitle.bankAccount = savedInstanceState.getString(BUNDLE_KEY_BANK_ACCOUNT);
				invoiceTitle.bankName = savedInstanceState.getString(BUNDLE_KEY_BANK);
				invoiceTitle.signUpAddress = savedInstanceState.getString(BUNDLE_KEY_ADDRESS);
			}
		}
		return invoiceTitle;
	}

	/**
	 * 获取最近使用发票
	 */
	public static void queryRecentInvoiceTitle(ActionBarActivity activity, final RecentCallback callback) {
		// Returns without a request or a callback when either argument is null.
		if (activity == null || callback == null) {
			return;
		}
		QueryInvoiceReqBody queryInvoiceReq = new QueryInvoiceReqBody();
		AccountPrefs accountPrefs = AccountPrefs.getInstance(activity.getApplicationContext());
		queryInvoiceReq.memberId = accountPrefs.getMemberId();
		activity.sendRequest(RequestFactory.create(new ServiceRequest(InvoiceParameter.QUERY_INVOICE_NEW),
				queryInvoiceReq, QueryInvoiceNewResBody.class), new RequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				// Only the success path is handled, so the callback is never invoked when the
				// request fails.
				QueryInvoiceNewResBody invoiceRes = (QueryInvoiceNewResBody) jsonResponse.getPreParseResponseBody();
				// A null body or an empty list produces no callback at all, rather than an empty
				// Bundle.
				if (invoiceRes != null && !CollectionUtils.isEmpty(invoiceRes.list) && callback != null) {
					// Only the first entry of the list is used and treated as the most recent
					// title.
					Bundle bundle = getInvoiceTitleInfoBundle(invoiceRes.list.get(0));
					callback.getRecentInvoiceTitle(bundle);
				}
			}
		});
	}

	/**
	 * 最近使用发票Callback
	 */
	public interface RecentCallback {
		/**
		 * Receives the Bundle built by getInvoiceTitleInfoBundle, keyed by the BUNDLE_KEY
		 * constants above.
		 */
		void getRecentInvoiceTitle(Bundle parList);
	}

}
