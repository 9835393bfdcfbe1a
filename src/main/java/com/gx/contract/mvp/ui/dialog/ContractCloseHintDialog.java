/*
 * Shows the result of a closed position. Given an order id, it fetches that order from
 * ContractService when the view is created, then fills in an icon, the profit ratio as a
 * percentage and a share button. The request's Disposable is kept in orderDisposable and disposed
 * in onDestroyView, so a response that arrives after the view is gone is dropped. The share button
 * gets its click handler only inside initData, once the order has arrived; before that, this class
 * has wired only the close button.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.contract.R;
import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.ui.activity.ContractSharePreviewActivity;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SymbolConfig;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * @desc : 平仓提示
 */
public class ContractCloseHintDialog extends FullScreenDialogFragment {

    /**
     * Held as fields so that initData, which runs later from the network callback, can fill them.
     */
    private TextView tvOrderType, hintSecondary, award, submitButton;
    private ImageView ivOrderType;
    private Disposable orderDisposable;

    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    public static ContractCloseHintDialog newInstance(String orderId) {
        ContractCloseHintDialog fragment = new ContractCloseHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.dialog_contract_close_succ, container, false);
        ivOrderType = view.findViewById(R.id.ivOrderType);
        tvOrderType = view.findViewById(R.id.tvOrderType);
        award = view.findViewById(R.id.award);
        hintSecondary = view.findViewById(R.id.hint_secondary);
        submitButton = view.findViewById(R.id.submitButton);
        // Retries go through RetryWithDelay and errors go to the app's shared RxErrorHandler; only
        // onNext is handled here, and it hands the response data to initData.
        RxUtils.transform(RetrofitFactory.getRetrofit(ContractService.class)
                .getOrderByOrderId(getArguments().getString(KEY_ORDER_ID)))
                .retryWhen(new RetryWithDelay())
                .doOnSubscribe(d -> orderDisposable = d)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ContractPositionListBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<ContractPositionListBean> t) {
                        initData(t.getData());
                    }
                });
        RxView.clicks(view.findViewById(R.id.close))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Null when the request was never subscribed or was already cleared; resetting it to null
        // makes a second call harmless.
        if (orderDisposable != null) {
            orderDisposable.dispose();
            orderDisposable = null;
        }
        super.onDestroyView();
    }

    private void initData(ContractPositionListBean positionListBean) {
        // A multiple above zero picks one icon, and zero or below picks the other.
        ivOrderType.setImageResource(positionListBean.getMultiple() > 0 ? R.drawable.ic_gx_tc_pc : R.drawable.ic_gx_tc_qp);
        tvOrderType.setText(getString(R.string.close_succ));
        // The ratio is a fraction that is scaled by 100 before formatting, e.g. 0.125 becomes
        // 12.500 and is then passed to formatPercent.
        award.setText(SymbolConfig.formatPercent(positionListBean.getProfitRatio().multiply(BigDecimal.valueOf(100))));
        // Only a ratio strictly above zero counts as positive for the colour, so exactly 0 is
        // passed as false.
        award.setTextColor(ColorUtil.getMarketTextColor(positionListBean.getProfitRatio().floatValue() > 0));
        hintSecondary.setText(getString(R.string.close_succ_desc));
        submitButton.setText(getString(R.string.share_award));
        RxView.clicks(submitButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Hands the whole fetched bean and the constant 2 to the share screen, then
                    // closes the dialog.
                    ContractSharePreviewActivity.start(getActivity(), positionListBean, 2);
                    dismiss();
                });
    }
}
