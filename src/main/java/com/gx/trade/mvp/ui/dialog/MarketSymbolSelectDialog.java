/*
 * Shows a full-screen, left-animated picker of trading symbols grouped into tabs, with a search
 * box, and posts the picked symbol on the GOTO_TRANSACTION EventBus tag. onCreateView builds the
 * tabs, with a fixed first tab followed by one tab per symbol group. It then wires the tab
 * listener, the debounced search box and the row click, and fills the list once from ClientProxy's
 * current tickers. Every refresh path goes through handlerTickerData, which rebuilds dataSet from
 * the current tab and search text: a tab change, a search edit or a TICKER_DATA_REFRESH event. The
 * symbol field holds the highlighted symbol, first from the arguments and then from the last
 * click.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.TickerBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.font.NumberEditText;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MarketSymbolSelectDialog extends FullScreenDialogFragment {
    private CommonTabLayout tabLayout;
    private NumberEditText inputSelectExt;
    private Disposable textChangesDisposable;
    /**
     * Symbol drawn as selected in the list; seeded from KEY_SYMBOL and replaced on each row click
     * before it is posted.
     */
    private String symbol;
    /**
     * Tab entries in display order: index 0 is the market_tab title and index i+1 is the group
     * code of the i-th SymbolGroup, so tab positions index straight into this list in
     * handlerTickerData.
     */
    private ArrayList<CustomTabEntity> tabTitle = new ArrayList<>();

    /**
     * Stores the symbol under KEY_SYMBOL, which onCreateView reads back from the arguments, so the
     * dialog is meant to be created through this method.
     */
    public static MarketSymbolSelectDialog newInstance(String symbol) {
        MarketSymbolSelectDialog marketSymbolSelectDialog = new MarketSymbolSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SYMBOL", symbol);
        marketSymbolSelectDialog.setArguments(bundle);
        return marketSymbolSelectDialog;
    }

    @Override
    public int setAnim() {
        return R.style.LeftDialog;
    }

    /**
     * Binds one ticker row: a two-size pair label, the selection highlight, the point icon toggle,
     * and the price and change percent, each coloured by sign.
     */
    private BaseQuickAdapter<TickerBean, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<TickerBean, BaseViewHolderImpl>(R.layout.item_symbol_select) {
        @Override
        protected void convert(BaseViewHolderImpl helper, TickerBean item) {
            // The symbol is split at underscores and needs at least one; for BTC_USDT the label
            // reads BTC/USDT, with BTC at 16sp and /USDT at 12sp in the assist colour.
            String[] split = item.getSymbol().split("_");
            SpannableString spans = new SpannableString(split[0] + "/" + split[1]);
            spans.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(16)), 0, split[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spans.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(12)), split[0].length(), spans.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white_color_assist_5)), split[0].length(), spans.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvContent, spans);
            RadiusRelativeLayout layoutRoot = helper.getView(R.id.layoutRoot);
            layoutRoot.setSelected(item.getSymbol().equals(symbol));
            helper.setGone(R.id.pointIcon, item.isPointsSymbol());
            NumberTextView tvPrice = helper.getView(R.id.tvPrice);
            // Only a strictly positive percent gets a leading plus; zero and negative values are
            // printed as they are.
            boolean condition = item.getPriceChangePercent().floatValue() > 0;
            tvPrice.setTextColor(ColorUtil.getTextColor3(item.getPriceChange().floatValue()));
            // The last price is cut down, not rounded, to the symbol's configured decimals: with 2
            // decimals, 10.129 shows as 10.12.
            tvPrice.setText(item.getLatest().setScale(SymbolConfig.getConfig(item.getSymbol()).getPriceDecimal(), RoundingMode.FLOOR).toPlainString());
            NumberTextView tvPercent = helper.getView(R.id.tvPercent);
            tvPercent.setTextColor(ColorUtil.getTextColor2(item.getPriceChangePercent().floatValue()));
            // The percent is truncated toward zero to two places, so 1.236 shows as +1.23% and
            // -0.505 as -0.50%.
            tvPercent.setText(MessageFormat.format(condition ? "+{0}%" : "{0}%", item.getPriceChangePercent().setScale(2, RoundingMode.DOWN).toPlainString()));
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_trade_select_symbol, container, false);
        // Paired with unregister in onDestroy; while registered, onTickerBeanEvent receives
        // TICKER_DATA_REFRESH pushes.
        EventBus.getDefault().register(this);
        tabLayout = inflate.findViewById(R.id.tabLayout);
        inputSelectExt = inflate.findViewById(R.id.inputSelectExt);
        symbol = getArguments().getString("KEY_SYMBOL");
        // The first tab is the fixed market_tab entry, which handlerTickerData treats as the
        // collected-symbols tab.
        tabTitle.add(new TabEntity(getResources().getString(R.string.market_tab)));
        for (SymbolGroup symbolGroup : SymbolConfig.getSymbolGroups()) {
            tabTitle.add(new TabEntity(symbolGroup.getGroupCode()));
        }
        tabLayout.setTabData(tabTitle);
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                handlerTickerData(ClientProxy.getInstance().getTickerBeans());
            }
        });
        // The initial text is skipped and edits are debounced by 200 ms, so only typing triggers a
        // refresh; handlerTickerData rereads the box text itself rather than using the emitted
        // string.
        textChangesDisposable = RxTextView.textChanges(inputSelectExt)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .map(CharSequence::toString)
                .subscribe(t -> handlerTickerData(ClientProxy.getInstance().getTickerBeans()));
        // Starts on position 1, the first symbol group, rather than on the market_tab tab.
        tabLayout.setCurrentTab(1);

        ViewHelper.initRecyclerView(inflate, mAdapter)
                .setItemAnimator(null);
        inflate.findViewById(R.id.touchOutSide).setOnClickListener(v -> dismiss());
        // A click updates the highlighted symbol and redraws the rows at once; the event post and
        // the dismiss run 200 ms later on the UI thread, so the new highlight shows briefly first.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            TickerBean item = mAdapter.getItem(position);
            symbol = item.getSymbol();
            adapter1.notifyDataSetChanged();

            HandlerUtil.runOnUiThreadDelay(() -> {
                EventBus.getDefault().post(symbol, "GOTO_TRANSACTION");
                dismiss();
            }, 200);
        });

        // Initial fill from the proxy's current ticker snapshot, without waiting for the next
        // refresh event.
        handlerTickerData(ClientProxy.getInstance().getTickerBeans());
        return inflate;
    }

    @Subscriber(tag = "TICKER_DATA_REFRESH")
    public void onTickerBeanEvent(List<TickerBean> content) {
        handlerTickerData(content);
    }

    /**
     * Backing list reused across refreshes: it is cleared and refilled, and then the same object
     * is handed to the adapter.
     */
    private ArrayList<TickerBean> dataSet = new ArrayList<>();

    /**
     * Rebuilds dataSet for the current tab and search text. With an empty box, each ticker in
     * scope is kept; otherwise the symbol must also contain the trimmed text, ignoring case. On
     * tab 0 a ticker is in scope if the logged-in user collected it; on any tab it is in scope if
     * its market group equals that tab's title. Example: on a group tab with 'btc' typed, BTC_USDT
     * of that group is kept. When Kits.Empty.check reports the input empty, the adapter gets a
     * fresh empty list.
     */
    private void handlerTickerData(List<TickerBean> tickerBeans) {
        int index = tabLayout.getCurrentTab();
        dataSet.clear();
        if (!Kits.Empty.check(tickerBeans)) {
            String trim = inputSelectExt.getText().toString().trim();
            for (TickerBean it : tickerBeans) {
                if (TextUtils.isEmpty(trim)) {
                    if (index == 0 && LoginManager.getInstance().isCollectTicker(it.getSymbol())) {
                        dataSet.add(it);
                    } else if (it.getMarketGroup().equals(tabTitle.get(index).getTabTitle())) {
                        dataSet.add(it);
                    }
                } else if (it.getSymbol().toUpperCase().contains(trim.toUpperCase())) {
                    if (index == 0 && LoginManager.getInstance().isCollectTicker(it.getSymbol())) {
                        dataSet.add(it);
                    } else if (it.getMarketGroup().equals(tabTitle.get(index).getTabTitle())) {
                        dataSet.add(it);
                    }
                }
            }
            mAdapter.setNewData(dataSet);
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber and disposes the search stream, so neither one calls
        // handlerTickerData after the dialog is destroyed.
        EventBus.getDefault().unregister(this);
        if (textChangesDisposable != null) {
            textChangesDisposable.dispose();
        }
    }
}
