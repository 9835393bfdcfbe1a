/*
 * Binds a multi-type home list, registering a layout for each view type in the constructor and
 * dispatching each row to a render method by item type in convert. Spot and contract ticker rows
 * show price, change percent and a color that depends on the sign of the price change. Contract
 * dividers show a label. The spot divider row owns six arrow images and three tappable headers.
 * Each tap moves one shared sort code through a three-step cycle, repaints the arrows from that
 * code and posts it on the event bus under "HOME_SORT_REFRESH", so the list itself is reordered
 * elsewhere.
 */
package com.gx.home.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gx.core.model.StringMutiItem;
import com.gx.core.model.TickerBean;
import com.gx.core.ui.widget.TriangleDrawable;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.SymbolConfig;
import com.gx.home.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolderImpl>  {

    /**
     * Registered with a layout, but convert has no case for it, so spacer rows are inflated and
     * never bound.
     */
    public static final int HOME_SPACE = 99;

    public static final int EXCHANGE_ITEM = 100;
    public static final int EXCHANGE_DIVIDER = 101;

    public static final int CONTRACT_ITEM_INDEX = 102;
    public static final int CONTRACT_ITEM_USDT = 103;
    public static final int CONTRACT_ITEM_SIM = 104;
    public static final int CONTRACT_DIVIDER = 105;

    /**
     * Arrow images of the most recently bound spot divider, in a fixed order: price up, price
     * down, percent up, percent down, market up, market down. Position i is highlighted when sort
     * equals i + 1.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * 0 means no sort. 1 and 2 belong to the price header, 3 and 4 to percent, 5 and 6 to market.
     * Only one header can be active at a time.
     */
    private int sort = 0;

    @Inject
    public HomeAdapter() {
        super(new ArrayList<>());
        // Every view type must be registered here or it cannot be inflated. The three contract
        // types share one layout and differ only in the bound values.
        addItemType(EXCHANGE_ITEM, R.layout.item_home_exchange_item);
        addItemType(EXCHANGE_DIVIDER, R.layout.item_home_exchange_divider);
        addItemType(CONTRACT_ITEM_INDEX, R.layout.item_home_contract_item);
        addItemType(CONTRACT_ITEM_USDT, R.layout.item_home_contract_item);
        addItemType(CONTRACT_ITEM_SIM, R.layout.item_home_contract_item);
        addItemType(CONTRACT_DIVIDER, R.layout.item_home_contract_divider);
        addItemType(HOME_SPACE, R.layout.item_space);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, MultiItemEntity item) {
        // The casts depend on callers pairing types with classes: TickerBean for ticker rows and
        // StringMutiItem for dividers. Any other pairing throws ClassCastException.
        switch (item.getItemType()) {
            case EXCHANGE_ITEM:
                renderExchangeItem(helper, (TickerBean) item);
                break;
            case EXCHANGE_DIVIDER:
                renderExchangeDivider(helper, (StringMutiItem) item);
                break;
            case CONTRACT_ITEM_INDEX:
            case CONTRACT_ITEM_USDT:
            case CONTRACT_ITEM_SIM:
                renderContractItem(helper, (TickerBean) item);
                break;
            case CONTRACT_DIVIDER:
                renderContractDivider(helper, (StringMutiItem) item);
                break;
        }
    }

    /*
     * 现货分割线
     */
    private void renderExchangeDivider(BaseViewHolderImpl helper, StringMutiItem item) {

        // The list is cleared first so it only holds this divider's views. Otherwise drawable()
        // would paint stale recycled views, and the positions would no longer line up with the
        // sort codes.
        imageViews.clear();
        imageViews.add(helper.getView(R.id.priceUpIv));
        imageViews.add(helper.getView(R.id.priceDownIv));
        imageViews.add(helper.getView(R.id.perUpIv));
        imageViews.add(helper.getView(R.id.perDownIv));
        imageViews.add(helper.getView(R.id.marketUpIv));
        imageViews.add(helper.getView(R.id.marketDownIv));

        // Repaints from the current sort, so a rebound divider keeps the highlighted arrow.
        drawable();

        // 点击事件
        helper.setOnClickListener(R.id.layoutPrice, v -> sortByPrice());
        helper.setOnClickListener(R.id.layoutPercent, v -> sortByPercent());
        helper.setOnClickListener(R.id.layoutMarket, v -> sortByMarket());

    }

    /**
     * 合约分割线
     */
    private void renderContractDivider(BaseViewHolderImpl helper, StringMutiItem item) {
        helper.setText(R.id.textView, item.getString());
    }

    /**
     * 合约
     */
    private void renderContractItem(BaseViewHolderImpl helper, TickerBean bean) {
        // USDT contracts show the trade price, while index and simulated contracts show the latest
        // price. The local-currency price always uses the latest price.
        helper.setText(R.id.currencyTv, bean.getBaseAsset())
                .setText(R.id.tvPrice, (bean.getItemType() == CONTRACT_ITEM_USDT ? bean.getTradePrice() : bean.getLatest()).toPlainString())
                .setText(R.id.baseCurrencyTv, MessageFormat.format("{0} {1}", bean.getQuoteAsset(), getContractType(bean.getItemType())))
                .setText(R.id.tvPriceCny, SymbolConfig.getLocalPriceUnit(bean.getLatest()))
                .setText(R.id.percent, SymbolConfig.formatPercent(bean.getPriceChangePercent()))
        ;
        int textColor = ColorUtil.getTextColor(bean.getPriceChange().floatValue());
        // Any nonzero change uses the up or down color on both the price text and the percent
        // badge. An exact zero falls back to neutral resource colors.
        if (bean.getPriceChange().floatValue()>0 || bean.getPriceChange().floatValue()<0){
            helper.setTextColor(R.id.tvPrice, textColor);
            helper.getView(R.id.percent).setBackground(DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1.0F), textColor));
        }else {
            helper.setTextColor(R.id.tvPrice, ResUtil.getColor(R.color.white_color_assist_5));
            helper.getView(R.id.percent).setBackground(DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1.0F), ResUtil.getColor(R.color.white_color_assist_21)));
        }
    }

    /**
     * Maps the three contract types to localized labels. Any other type returns an empty string,
     * which leaves the quote asset followed by a bare space.
     */
    private String getContractType(int itemType) {
        switch (itemType) {
            case CONTRACT_ITEM_INDEX:
                return mContext.getString(R.string.index);
            case CONTRACT_ITEM_USDT:
                return mContext.getString(R.string.sustainability);
            case CONTRACT_ITEM_SIM:
                return mContext.getString(R.string.simulation);
        }
        return "";
    }

    /**
     * 现货
     */
    private void renderExchangeItem(BaseViewHolderImpl helper, TickerBean bean) {
        // Unlike contract rows, the local price here comes from the USDT value, and the traded
        // amount is shortened by formatBigNumbers.
        helper.setText(R.id.currencyTv, bean.getBaseAsset())
                .setText(R.id.baseCurrencyTv, bean.getQuoteAsset())
                .setText(R.id.obvUnit, GlobalUtils.formatBigNumbers(new BigDecimal(bean.getAmount())))
                .setText(R.id.tvPrice, bean.getLatest().toPlainString())
                .setText(R.id.tvPriceCny, SymbolConfig.getLocalPriceUnit(bean.getUsdtValue()))
                .setGone(R.id.ivIntegral, bean.isPointsSymbol())
                .setText(R.id.percent, SymbolConfig.formatPercent(bean.getPriceChangePercent()))
        ;

        int textColor = ColorUtil.getTextColor(bean.getPriceChange().floatValue());
        if (bean.getPriceChange().floatValue()>0 || bean.getPriceChange().floatValue()<0){
            helper.setTextColor(R.id.tvPrice, textColor);
            helper.getView(R.id.percent).setBackground(DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1.0F), textColor));
        }else {
            helper.setTextColor(R.id.tvPrice, ResUtil.getColor(R.color.white_color_assist_5));
            helper.getView(R.id.percent).setBackground(DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1.0F), ResUtil.getColor(R.color.white_color_assist_21)));
        }

    }

    /**
     * 排序 - 价格
     */
    private void sortByPrice() {
        // Any code outside 1 and 2, including another header's code, goes to 1. Then 1 goes to 2
        // and 2 goes back to 0. For example, with sort at 4, a tap sets 1.
        switch (sort){
            case 0:
            default:
                sort = 1;
                break;
            case 1:
            case 2:
                if (sort==1){
                    sort = 2;
                }else{
                    sort = 0;
                }
                break;
        }

        // Arrows are repainted before the event is posted, so the divider already shows the new
        // state when the code is sent under "HOME_SORT_REFRESH".
        drawable();

        // 通知更新界面
        EventBus.getDefault().post(sort,"HOME_SORT_REFRESH");
    }

    /**
     * 排序 - 涨跌幅
     */
    private void sortByPercent() {
        // The same cycle for percent: codes outside 3 and 4 go to 3, then 3 goes to 4 and 4 goes
        // to 0.
        switch (sort){
            case 0:
            default:
                sort = 3;
                break;
            case 3:
            case 4:
                if (sort==3){
                    sort = 4;
                }else{
                    sort = 0;
                }
                break;
        }

        drawable();

        // 通知更新界面
        EventBus.getDefault().post(sort,"HOME_SORT_REFRESH");
    }

    /**
     * 排序 - 全网价
     */
    private void sortByMarket() {
        // The same cycle for market: codes outside 5 and 6 go to 5, then 5 goes to 6 and 6 goes to
        // 0.
        switch (sort){
            case 0:
            default:
                sort = 5;
                break;
            case 5:
            case 6:
                if (sort==5){
                    sort = 6;
                }else{
                    sort = 0;
                }
                break;
        }

        drawable();

        // 通知更新界面
        EventBus.getDefault().post(sort,"HOME_SORT_REFRESH");
    }

    /**
     * Builds one unselected and one selected triangle; the selected color depends on
     * checkFestival. With sort 4, index 3 (percent down) gets the selected triangle. With sort 0
     * the target index is -1, so every arrow is unselected. The same two drawable objects are
     * shared by all six views.
     */
    private void drawable() {
        TriangleDrawable unselect = new TriangleDrawable(12,Color.parseColor("#516179"));
        TriangleDrawable select = new TriangleDrawable(12, GlobalUtils.checkFestival(mContext)?Color.parseColor("#DF4444"):ResUtil.getColor(R.color.blue_color));
        for (int index = 0; index < imageViews.size(); index++) {
            ImageView imageView =  imageViews.get(index);
            if (index == sort-1){
                imageView.setImageDrawable(select);
            }else{
                imageView.setImageDrawable(unselect);
            }
        }
    }

    /**
     * Exposes the current code so other components can read the active sort.
     */
    public int getSort() {
        return sort;
    }
}
