/*
 * Slides in a symbol picker whose contract symbols are grouped into three types, with tabs to
 * switch type, a search box and live price updates. onCreateView registers on the EventBus, builds
 * the three per-type lists from ContractConfigManager's product lists and prices, and takes the
 * starting type from the manager. handlerTickerData is the one path that feeds the adapter: it
 * sets the active list (dataSet) and applies the search text, and both tab clicks and debounced
 * typing go through it. Tapping a row posts the current type and symbol under "GOTO_CONTRACT" and
 * dismisses after 200 ms. Price events tagged "KLINE_CONTRACT_PRICE" replace the matching visible
 * row. onDestroy unregisters from the EventBus.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.core.model.PriceBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.font.NumberEditText;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SymbolSelectDialog extends FullScreenDialogFragment {
    /**
     * The search box; handlerTickerData reads its text on every call, so it has to be bound before
     * the first call.
     */
    private NumberEditText inputSelectExt;
    private List<PriceBean> dataSet;//当前合约类型下的合约数据集
    /**
     * The three per-type lists. onCreateView appends to them, and the tab handlers then pass them
     * to handlerTickerData.
     */
    private ArrayList<PriceBean> zhishuDataSet=new ArrayList<>();
    private ArrayList<PriceBean> simDataSet=new ArrayList<>();
    private ArrayList<PriceBean> usdtDataSet=new ArrayList<>();
    private String currentType;

    private RadiusTextView simulateContract;
    private RadiusTextView zhishuContract;
    private RadiusTextView usdtContract;

    private BaseQuickAdapter<PriceBean, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<PriceBean, BaseViewHolderImpl>(R.layout.item_symbol_select_contract) {
        @Override
        protected void convert(BaseViewHolderImpl helper, PriceBean item) {
            // A symbol must contain "_", or split[1] throws. For example, "BTC_USDT" becomes
            // "BTC/USDT": "BTC" is shown at 16sp, and "/USDT" at 12sp in the assist colour. With
            // more than one underscore, only the first two parts are shown.
            String[] split = item.getSymbol().split("_");
            SpannableString spannableString=new SpannableString(split[0]+"/"+split[1]);
            spannableString.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(16)), 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(12)), split[0].length(), spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.white_color_assist_3)),
                    split[0].length(), spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The label comes from currentType, the selected tab, and not from anything stored on
            // the item.
            helper.setText(R.id.tvContent,TextUtils.concat(spannableString, " ", ContractConfigManager.getInstance().getContractTypeStr(currentType)));

            RadiusRelativeLayout layoutRoot=helper.getView(R.id.layoutRoot);
            layoutRoot.setSelected(item.getSelect());
            // A change of exactly zero counts as down: it gets the down colour and no "+" sign.
            final boolean isUp=item.getChangePercent()>0.00d;
            NumberTextView tvPrice=helper.getView(R.id.tvPrice);
            tvPrice.setTextColor(ColorUtil.getTextColor(isUp));
            // The price is floored to the symbol's configured decimals. For example, 1234.5678
            // with 2 decimals shows "1234.56".
            tvPrice.setText(BigDecimal.valueOf(item.getPrice()).setScale(SymbolConfig.getConfig(item.getSymbol()).getPriceDecimal().intValue(), RoundingMode.FLOOR).toPlainString());

            NumberTextView tvPercent=helper.getView(R.id.tvPercent);
            tvPercent.setTextColor(ColorUtil.getTextColor(isUp));
            // The change is a fraction scaled by 100, and MessageFormat's default number format
            // rounds it. For example, 0.0123 gives "+1.23%" and -0.05 gives "-5%".
            tvPercent.setText(MessageFormat.format(isUp?"+{0}%":"{0}%",item.getChangePercent()*100));
        }
    };

    /**
     * 当前合约类型
     * 模拟合约{@code GOTO_CONTRACT_SIM}
     * 指数合约{@code GOTO_CONTRACT_INDEX}
     * USDT合约{@code GOTO_CONTRACT_USDT}
     */
    @StringDef({
            "GOTO_CONTRACT_SIM",
            "GOTO_CONTRACT_INDEX",
            "GOTO_CONTRACT_USDT",
            })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type{}



    /**
     * The symbol is stored under KEY_SYMBOL in the arguments.
     */
    public static SymbolSelectDialog newInstance(String symbol) {
        SymbolSelectDialog fragment = new SymbolSelectDialog();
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
        // Registering here lets onPriceData receive price events while the dialog exists; it pairs
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        View inflate = inflater.inflate(R.layout.dialog_contract_select_symbol, container, false);
        ArrayList<PriceBean> priceBeans = ContractConfigManager.getInstance().getPrices();
        getArguments().getString("KEY_SYMBOL");
        // Any value other than the three @Type strings is treated as the index type by both
        // getDataSetByType and checkStatus.
        currentType=ContractConfigManager.getInstance().getContractTypeAction();
        inputSelectExt = inflate.findViewById(R.id.inputSelectExt);
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());

        // Builds each type's list in product-list order, sharing the PriceBean objects from
        // getPrices. A product with no matching price is left out. Every price first has its
        // select flag cleared, so an earlier pick is not highlighted on reopen.
        for (PriceBean bean : priceBeans) {
            bean.setSelect(false);
        }
        // "INDEX" fills zhishuDataSet, "EXT" fills simDataSet and "USDT" fills usdtDataSet. The
        // inner loop stops at the first price whose symbol matches, so each product entry adds at
        // most one bean.
        for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : ContractConfigManager.getInstance().getTradeInitialInfo("INDEX").getBriefProductList()) {
            for (PriceBean bean : priceBeans) {
                if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                    zhishuDataSet.add(bean);
                    break;
                }
            }
        }
        for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : ContractConfigManager.getInstance().getTradeInitialInfo("EXT").getBriefProductList()) {
            for (PriceBean bean : priceBeans) {
                if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                    simDataSet.add(bean);
                    break;
                }
            }
        }
        for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getBriefProductList()) {
            for (PriceBean bean : priceBeans) {
                if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                    usdtDataSet.add(bean);
                    break;
                }
            }
        }
        // This must run after the lists are filled and currentType is set, or the initial list
        // would be empty or the wrong type.
        dataSet=getDataSetByType();

        simulateContract= inflate.findViewById(R.id.simulateContract);
        zhishuContract= inflate.findViewById(R.id.zhishuContract);
        usdtContract= inflate.findViewById(R.id.usdtContract);

        // This runs only after the three tab views are bound above, because checkStatus calls
        // setSelected on each of them.
        checkStatus();

        // Each tab sets the type, moves the highlight and then refilters with that type's list,
        // keeping the current search text.
        RxView.clicks(simulateContract).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            currentType= "GOTO_CONTRACT_SIM";
            checkStatus();
            handlerTickerData(simDataSet);
        });
        RxView.clicks(zhishuContract).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            currentType= "GOTO_CONTRACT_INDEX";
            checkStatus();
            handlerTickerData(zhishuDataSet);
        });
        RxView.clicks(usdtContract).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            currentType= "GOTO_CONTRACT_USDT";
            checkStatus();
            handlerTickerData(usdtDataSet);
        });

        // The item animator is removed so that rows replaced by price updates redraw without
        // change animations.
        ViewHelper.initRecyclerView(inflate, mAdapter).setItemAnimator(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PriceBean priceBean = mAdapter.getItem(position);
            // Marks the tapped bean and redraws so the highlight is visible during the 200 ms
            // before dismissal. The payload is String[]{type, symbol}.
            priceBean.setSelect(true);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new String[]{currentType, priceBean.getSymbol()}, "GOTO_CONTRACT");
            HandlerUtil.runOnUiThreadDelay(this::dismiss,200);
        });
        // skipInitialValue prevents a filter pass at subscription time, and the 200 ms debounce
        // merges fast typing into one pass. The mapped string is not used, because
        // handlerTickerData reads the box itself.
        RxTextView.textChanges(inputSelectExt)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .map(CharSequence::toString)
                .subscribe(t -> handlerTickerData(dataSet));
        // Fills the adapter for the first time with the starting type's list.
        handlerTickerData(dataSet);

        return inflate;
    }
    @Subscriber(tag = "KLINE_CONTRACT_PRICE")
    public void onPriceData(PriceBean priceBean) {
        // Searches only the rows currently in the adapter, which may be filtered. A symbol that is
        // not shown is ignored, and only the first match is replaced by the incoming bean object.
        for (int i=0;i<mAdapter.getData().size();i++) {
            if (mAdapter.getItem(i).getSymbol().equals(priceBean.getSymbol())) {
                mAdapter.setData(i,priceBean);
                break;
            }
        }
    }

    /**
     * Empty or whitespace-only search text shows the whole list. Otherwise symbols are matched as
     * case-insensitive substrings; for example, "btc" matches "BTC_USDT". A list that
     * Kits.Empty.check reports as empty clears the adapter. dataSet is updated first, so later
     * typing filters the same type.
     */
    private void handlerTickerData(List<PriceBean> tickerBeans) {
        this.dataSet=tickerBeans;

        if (!Kits.Empty.check(tickerBeans)) {
            String trim = inputSelectExt.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                // With no filter, the adapter gets the list itself rather than a filtered copy.
                mAdapter.setNewData(dataSet);
            } else {
                ArrayList<PriceBean> temp = new ArrayList<>();
                for (PriceBean it : tickerBeans) {
                    if (it.getSymbol().toUpperCase().contains(trim.toUpperCase())) {
                        temp.add(it);
                    }
                }
                mAdapter.setNewData(temp);
            }
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView so price events stop reaching this fragment.
        EventBus.getDefault().unregister(this);
    }

    private List<PriceBean> getDataSetByType(){
        switch (currentType){
            case "GOTO_CONTRACT_SIM":
                return simDataSet;
            case "GOTO_CONTRACT_USDT":
                return usdtDataSet;
            case "GOTO_CONTRACT_INDEX":
            default:
                // The index type also acts as the fallback for an unknown currentType.
                return zhishuDataSet;
        }
    }

    /**
     * Highlights exactly one tab, so each case clears the other two.
     */
    private void checkStatus(){
        switch (currentType){
            case "GOTO_CONTRACT_SIM":
                usdtContract.setSelected(false);
                zhishuContract.setSelected(false);
                simulateContract.setSelected(true);
                break;
            case "GOTO_CONTRACT_USDT":
                simulateContract.setSelected(false);
                zhishuContract.setSelected(false);
                usdtContract.setSelected(true);
                break;
            case "GOTO_CONTRACT_INDEX":
            default:
                simulateContract.setSelected(false);
                usdtContract.setSelected(false);
                zhishuContract.setSelected(true);
                break;
        }
    }
}
