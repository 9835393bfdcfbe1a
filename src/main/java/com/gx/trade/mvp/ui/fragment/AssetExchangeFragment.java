/*
 * Lists asset-transfer records merged from four paged server queries, and lets the user narrow
 * them by direction with five filter buttons. initView wires the adapter, refresh layout and
 * SimpleFilter, then starts a refresh. Each refresh or load-more calls dogetAssetExchangeRec,
 * which asks all four sources for the same page, tags every record with its direction, and
 * replaces or extends the filter's full list sorted newest first. The filter predicate reads the
 * shared type field, so onClick changes type and calls filter("") to push the matching subset to
 * the adapter. pageNum is shared paging state, advanced once per combined response.
 */
package com.gx.trade.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.support.base.fragment.BaseLazyFragment;
import com.gx.core.ui.adapter.SimpleFilter;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.trade.R;
import com.gx.trade.app.api.AccountService;
import com.gx.trade.domain.ExchangeListBean;
import com.gx.trade.mvp.ui.adapter.AssetExchangeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AssetExchangeFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * These strings are both the direction tags written onto records in dogetAssetExchangeRec and
     * the values the predicate compares against. TYPE_ALL skips the comparison.
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_COIN_CONTRACT = "exchangeToContract";
    public static final String TYPE_CONTRACT_COIN = "contractToExchange";
    public static final String TYPE_COIN_FABI = "exchangeToFabi";
    public static final String TYPE_FABI_COIN = "fabiToExchange";

    private AssetExchangeAdapter mAdapter;
    /**
     * Holds the complete merged list. The adapter only receives the subset that passes the
     * predicate.
     */
    private SimpleFilter<ExchangeListBean.ListBean> mFilter = new SimpleFilter<>();
    private String type = TYPE_ALL;
    /**
     * The page number, starting at 1, requested from all four sources at once. A refresh resets
     * it, and each combined response increments it.
     */
    private int pageNum = 1;
    private SmartRefreshLayout mRefreshLayout;

    private ImageView filterAllIv;
    private RadiusTextView filterAllRb;

    private ImageView filterCoin2ContractIv;
    private RadiusTextView filterCoin2ContractRb;

    private ImageView filterContract2CoinIv;
    private RadiusTextView filterContract2CoinRb;

    private ImageView filterFabi2CoinIv;
    private RadiusTextView filterFabi2CoinRb;

    private ImageView filterCoin2FabiIv;
    private RadiusTextView filterCoin2FabiRb;

    public AssetExchangeFragment() {
    }

    public static AssetExchangeFragment newInstance() {
        Bundle bundle = new Bundle();
        AssetExchangeFragment fragment = new AssetExchangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The adapter is built with the same filter instance that later feeds it results.
        mAdapter = new AssetExchangeAdapter(mFilter);

        filterCoin2ContractIv = view.findViewById(R.id.filterCoin2ContarctIv);
        filterCoin2ContractRb = view.findViewById(R.id.filterCoin2ContarctRb);
        filterCoin2ContractRb.setOnClickListener(this);

        filterContract2CoinIv = view.findViewById(R.id.filterContract2CoinIv);
        filterContract2CoinRb = view.findViewById(R.id.filterContract2CoinRb);
        filterContract2CoinRb.setOnClickListener(this);

        filterFabi2CoinIv = view.findViewById(R.id.filterFabi2CoinIv);
        filterFabi2CoinRb = view.findViewById(R.id.filterFabi2CoinRb);
        filterFabi2CoinRb.setOnClickListener(this);

        filterCoin2FabiIv = view.findViewById(R.id.filterCoin2FabiIv);
        filterCoin2FabiRb = view.findViewById(R.id.filterCoin2FabiRb);
        filterCoin2FabiRb.setOnClickListener(this);

        filterAllIv = view.findViewById(R.id.filterAllIv);
        filterAllRb = view.findViewById(R.id.filterAllRb);
        filterAllRb.setOnClickListener(this);

        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(view, mAdapter);
        ViewHelper.initEmptyView(mAdapter, mRecyclerView);
        // Pull-to-refresh reloads from page 1, and load-more continues from the current pageNum.
        mRefreshLayout = ViewHelper.initRefreshLayout(view, refreshLayout -> dogetAssetExchangeRec(true),
                refreshLayout -> dogetAssetExchangeRec(false));
        // The constraint string is ignored and only the type field decides. For example, type
        // TYPE_COIN_FABI keeps only records tagged "exchangeToFabi".
        mFilter.setOnFilter((data, constraint) -> {
            if (type.equals(TYPE_ALL))
                return true;
            else
                return type.equals(data.getTxType());
        });
        mFilter.setOnResultListener(new SimpleFilter.OnResultListener<ExchangeListBean.ListBean>() {
            @Override
            public void onDataRefresh(List<ExchangeListBean.ListBean> results) {
                mAdapter.setNewData(results);
            }

            @Override
            public void onDataInvalidated() {
                // When results are invalidated, the adapter's list is cleared.
                mAdapter.setNewData(null);
            }
        });
        // The first load goes through the refresh callback, so it runs with isRefresh true and
        // pageNum 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_asset_exchange;
    }


    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each branch shows only its own indicator icon and selects only its own button, so
        // exactly one filter looks active, and it stores the matching type.
        switch (v.getId()) {
            case R.id.filterAllRb:
                filterAllIv.setVisibility(View.VISIBLE);
                filterCoin2ContractIv.setVisibility(View.GONE);
                filterContract2CoinIv.setVisibility(View.GONE);
                filterFabi2CoinIv.setVisibility(View.GONE);
                filterCoin2FabiIv.setVisibility(View.GONE);


                filterAllRb.setSelected(true);
                filterCoin2ContractRb.setSelected(false);
                filterContract2CoinRb.setSelected(false);
                filterCoin2FabiRb.setSelected(false);
                filterFabi2CoinRb.setSelected(false);
                type = TYPE_ALL;
                break;
            case R.id.filterCoin2ContarctRb:
                filterAllIv.setVisibility(View.GONE);
                filterCoin2ContractIv.setVisibility(View.VISIBLE);
                filterContract2CoinIv.setVisibility(View.GONE);
                filterFabi2CoinIv.setVisibility(View.GONE);
                filterCoin2FabiIv.setVisibility(View.GONE);


                filterAllRb.setSelected(false);
                filterCoin2ContractRb.setSelected(true);
                filterContract2CoinRb.setSelected(false);
                filterCoin2FabiRb.setSelected(false);
                filterFabi2CoinRb.setSelected(false);
                type = TYPE_COIN_CONTRACT;
                break;
            case R.id.filterContract2CoinRb:
                filterAllIv.setVisibility(View.GONE);
                filterCoin2ContractIv.setVisibility(View.GONE);
                filterContract2CoinIv.setVisibility(View.VISIBLE);
                filterFabi2CoinIv.setVisibility(View.GONE);
                filterCoin2FabiIv.setVisibility(View.GONE);


                filterAllRb.setSelected(false);
                filterCoin2ContractRb.setSelected(false);
                filterContract2CoinRb.setSelected(true);
                filterCoin2FabiRb.setSelected(false);
                filterFabi2CoinRb.setSelected(false);
                type = TYPE_CONTRACT_COIN;
                break;
            case R.id.filterCoin2FabiRb:
                filterAllIv.setVisibility(View.GONE);
                filterCoin2ContractIv.setVisibility(View.GONE);
                filterContract2CoinIv.setVisibility(View.GONE);
                filterFabi2CoinIv.setVisibility(View.GONE);
                filterCoin2FabiIv.setVisibility(View.VISIBLE);


                filterAllRb.setSelected(false);
                filterCoin2ContractRb.setSelected(false);
                filterContract2CoinRb.setSelected(false);
                filterCoin2FabiRb.setSelected(true);
                filterFabi2CoinRb.setSelected(false);
                type = TYPE_COIN_FABI;
                break;
            case R.id.filterFabi2CoinRb:
                filterAllIv.setVisibility(View.GONE);
                filterCoin2ContractIv.setVisibility(View.GONE);
                filterContract2CoinIv.setVisibility(View.GONE);
                filterFabi2CoinIv.setVisibility(View.VISIBLE);
                filterCoin2FabiIv.setVisibility(View.GONE);

                filterAllRb.setSelected(false);
                filterCoin2ContractRb.setSelected(false);
                filterContract2CoinRb.setSelected(false);
                filterCoin2FabiRb.setSelected(false);
                filterFabi2CoinRb.setSelected(true);
                type = TYPE_FABI_COIN;
                break;
        }
        // Re-runs the predicate over the full list with the new type. No reload is made.
        mFilter.filter("");
    }

    private void dogetAssetExchangeRec(boolean isRefresh) {
        // A refresh resets paging and turns load-more back on in case an earlier last page
        // switched it off.
        if (isRefresh) {
            pageNum = 1;
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The four requests share pageNum and page size and differ only in endpoint and arguments.
        // Each one is wrapped in RetryWithDelay before it is combined.
        Observable<BaseResponse<ExchangeListBean>> o1 = RxUtils.transform(RetrofitFactory.getRetrofit(AccountService.class)
                .getContractToExchangeList(pageNum, GlobalConstant.PAGE_SIZE), this)
                .retryWhen(new RetryWithDelay());
        Observable<BaseResponse<ExchangeListBean>> o2 = RxUtils.transform(RetrofitFactory.getRetrofit(AccountService.class)
                .getExchangeToContractList(pageNum, GlobalConstant.PAGE_SIZE), this)
                .retryWhen(new RetryWithDelay());
        // Records from this query are tagged TYPE_COIN_FABI in the combiner.
        Observable<BaseResponse<ExchangeListBean>> o3 = RxUtils.transform(RetrofitFactory.getRetrofit(AccountService.class)
                .getContractToExchangeList("exchange", "exchange_to_legal", pageNum, GlobalConstant.PAGE_SIZE), this)
                .retryWhen(new RetryWithDelay());
        // Records from this query are tagged TYPE_FABI_COIN in the combiner.
        Observable<BaseResponse<ExchangeListBean>> o4 = RxUtils.transform(RetrofitFactory.getRetrofit(AccountService.class)
                .getContractToExchangeList("legal", "legal_to_exchange", pageNum, GlobalConstant.PAGE_SIZE), this)
                .retryWhen(new RetryWithDelay());

        // The combiner runs only after all four sources have emitted. An error from any source
        // that outlasts its retry skips onNext, so the list stays as it was.
        Observable.combineLatest(o1, o2, o3, o4, (t1, t2, t3, t4) -> {
            // Paging stops only when the fetched page is at or past the last page of every source.
            // t1 uses getPages while the others use getTotalPage. For example, pageNum 2 with page
            // counts 2, 3, 1 and 1 keeps load-more on, because the second source still has page 3.
            if (pageNum >= t1.getData().getPages() && pageNum >= t2.getData().getTotalPage()
                    && pageNum >= t3.getData().getTotalPage() && pageNum >= t4.getData().getTotalPage()) {
                mRefreshLayout.setNoMoreData(true);
                mRefreshLayout.setEnableLoadMore(false);
            }
            // Incremented inside the combiner, so the next load-more asks for the following page.
            pageNum++;
            List<ExchangeListBean.ListBean> result = new ArrayList<>();
            // Null or empty lists are skipped. Each non-empty list has its beans tagged in place
            // with the direction of its endpoint before it is merged.
            if (!Kits.Empty.check(t1.getData().getList())) {
                for (ExchangeListBean.ListBean bean : t1.getData().getList()) {
                    bean.setTxType(TYPE_CONTRACT_COIN);
                }
                result.addAll(t1.getData().getList());
            }
            if (!Kits.Empty.check(t2.getData().getList())) {
                for (ExchangeListBean.ListBean bean : t2.getData().getList()) {
                    bean.setTxType(TYPE_COIN_CONTRACT);
                }
                result.addAll(t2.getData().getList());
            }
            if (!Kits.Empty.check(t3.getData().getList())) {
                for (ExchangeListBean.ListBean bean : t3.getData().getList()) {
                    bean.setTxType(TYPE_COIN_FABI);
                }
                result.addAll(t3.getData().getList());
            }
            if (!Kits.Empty.check(t4.getData().getList())) {
                for (ExchangeListBean.ListBean bean : t4.getData().getList()) {
                    bean.setTxType(TYPE_FABI_COIN);
                }
                result.addAll(t4.getData().getList());
            }
            return result;
        })
                .doFinally(() -> {
                    if (isRefresh)
                        mRefreshLayout.finishRefresh();
                    else
                        mRefreshLayout.finishLoadMore();
                })
                .subscribe(new ErrorHandleSubscriber<List<ExchangeListBean.ListBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(List<ExchangeListBean.ListBean> result) {
                        if (isRefresh) {
                            // A refresh replaces the full list and a load-more appends to it. The
                            // list is then sorted by transaction timestamp, largest first, so
                            // records from the four sources interleave newest first.
                            mFilter.setCompleteListData(result);
                            Collections.sort(mFilter.getCompleteListData(), (o1, o2) -> Long.compare(o2.getTransactionTimeStampLong(), o1.getTransactionTimeStampLong()));
                        } else {
                            mFilter.getCompleteListData().addAll(result);
                            Collections.sort(mFilter.getCompleteListData(), (o1, o2) -> Long.compare(o2.getTransactionTimeStampLong(), o1.getTransactionTimeStampLong()));
                        }
                        // Re-applies the current type so newly loaded rows follow the selected
                        // direction.
                        mFilter.filter("");
                    }
                });
    }
}
