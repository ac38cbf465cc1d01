/*
 * Loads the banks that support card binding, grouped by pinyin initial, and shows them as one flat
 * list with a letter bar. showGroups flattens the response groups: group names become sections,
 * group sizes feed AlphaSectionIndexer, and the same names go to the BladeView. sections, adapter
 * and listView are package-visible because BankLetterSelectListener reads them to scroll. Any
 * failure, including a missing body or group list, switches to the error layout. loadData hides
 * that layout again before resending, so it can be called again to retry.
 */
package com.qualerel.go.module.pay.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.pay.PayBaseActivity;
import com.qualerel.go.module.pay.entity.BankCardSupportListWithPyGroup;
import com.qualerel.go.module.pay.entity.BankCardSupportListWithPyObject;
import com.qualerel.go.module.pay.entity.BankCardSupportListWithPyReqBody;
import com.qualerel.go.module.pay.entity.BankCardSupportListWithPyResBody;
import com.qualerel.go.module.pay.util.AlphaSectionIndexer;
import com.qualerel.go.module.pay.util.BladeView;
import com.qualerel.go.module.pay.webservice.CommunalPaymentParameter;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行列表（supportlistwithpy），按拼音首字母分组，右侧字母条快速定位。
 * 字母条与重试的监听器是 BankLetterSelectListener / SupportListRetryListener。
 */
public class PaymentBankCardSupportListActivity extends PayBaseActivity {

    /**
     * Group names in response order; section index i is the i-th group, and
     * BankLetterSelectListener looks letters up here.
     */
    List<String> sections = new ArrayList<>();
    SupportAdapter adapter;
    ListView listView;
    View loadingView;
    View contentView;
    private LoadErrLayout errLayout;
    private BladeView bladeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_bank_card_support_list);
        setTitle("支持的银行");
        listView = (ListView) findViewById(R.id.list_view);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);
        errLayout = (LoadErrLayout) findViewById(R.id.err_layout);
        errLayout.setErrorClickListener(new SupportListRetryListener(this));
        bladeView = (BladeView) findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new BankLetterSelectListener(this));
        loadData();
    }

    void loadData() {
        // The error layout is hidden first, so a repeated load does not keep showing it.
        errLayout.setVisibility(View.GONE);
        sendRequest(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_SUPPORT_LIST_WITH_PY),
                new BankCardSupportListWithPyReqBody(), BankCardSupportListWithPyResBody.class), new SupportListCallback());
    }

    private void showGroups(List<BankCardSupportListWithPyGroup> groups) {
        sections.clear();
        List<BankCardSupportListWithPyObject> banks = new ArrayList<>();
        // counts[i] holds the size of group i and is given to the indexer with the section names;
        // for example, A with 3 banks and B with 2 give counts {3, 2}, and B's banks fill rows 3
        // and 4 of the flat list.
        int[] counts = new int[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            BankCardSupportListWithPyGroup group = groups.get(i);
            sections.add(group.groupName);
            // A null group list counts as zero and adds no banks, which keeps counts aligned with
            // sections.
            counts[i] = group.list == null ? 0 : group.list.size();
            if (group.list != null) {
                banks.addAll(group.list);
            }
        }
        // Each load builds a new adapter, replacing the one that BankLetterSelectListener reads.
        adapter = new SupportAdapter(banks, new AlphaSectionIndexer(sections.toArray(new String[0]), counts));
        listView.setAdapter(adapter);
        // The letter bar gets the same names as the indexer, so a picked letter maps back to the
        // same section index.
        bladeView.setLetters(sections.toArray(new String[0]));
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errLayout.setVisibility(View.VISIBLE);
    }

    class SupportAdapter extends BaseAdapter implements SectionIndexer {
        private final List<BankCardSupportListWithPyObject> banks;
        private final AlphaSectionIndexer indexer;

        SupportAdapter(List<BankCardSupportListWithPyObject> banks, AlphaSectionIndexer indexer) {
            this.banks = banks;
            this.indexer = indexer;
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; only a null convertView inflates a new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_bank_card_support_item, parent, false);
            }
            BankCardSupportListWithPyObject bank = banks.get(position);
            ((TextView) convertView.findViewById(R.id.bank_name)).setText(bank.bankName);
            // Joins the two flags: both "1" gives "储蓄卡 信用卡", debit only gives "储蓄卡 " trimmed to
            // "储蓄卡", and neither gives an empty string.
            String types = ("1".equals(bank.isChuXu) ? "储蓄卡 " : "") + ("1".equals(bank.isXingYong) ? "信用卡" : "");
            ((TextView) convertView.findViewById(R.id.bank_des)).setText(types.trim());
            return convertView;
        }

        @Override
        public Object[] getSections() {
            // All three SectionIndexer methods delegate to the AlphaSectionIndexer built from
            // sections and counts.
            return indexer.getSections();
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return indexer.getPositionForSection(sectionIndex);
        }

        @Override
        public int getSectionForPosition(int position) {
            return indexer.getSectionForPosition(position);
        }
    }

    private class SupportListCallback implements HotelRequestContext {
        @Override
        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            BankCardSupportListWithPyResBody resBody = (BankCardSupportListWithPyResBody) jsonResponse.getPreParseResponseBody();
            // A response with no body or no group list is shown as an error, not as an empty list.
            if (resBody != null && resBody.group != null) {
                showGroups(resBody.group);
            } else {
                showError();
            }
        }

        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            showError();
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            showError();
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
        }
    }
}
