/*
 * Fills one market row from a TickerBean. It shows the base and quote asset names, the amount, the
 * latest price, the local price and the change percentage on a rounded badge.
 */
package com.gx.trade.mvp.ui.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.trade.R;
import com.gx.trade.domain.TickerBean;
import com.gx.trade.support.adapter.viewholder.BaseHolder;

public class MarketHolder extends BaseHolder<TickerBean> {
    @BindView(R.id.tv_currencyCode)
    TextView tvCurrencyCode;
    @BindView(R.id.tv_base_currency_code)
    TextView tvBaseCurrencyCode;
    @BindView(R.id.obv)
    TextView obv;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_format)
    TextView priceFormat;
    @BindView(R.id.change_per)
    TextView changePer;

    @Override
    protected void initData() {
        super.initData();
        tvCurrencyCode.setText(bean.getBaseAsset());
        tvBaseCurrencyCode.setText(bean.getQuoteAsset());
        obv.setText(bean.getAmount());
        // The badge color comes from ColorUtil, based on the price change as a float. The same
        // color is used for the badge background drawable.
        int textColor = ColorUtil.getTextColor(bean.getPriceChange().floatValue());
        changePer.setBackground(DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1.0F), textColor));
        changePer.setText(bean.getPriceChangePercent() + "%");
        // The same plain string is passed for both arguments, so priceFormat shows this value
        // whichever one selectMoneyByLanguage picks. stripTrailingZeros plus toPlainString turns
        // 12.3400 into "12.34" and 1E+2 into "100".
        priceFormat.setText(LanguageUtil.selectMoneyByLanguage(
                bean.localPrice().stripTrailingZeros().toPlainString(),
                bean.localPrice().stripTrailingZeros().toPlainString()
        ));
        // The latest price is trimmed the same way, so 0.05000 becomes "0.05".
        price.setText(bean.getLatest().stripTrailingZeros().toPlainString());
    }
}
