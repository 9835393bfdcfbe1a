/*
 * Full-screen picker that lists coin codes (type "1"), legal currencies ("2") or the bank names
 * passed in ("0"). It reports the tapped entry through an EventBus post under a type-specific tag,
 * then dismisses. Coins and currencies come from C2cManager, and banks come from the arguments.
 * Tapping outside the content or the close view dismisses without posting. Any other type leaves
 * every adapter unset, so only the dismiss actions work.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.ctc.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description: 选择币种
 */
public class AdChooseCoinDialog extends FullScreenDialogFragment {
    private static final String TYPE = "TYPE";
    private static final String KEY_BANKLIST = "KEY_BANKLIST";

    private BaseQuickAdapter<CoinListBean.RowsBean, BaseViewHolderImpl> mAdapterCoin;
    private BaseQuickAdapter<String, BaseViewHolderImpl> mAdapterBank;
    private BaseQuickAdapter<LegalCurrencyBean.RowsBean, BaseViewHolderImpl> mAdapterCY;
    /**
     * Adapter position of the bank row that shows its check view. It starts at 0, so the first
     * bank appears checked before any tap.
     */
    private int selectPosition;

    public AdChooseCoinDialog() {
    }

    /**
     * Both values go into the Bundle so they survive fragment recreation; bankList is read only
     * for type "0" and may be null for the others.
     */
    public static AdChooseCoinDialog newInstance(String type,ArrayList<String> bankList) {
        AdChooseCoinDialog f = new AdChooseCoinDialog();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putStringArrayList(KEY_BANKLIST,bankList);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_ad_choose_coin, container, false);
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        inflate.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getArguments() is set only by newInstance; a dialog built with the bare constructor has
        // no arguments and would throw here.
        String type = getArguments().getString(TYPE);

        TextView tvHint = inflate.findViewById(R.id.tvHint);

        ArrayList<String> bankList = getArguments().getStringArrayList(KEY_BANKLIST);

        if ("1".equals(type)) {
            tvHint.setText(getString(R.string.coin_chose));
            // The coin list is used as C2cManager holds it; each row shows only its asset code.
            List<CoinListBean.RowsBean> codeList = C2cManager.getInstance().getCodeList();
            mAdapterCoin = new BaseQuickAdapter<CoinListBean.RowsBean, BaseViewHolderImpl>(R.layout.item_coin, codeList) {
                @Override
                protected void convert(BaseViewHolderImpl helper, CoinListBean.RowsBean item) {
                    helper.setText(R.id.tvCoin, item.getAssetCode());
                }
            };

            ViewHelper.initRecyclerView(inflate, mAdapterCoin);

            mAdapterCoin.setOnItemClickListener((adapter, view, position) -> {
                // The tapped CoinListBean.RowsBean goes to subscribers of the SEND_COIN_LIST tag
                // before the dialog closes.
                EventBus.getDefault().post(mAdapterCoin.getItem(position), "SEND_COIN_LIST");
                dismiss();
            });
        }else if ("2".equals(type)){
            tvHint.setText(getString(R.string.fb_chose));

            LegalCurrencyBean legalCurrency = C2cManager.getInstance().getLegalCurrency();

            // legalCurrency is dereferenced without a check, so C2cManager must already hold
            // currency data whenever type is "2".
            mAdapterCY = new BaseQuickAdapter<LegalCurrencyBean.RowsBean, BaseViewHolderImpl>(R.layout.item_coin, legalCurrency.getRows()) {
                @Override
                protected void convert(BaseViewHolderImpl helper, LegalCurrencyBean.RowsBean item) {
                    helper.setText(R.id.tvCoin, item.getName());
                }
            };

            ViewHelper.initRecyclerView(inflate, mAdapterCY);

            mAdapterCY.setOnItemClickListener((adapter, view, position) -> {
                // The list is set up again before the chosen currency is posted under
                // SEND_LEGAL_CURRENCY_LIST.
                ViewHelper.initRecyclerView(inflate, mAdapterCY);
                EventBus.getDefault().post(mAdapterCY.getItem(position), "SEND_LEGAL_CURRENCY_LIST");
                dismiss();
            });

        }else if ("0".equals(type)){
            tvHint.setText(getString(R.string.bank_chose));
            mAdapterBank = new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.item_coin, bankList) {
                @Override
                protected void convert(BaseViewHolderImpl helper, String item) {
                    // The check view is shown only on the row equal to selectPosition. For
                    // example, tapping the third bank sets it to 2, and only that row shows the
                    // check.
                    helper.setGone(R.id.imCheck,helper.getAdapterPosition() ==selectPosition);
                    helper.setText(R.id.tvCoin, item);
                }
            };

            ViewHelper.initRecyclerView(inflate, mAdapterBank);
            mAdapterBank.setOnItemClickListener((adapter, view, position) -> {
                // selectPosition is updated first, so the rows set up by the following
                // initRecyclerView call draw the check on the tapped bank.
                selectPosition = position;
                ViewHelper.initRecyclerView(inflate, mAdapterBank);
                // The post and dismiss run 200 ms later on the UI thread, leaving the moved check
                // on screen briefly; the bank name string goes out under SEND_BANK_NAME.
                HandlerUtil.runOnUiThreadDelay(() -> {
                    EventBus.getDefault().post(mAdapterBank.getItem(position), "SEND_BANK_NAME");
                    dismiss();
                },200L);

            });
        }


        return inflate;
    }
}
