/*
 * Lets the user pick exactly one payment type from a list passed in at creation, then reports it
 * to a listener and closes. The list travels in the fragment arguments as a parcelable array list,
 * is read back in onCreateView and shown in a two-column grid by the nested adapter. A tap clears
 * every flag, marks the tapped item, redraws, and after a short delay fires the callback and
 * dismisses.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.ctc.R;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;

import java.util.ArrayList;

public class CTCPayMethodChooseDialog extends FullScreenDialogFragment {

    private static final String KEY_AVALIABLE_PAYMENT = "KEY_AVALIABLE_PAYMENT";
    private OnEnsureClickedListener onEnsureClickedListener;

    /**
     * Use this factory rather than the constructor: onCreateView reads the list from the arguments
     * it sets, and arguments survive the fragment being recreated.
     */
    public static CTCPayMethodChooseDialog newInstance(ArrayList<OrderRecorderBean.AvaliablePaymentTypeBean> avaliablePayment) {
        CTCPayMethodChooseDialog fragment = new CTCPayMethodChooseDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_AVALIABLE_PAYMENT, avaliablePayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 将自定义的布局文件设置给dialog
        View inflate = inflater.inflate(R.layout.dialog_ctc_pay_method_choose, container, false);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        PayMethodConfAdapter mAdapter = new PayMethodConfAdapter();
        ViewHelper.initRecyclerView(inflate, mAdapter, gridLayoutManager);

        // getArguments() is non-null here only because newInstance always sets a Bundle.
        ArrayList<OrderRecorderBean.AvaliablePaymentTypeBean> avaliablePayment = getArguments().getParcelableArrayList(KEY_AVALIABLE_PAYMENT);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Clearing every flag before setting one keeps at most one item selected, so picking
            // the third item after the first leaves only the third marked.
            for (OrderRecorderBean.AvaliablePaymentTypeBean avaliablePaymentTypeBean : mAdapter.getData()) {
                avaliablePaymentTypeBean.setSelected(false);
            }
            OrderRecorderBean.AvaliablePaymentTypeBean item = mAdapter.getItem(position);
            item.setSelected(true);
            // The whole list is redrawn because the previously selected cell changed too, not just
            // the tapped one.
            mAdapter.notifyDataSetChanged();

            // Deferring the callback and dismiss by 100 ms lets the new selection mark be drawn
            // before the dialog closes.
            HandlerUtil.runOnUiThreadDelay(() -> {

                if (onEnsureClickedListener != null) {
                    onEnsureClickedListener.onEnsureClickedListener(item);
                }
                dismiss();
            }, 100L);
        });
        mAdapter.setNewData(avaliablePayment);
        return inflate;
    }

    public CTCPayMethodChooseDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public static class PayMethodConfAdapter extends BaseQuickAdapter<OrderRecorderBean.AvaliablePaymentTypeBean, BaseViewHolderImpl> {

        public PayMethodConfAdapter() {
            super(R.layout.item_pay_method_add);
        }

        @Override
        protected void convert(BaseViewHolderImpl helper, OrderRecorderBean.AvaliablePaymentTypeBean item) {
            // The logo path is appended to GlobalConstant.BASE_URL, and setGone receives the
            // selected flag, so the indicator's visibility follows the selection.
            helper.setImageUrl(R.id.imPay, GlobalConstant.BASE_URL + item.getPaymentLogo())
                    .setGone(R.id.indicator, item.getSelected())
                    .setText(R.id.tvPay, item.getPaymentNameByCode());
        }
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(OrderRecorderBean.AvaliablePaymentTypeBean avaliablePaymentTypeBean);
    }
}
