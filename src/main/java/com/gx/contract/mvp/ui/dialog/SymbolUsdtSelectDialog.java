/*
 * Slides in a list of USDT-type contract symbols and reports the tapped one through a callback.
 * onCreateView matches the "USDT" product list against ContractConfigManager's prices, clears the
 * select flag on each matched bean, and gives that list to the adapter once. Prices are not
 * refreshed afterwards. A tap highlights the row, passes its bean to the optional listener and
 * dismisses after 200 ms.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.core.model.PriceBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.websocket.ContractConfigManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;

public class SymbolUsdtSelectDialog extends FullScreenDialogFragment {
    /**
     * Optional; when null, a tap only highlights the row and dismisses.
     */
    private OnEnsureClickedListener onEnsureClickedListener;
    private BaseQuickAdapter<PriceBean, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<PriceBean, BaseViewHolderImpl>(R.layout.item_symbol_select_contract) {
        @Override
        protected void convert(BaseViewHolderImpl helper, PriceBean item) {
            // Uses the same two-size "BASE/QUOTE" label as SymbolSelectDialog, without the type
            // suffix. The symbol must contain "_", or split[1] throws.
            String[] split = item.getSymbol().split("_");
            SpannableString spannableString=new SpannableString(split[0]+"/"+split[1]);
            spannableString.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(16)), 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(12)), split[0].length(), spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.white_color_assist_3)),
                    split[0].length(), spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvContent,spannableString);
            RadiusRelativeLayout layoutRoot=helper.getView(R.id.layoutRoot);
            layoutRoot.setSelected(item.getSelect());
            // A change of exactly zero is coloured as down and shown without "+".
            final boolean isUp=item.getChangePercent()>0.00d;
            NumberTextView tvPrice=helper.getView(R.id.tvPrice);
            tvPrice.setTextColor(ColorUtil.getTextColor(isUp));
            // The price is floored to the symbol's configured decimals. For example, 0.123456 with
            // 4 decimals shows "0.1234".
            tvPrice.setText(BigDecimal.valueOf(item.getPrice()).setScale(SymbolConfig.getConfig(item.getSymbol()).getPriceDecimal().intValue(), RoundingMode.FLOOR).toPlainString());

            NumberTextView tvPercent=helper.getView(R.id.tvPercent);
            tvPercent.setTextColor(ColorUtil.getTextColor(isUp));
            // For example, a change of -0.025 is shown as "-2.5%".
            tvPercent.setText(MessageFormat.format(isUp?"+{0}%":"{0}%",item.getChangePercent()*100));
        }
    };

    /**
     * The symbol is stored under KEY_SYMBOL in the arguments.
     */
    public static SymbolUsdtSelectDialog newInstance(String symbol) {
        SymbolUsdtSelectDialog fragment = new SymbolUsdtSelectDialog();
        Bundle args = new Bundle();
        args.putString("KEY_SYMBOL", symbol);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setAnim() {
        return R.style.LeftDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_usdt_contract_select_symbol, container, false);
        ArrayList<PriceBean> priceBeans = ContractConfigManager.getInstance().getPrices();
        getArguments().getString("KEY_SYMBOL");
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        ArrayList<PriceBean> usdtDataSet=new ArrayList<>();

        // Order follows the USDT product list. A product with no matching price is skipped. Only
        // matched beans have their select flag cleared.
        for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getBriefProductList()) {
            for (PriceBean bean : priceBeans) {
                if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                    bean.setSelect(false);
                    usdtDataSet.add(bean);
                    break;
                }
            }
        }
        mAdapter.setNewData(usdtDataSet);

        ViewHelper.initRecyclerView(inflate, mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PriceBean priceBean = mAdapter.getItem(position);
            // The flag is set on the bean taken from getPrices, and the redraw shows the highlight
            // before the delayed dismiss.
            priceBean.setSelect(true);
            adapter.notifyDataSetChanged();
            if (onEnsureClickedListener != null) {
                // The listener receives the bean object itself, carrying the symbol and its latest
                // loaded price.
                onEnsureClickedListener.onEnsureClickedListener(priceBean);
            }
            HandlerUtil.runOnUiThreadDelay(this::dismiss,200);
        });

        return inflate;
    }

    /**
     * Returns this so the setter can be chained onto newInstance().
     */
    public SymbolUsdtSelectDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener{
        void onEnsureClickedListener(PriceBean priceBean);
    }

}
