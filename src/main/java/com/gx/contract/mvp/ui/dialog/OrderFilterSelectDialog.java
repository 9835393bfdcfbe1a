/*
 * Shows a four-column grid for picking one order filter, chosen by the type argument: margin
 * asset, symbol or entrust order status. The list is a header row, then an entry whose code of
 * 100, 101 or 102 clears the matching filter, then the options from ContractConfigManager. The
 * three selections start from the arguments and live in fields. Each tap updates them and pushes
 * them back to the adapter, and confirm hands them to the ensure listener.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gx.contract.R;
import com.gx.contract.mvp.ui.adapter.OrderFilterSelectAdapter;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.websocket.ContractConfigManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderFilterSelectDialog extends FullScreenDialogFragment {


    private static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_MARGIN = "KEY_MARGIN";
    public static final String KEY_SYMBOL = "KEY_SYMBOL";
    public static final String KEY_STATUS = "KEY_STATUS";
    private String margin;
    private String symbol;
    private EntrustOrderStatusBean status;

    /**
     * Source-retained, so it only lets lint check that newInstance's type is one of the three key
     * constants; it is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({KEY_MARGIN, KEY_SYMBOL, KEY_STATUS})
    @interface Type {
    }

    private OrderFilterSelectAdapter mAdapter;
    private OnEnsureClickedListener onEnsureClickedListener;

    public OrderFilterSelectDialog() {
        // The adapter is created with the instance, so each fragment, including one the system
        // recreates through this constructor, gets its own.
        mAdapter = new OrderFilterSelectAdapter();
    }

    /**
     * margin, symbol and status are the current selection; status is a parcelable bean and the
     * other two are plain strings. Any of them may be null.
     */
    public static OrderFilterSelectDialog newInstance(@Type String type,
                                                      @Nullable String margin,
                                                      @Nullable String symbol,
                                                      EntrustOrderStatusBean status) {
        OrderFilterSelectDialog dialogFragment = new OrderFilterSelectDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_MARGIN, margin);
        args.putString(KEY_SYMBOL, symbol);
        args.putParcelable(KEY_STATUS, status);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_filter_select, container, false);
        String type = getArguments().getString(KEY_TYPE);
        margin = getArguments().getString(KEY_MARGIN);
        symbol = getArguments().getString(KEY_SYMBOL);
        status = getArguments().getParcelable(KEY_STATUS);
        List<MultiItemEntity> data = new ArrayList<>();
        // Trade initial info must already be loaded for the margin and symbol types: a null bean
        // or null list throws here. A type matching none of the keys leaves the list empty.
        TradeInitialInfoBean bean = ContractConfigManager.getInstance().getTradeInitialInfo();
        if (KEY_MARGIN.equals(type)) {
            data.add(new EntrustOrderStatusBean(getString(R.string.margin_type), 103));
            // The click handler matches this code to clear the margin selection; the symbol and
            // status branches use 100 and 102 the same way.
            data.add(new EntrustOrderStatusBean(String.valueOf(101), getString(R.string.total), 104));
            List<TradeInitialInfoBean.MarginAssetListBean> marginAssetList = bean.getMarginAssetList();
            data.addAll(new ArrayList<>(marginAssetList));
        } else if (KEY_SYMBOL.equals(type)) {
            data.add(new EntrustOrderStatusBean(MessageFormat.format("{0}:", getString(R.string.market_symbol)), 103));
            data.add(new EntrustOrderStatusBean(String.valueOf(100), getString(R.string.total), 104));
            List<TradeInitialInfoBean.BriefProductListBean> briefProductList = bean.getBriefProductList();
            data.addAll(new ArrayList<>(briefProductList));
        } else if (KEY_STATUS.equals(type)) {
            data.add(new EntrustOrderStatusBean(MessageFormat.format("{0}:", getString(R.string.status)), 103));
            data.add(new EntrustOrderStatusBean(String.valueOf(102), getString(R.string.total), 104));
            ArrayList<EntrustOrderStatusBean> entrustOrderStatus = ContractConfigManager.getInstance().getEntrustOrderStatus();
            data.addAll(new ArrayList<>(entrustOrderStatus));
        }
        mAdapter.setInitData(margin, symbol, status);
        mAdapter.setNewData(data);

        // Items of type 103 span all four columns, so the header takes a row of its own; every
        // other item takes one cell.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mAdapter.getItem(position).getItemType() == 103 ? 4 : 1);

        ViewHelper.initRecyclerView(view, mAdapter, new GridLayoutManager(getContext(), 4));
        // Item types 100, 101 and 102 are cast to the symbol, margin and status beans. Type 104
        // clears the filter named by its code. Any other type, such as the header, changes nothing
        // but still triggers the refresh.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MultiItemEntity multiItemEntity = mAdapter.getItem(position);
            switch (multiItemEntity.getItemType()) {
                case 100:
                    symbol = ((TradeInitialInfoBean.BriefProductListBean) multiItemEntity).getSymbol();
                    break;
                case 101:
                    margin = ((TradeInitialInfoBean.MarginAssetListBean) multiItemEntity).getCode();
                    break;
                case 102:
                    // Status keeps the whole bean, whereas symbol and margin keep only a string
                    // code.
                    status = (EntrustOrderStatusBean) multiItemEntity;
                    break;
                case 104:
                    String code = ((EntrustOrderStatusBean) multiItemEntity).getCode();
                    if (String.valueOf(100).equals(code)) {
                        symbol = null;
                    } else if (String.valueOf(101).equals(code)) {
                        margin = null;
                    } else if (String.valueOf(102).equals(code)) {
                        status = null;
                    }
                    break;
            }
            // The selection is pushed to the adapter and every row is redrawn so the rows reflect
            // the new selection.
            mAdapter.setInitData(margin, symbol, status);
            adapter.notifyDataSetChanged();
        });


        View cancel = view.findViewById(R.id.btn_cancel);
        // Cancel closes without notifying, so taps made in the dialog are discarded.
        cancel.setOnClickListener(o -> dismiss());
        View ensure = view.findViewById(R.id.btn_ensure);
        // Passes the current three values, even when nothing was changed.
        ensure.setOnClickListener(o -> {
            if (onEnsureClickedListener != null) {
                onEnsureClickedListener.onEnsureClickedListener(margin,
                        symbol,
                        status);
            }
            dismiss();
        });
        return view;
    }


    /**
     * Held only in a field, so it is lost if the system recreates the fragment; returns this for
     * chaining.
     */
    public OrderFilterSelectDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String margin, String symbol, EntrustOrderStatusBean status);
    }
}
