/*
 * Shows a full-screen purchase dialog for one sale. newInstance packs the sale bean and the
 * account into the arguments, and onCreateView reads them back to work out how many units the
 * balance can buy. The count field, the seek bar and the required-asset label are then kept in
 * step. The seek listener acts only on user drags, and each handler detaches the watcher before
 * writing the count so one change doesn't loop back into the other. Submitting sends the entered
 * count, truncated to an int, to the listener registered through setOnEnsureClickedListener.
 */
package com.gx.sale.mvp.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.model.Api2Account;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.log.LogManage;
import com.gx.sale.R;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.gx.sale.mvp.ui.activity.SaleDetailActivity;
import com.gx.sale.mvp.ui.widget.ExpProgressBar;
import com.jess.arms.utils.ArmsUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.math.BigDecimal;
import java.text.MessageFormat;

public class SaleDialog extends FullScreenDialogFragment {
    /**
     * Assigned only when the minimum purchase fits within the affordable cap; it stays null
     * otherwise.
     */
    private SimpleTextWatcher watcher;
    private OnSeekChangeListener listener;
    /**
     * Optional; when it is null, the submit button does nothing.
     */
    private OnEnsureClickedListener onEnsureClickedListener;

    /**
     * Both beans travel through the fragment arguments so they survive re-creation. onCreateView
     * reads them without null checks, so both must be supplied.
     */
    public static SaleDialog newInstance(GxSaleListBean gxSaleListBean, Api2Account.AccountsBean apiAccount) {

        SaleDialog fragment = new SaleDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_GXSALE_BEAN", gxSaleListBean);
        bundle.putParcelable("KEY_ACCOUNT_BEAN", apiAccount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sale, container, false);
        // Forces the root to the full screen width while the height wraps its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ArmsUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        GxSaleListBean gxSaleListBean = getArguments().getParcelable("KEY_GXSALE_BEAN");
        LogManage.e(">>onCreateView>>GxSaleListBean>>" + gxSaleListBean);
        Api2Account.AccountsBean apiAccount = getArguments().getParcelable("KEY_ACCOUNT_BEAN");

        RadiusTextView submitButton = view.findViewById(R.id.submitButton);
        IndicatorSeekBar indicatorSeekBar = view.findViewById(R.id.indicatorSeekBar);
        EditText etCount = view.findViewById(R.id.et_count);
        TextView tvSaleCoin = view.findViewById(R.id.tv_sale_coin);
        TextView tvNeedAsset = view.findViewById(R.id.tv_need_asset);
        TextView tvAccount = view.findViewById(R.id.tv_account);
        TextView tvSalePercent = view.findViewById(R.id.tv_sale_percent);
        TextView tvRightTime = view.findViewById(R.id.tv_right_time);
        ExpProgressBar pbSaleProgress = view.findViewById(R.id.pb_sale_progress);

        submitButton.setOnClickListener(n -> {
            if (onEnsureClickedListener != null) {
                // Text such as "12.7" becomes 12, and empty or non-numeric text becomes 0 through
                // toFloat.
                onEnsureClickedListener.onEnsureClickedListener((int) ((toFloat(Kits.Text.getTextTrim(etCount)))));
            }
        });
        view.findViewById(R.id.touch_out_side).setOnClickListener(n -> dismiss());

        tvSaleCoin.setText(gxSaleListBean.getBaseAsset());

        // Remaining time runs from now to the sale's date, which the detail activity's helper
        // turns into a millisecond stamp.
        long endTime = SaleDetailActivity.dateToStamp(gxSaleListBean.getDateTime());

        tvRightTime.setText(MessageFormat.format(getString(R.string.gxsale_remaining), SaleDetailActivity.getTimeDistance(System.currentTimeMillis(), endTime)));

        float maxBuyAble;

        if (TextUtils.isEmpty(apiAccount.getAvailableBalance().toPlainString())) {
            maxBuyAble = 0;
        } else {
            // The cap is the smaller of the sale's maximum and what the balance can pay for. For
            // example, a balance of 500 at a price of 20 with a maximum of 100 gives min(100, 25)
            // = 25.
            maxBuyAble = Math.min(toFloat(gxSaleListBean.getMaxPurchaseAmount()), toFloat(apiAccount.getAvailableBalance().toPlainString()) / toFloat(gxSaleListBean.getPrice()));
        }

        // If even the minimum exceeds the cap, all input is disabled and no handlers are attached,
        // so the count is never prefilled.
        if (toFloat(gxSaleListBean.getMinPurchaseAmount()) > maxBuyAble) {
            indicatorSeekBar.setEnabled(false);
            submitButton.setEnabled(false);
            etCount.setEnabled(false);
        } else {
            watcher = new SimpleTextWatcher(getClass().getSimpleName()) {
                @Override
                public void afterTextChanged(Editable s) {
                    float count = textToFloat(etCount);
                    // Typing past the cap clamps the text to the cap truncated to an int: 30
                    // against a cap of 25.6 becomes "25", and the bar is pinned at 100.
                    if (count > maxBuyAble) {
                        // Pin the seek bar at its maximum without triggering the seek listener
                        indicatorSeekBar.setOnSeekChangeListener(null);
                        indicatorSeekBar.setProgress(100);
                        indicatorSeekBar.setOnSeekChangeListener(listener);
                        // Clamp the count to the cap without re-entering this watcher
                        etCount.removeTextChangedListener(watcher);
                        etCount.setText(String.valueOf((int) maxBuyAble));
                        etCount.setSelection(etCount.length());
                        etCount.addTextChangedListener(watcher);
                        tvNeedAsset.setText(MessageFormat.format("{0} {1}", textToFloat(etCount) * toFloat(gxSaleListBean.getPrice()), gxSaleListBean.getQuoteAsset()));
                    } else {
                        // Within the cap, the bar shows the count as a share of the cap, so 10 of
                        // 25 gives 40. The seek listener ignores this because the change is not
                        // from the user.
                        indicatorSeekBar.setProgress(textToFloat(etCount) / maxBuyAble * 100);
                        tvNeedAsset.setText(MessageFormat.format("{0} {1}", textToFloat(etCount) * toFloat(gxSaleListBean.getPrice()), gxSaleListBean.getQuoteAsset()));
                    }
                }
            };

            listener = new IndicatorSeekBar.SimpleOnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Programmatic setProgress calls from the watcher are skipped here.
                    if (seekParams.fromUser) {
                        float buyCount;
                        float needAsset;

                        if (TextUtils.isEmpty(apiAccount.getAvailableBalance().toPlainString())) {
                            needAsset = 0;
                            buyCount = 0;
                        } else {
                            // The drag position scales the cap: 25 at 40 gives 10. Count and cost
                            // are each rounded half-up to an int separately, so the shown cost
                            // comes from the unrounded count.
                            buyCount = (maxBuyAble) * ((seekParams.progressFloat) / 100);
                            needAsset = buyCount * toFloat(gxSaleListBean.getPrice());
                        }

                        tvNeedAsset.setText(MessageFormat.format("{0} {1}", (needAsset == 0) ? 0 : new BigDecimal(needAsset).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(), gxSaleListBean.getQuoteAsset()));
                        // Update the count without re-entering the text watcher
                        etCount.removeTextChangedListener(watcher);
                        etCount.setText(String.valueOf((buyCount == 0) ? 0 : new BigDecimal(buyCount).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
                        etCount.addTextChangedListener(watcher);
                    }
                }

            };

            // The watcher is attached before the minimum is written, so setting that text runs the
            // watcher and positions the bar.
            etCount.addTextChangedListener(watcher);

            indicatorSeekBar.setOnSeekChangeListener(listener);
            etCount.setText(gxSaleListBean.getMinPurchaseAmount());
            // Replaces the label the watcher just set with a plain float-to-string product.
            tvNeedAsset.setText(toFloat(gxSaleListBean.getMinPurchaseAmount()) * toFloat(gxSaleListBean.getPrice()) + " " + gxSaleListBean.getQuoteAsset());
        }

        // A missing purchased amount counts as zero on both the bar and the percentage.
        pbSaleProgress.setMaxCount(toFloat(gxSaleListBean.getIssueAmount()));
        pbSaleProgress.setCurrentCount(TextUtils.isEmpty(gxSaleListBean.getPurchasedAmount()) ? 0 : toFloat(gxSaleListBean.getPurchasedAmount()));
        tvAccount.setText(MessageFormat.format("{0} {1}", apiAccount.getAvailableBalance(), apiAccount.getAssetCode()));
        // Percentage is purchased × 100 ÷ issued, so 250 of 1000 shows "25.0%".
        tvSalePercent.setText(((!TextUtils.isEmpty(gxSaleListBean.getPurchasedAmount())) ? toFloat(gxSaleListBean.getPurchasedAmount()) * 100 : 0) / toFloat(gxSaleListBean.getIssueAmount()) + "%");

        return view;
    }

    public float textToFloat(EditText editText) {
        return toFloat(Kits.Text.getTextTrim(editText));
    }

    /**
     * Returns 0 for text that is not a number, such as "" or "abc". Float.parseFloat ignores
     * surrounding whitespace.
     */
    public float toFloat(String str) {
        float f;
        try {
            f = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            f = 0;
        }
        return f;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SaleDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        /**
         * Receives the whole-unit count taken from the input field at the moment of the click.
         */
        void onEnsureClickedListener(int count);
    }
}
