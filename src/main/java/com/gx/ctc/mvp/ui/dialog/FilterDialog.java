/*
 * Shows a full-screen filter panel for the C2C order list. It holds a three-column grid of
 * payment-method and legal-currency cells built from C2cManager's cached data, an amount field,
 * and a footer cell that mirrors the chosen currency. onCreateView seeds the selection flags on
 * the row beans from the incoming FilterBean. The fields currencyBean and paymentConfBean hold the
 * current picks, and the grid clicks, the footer, reset and the filter button all read and write
 * them. Tapping filter builds a new FilterBean, hands it to the registered listener and dismisses
 * the dialog.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gx.core.model.StringMutiItem;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.gx.ctc.mvp.model.bean.FilterBean;
import com.gx.ctc.mvp.ui.adapter.FilterAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class FilterDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;
    private LegalCurrencyBean.RowsBean currencyBean;
    private PaymentConfBean.RowsBean paymentConfBean;

    /**
     * Puts the current filter into the arguments under KEY_MSG so onCreateView can read it back;
     * putSerializable requires FilterBean to be Serializable.
     */
    public static FilterDialog newInstance(FilterBean msg) {
        FilterDialog fragment = new FilterDialog();
        Bundle args = new Bundle();
        args.putSerializable("KEY_MSG", msg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the base dialog the LeftDialog style through its animation hook.
     */
    @Override
    public int setAnim() {
        return R.style.LeftDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        FilterBean filterBean=(FilterBean) getArguments().getSerializable("KEY_MSG");

        View inflate = inflater.inflate(R.layout.dialog_filter_ctc_list, container, false);
        // Tapping the area outside the panel closes it without applying anything.
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());

        FilterAdapter mAdapter = new FilterAdapter();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter, mLayoutManager);

        TextView btnReset = inflate.findViewById(R.id.btnReset);
        TextView countCoin = inflate.findViewById(R.id.countCoin);
        EditText etDirectCount = inflate.findViewById(R.id.etDirectCount);
        // Currency cells (type 100) and payment cells (type 101) each take one of the three
        // columns, so three fit in a row. Every other item, such as the section titles built with
        // type 103, spans the full width.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int itemType = mAdapter.getItem(position).getItemType();
            if (itemType == 100) {
                return 1;
            } else if (itemType == 101) {
                return 1;
            } else {
                return 3;
            }
        });

        //获取数据
        C2cManager c2cManager = C2cManager.getInstance();
        LegalCurrencyBean legalCurrency = c2cManager.getLegalCurrency();
        // Without cached currency data the bare layout is returned: the grid stays empty, and no
        // item, reset or filter listeners are attached.
        if (Kits.Empty.check(legalCurrency)) {
            return inflate;
        }
        // Marks only the row whose shorthand equals the incoming currency code. Every other row is
        // cleared explicitly, so no earlier flag left on these row objects survives.
        for (LegalCurrencyBean.RowsBean row : legalCurrency.getRows()) {
            if(filterBean.getCurrencyCode().equals(row.getShorthand())){
                currencyBean = row;
                row.setSelected(true);
            }else{
                row.setSelected(false);
            }
        }
        // If no row carries the incoming code, the first row only fills the footer and countCoin,
        // and its flag stays false.
        if (currencyBean == null) {
            currencyBean = legalCurrency.getRows().get(0);
        }

        PaymentConfBean paymentConf = c2cManager.getPaymentConf();
        // A row is selected when the incoming payment-type list contains its type. If several rows
        // match, all are flagged, and paymentConfBean ends on the last one in list order, which is
        // the only one sent on filter.
        for (PaymentConfBean.RowsBean row : paymentConf.getRows()) {
            row.setSelected(filterBean.getPaymentType().contains(row.getPaymentType()));
            if (row.getSelected()) {
                paymentConfBean = row;
            }
        }

        etDirectCount.setText(filterBean.getAmount());

        // Grid order is a payment title, a blank payment row, the payment rows, a currency title,
        // then the currency rows. The coin title and coin cell are added after these as footers.
        ArrayList<MultiItemEntity> dataSet = new ArrayList<>();
        dataSet.add(new StringMutiItem(getString(R.string.pay_method), 103));
        dataSet.add(new PaymentConfBean.RowsBean());
        dataSet.addAll(paymentConf.getRows());

        dataSet.add(new StringMutiItem(getString(R.string.choose_country), 103));
        dataSet.addAll(legalCurrency.getRows());

        mAdapter.setNewData(dataSet);


        // The footers are outside the adapter data, so notifyDataSetChanged does not update them;
        // the coin cell's state is set by hand from currencyBean wherever that changes.
        View footerTitle = ViewHelper.addFooterView(R.layout.item_filter_title, mAdapter, recyclerView);
        View footerContent = ViewHelper.addFooterView(R.layout.item_filter_content, mAdapter, recyclerView);
        RadiusTextView tvContent = footerContent.findViewById(R.id.tvContent);
        TextView tvTitle = footerTitle.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.ctc_coin));


        // The footer cell and countCoin mirror currencyBean: its selected flag, its name and its
        // shorthand.
        tvContent.setSelected(currencyBean.getSelected());
        tvContent.setText(currencyBean.getName());
        countCoin.setText(currencyBean.getShorthand());

        // Toggling the footer flips the same bean's flag and then redraws the grid, so the
        // matching currency cell follows. After a reset or a deselect, currencyBean is null and
        // this tap does nothing.
        tvContent.setOnClickListener(v -> {
            if (currencyBean == null) {
                return;
            }
            currencyBean.setSelected(!tvContent.isSelected());
            mAdapter.notifyDataSetChanged();
            tvContent.setSelected(currencyBean.getSelected());
        });


        // Selection is single-choice per group. Tapping a selected cell clears it and its field.
        // Tapping an unselected cell clears every cell of the same type, then selects and stores
        // the tapped one. For currencies, deselecting only unmarks the footer and leaves its text
        // and countCoin as they were.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = mAdapter.getItem(position);
            if (item.getItemType() == 100) {
                if (item instanceof LegalCurrencyBean.RowsBean) {
                    LegalCurrencyBean.RowsBean _temp = (LegalCurrencyBean.RowsBean) item;
                    if (_temp.getSelected()) {
                        currencyBean = null;
                        //首先刷新底部item
                        tvContent.setSelected(false);
                        _temp.setSelected(false);
                    } else {
                        for (MultiItemEntity data : mAdapter.getData()) {
                            if (data.getItemType() == 100 && data instanceof LegalCurrencyBean.RowsBean) {
                                ((LegalCurrencyBean.RowsBean) data).setSelected(false);
                            }
                        }
                        currencyBean = _temp;
                        //首先刷新底部item
                        tvContent.setSelected(true);
                        tvContent.setText(_temp.getName());
                        countCoin.setText(_temp.getShorthand());
                        _temp.setSelected(true);
                    }

                }
            } else if (item.getItemType() == 101) {
                if (item instanceof PaymentConfBean.RowsBean) {
                    PaymentConfBean.RowsBean _temp = (PaymentConfBean.RowsBean) item;
                    if (_temp.getSelected()) {
                        paymentConfBean = null;
                        _temp.setSelected(false);
                    } else {
                        for (MultiItemEntity data : mAdapter.getData()) {
                            if (data.getItemType() == 101 && data instanceof PaymentConfBean.RowsBean) {
                                ((PaymentConfBean.RowsBean) data).setSelected(false);
                            }
                        }
                        paymentConfBean = _temp;
                        _temp.setSelected(true);
                    }

                }
            }
            mAdapter.notifyDataSetChanged();
        });


        // Reset clears every selection flag, the amount text and both picks, but leaves the footer
        // text and countCoin unchanged. Nothing is sent until filter is tapped.
        btnReset.setOnClickListener(o -> {
            List<MultiItemEntity> data = mAdapter.getData();
            for (MultiItemEntity item : data) {
                if (item.getItemType() == 100) {
                    if (item instanceof LegalCurrencyBean.RowsBean) {
                        ((LegalCurrencyBean.RowsBean) item).setSelected(false);
                    }
                } else if (item.getItemType() == 101) {
                    if (item instanceof PaymentConfBean.RowsBean) {
                        ((PaymentConfBean.RowsBean) item).setSelected(false);
                    }
                }
            }

            etDirectCount.setText("");
            paymentConfBean = null;
            currencyBean = null;
            tvContent.setSelected(false);

            ///刷新界面UI
            mAdapter.notifyDataSetChanged();
        });

        // throttleFirst ignores further taps within one second of the first, so a quick double
        // press builds and sends only one result.
        RxView.clicks(inflate.findViewById(R.id.btnFilter))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With no listener nothing is sent, but the dialog still closes.
                    if (onEnsureClickedListener != null) {
                        ArrayList<String> paymentType = new ArrayList<>();
                        if (paymentConfBean != null && paymentConfBean.getPaymentType() != null) {
                            paymentType.add(paymentConfBean.getPaymentType());
                        }
                        // An empty string means no currency filter, also when currencyBean only
                        // backs the footer unselected. The payment list holds at most one type,
                        // and is empty when none is picked.
                        String currencyCode = currencyBean == null || !currencyBean.getSelected() ? "" : currencyBean.getShorthand();
                        // The amount is passed exactly as typed; an empty field gives an empty
                        // string.
                        String amount =   etDirectCount.getText().toString();
                        if(TextUtils.isEmpty(amount)){
                            amount = "";
                        }
                        ToastUtils.showDebug(currencyCode+"_"+paymentType+"_"+amount);
                        // The coin name is copied unchanged from the incoming filter; only
                        // currency, payment type and amount are edited here.
                        FilterBean result=new FilterBean(filterBean.getCoinName(),currencyCode,paymentType,amount);
                        onEnsureClickedListener.onEnsureClickedListener(result);
                    }
                    dismiss();
                });

        return inflate;
    }

    /**
     * Receives the filter built when the user confirms.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(FilterBean buyBean);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public FilterDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
