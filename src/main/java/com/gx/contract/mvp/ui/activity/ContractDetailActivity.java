/*
 * Shows the full detail of one contract position passed in through the intent, keeps an open
 * position's profit live, and offers to close it. start packs the position bean and a type flag,
 * and initData reads them back, fills every label and chooses the open or closed layout from the
 * flag. The bean and the two profit views are held in fields because onPriceData recomputes profit
 * and ratio into that same bean on each matching price event. It then redraws them through
 * setCurrentProfit. Confirming the close dialog hands the order id to the presenter.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractDetailComponent;
import com.gx.contract.di.module.ContractDetailModule;
import com.gx.contract.mvp.contract.ContractDetailContract;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.presenter.ContractDetailPresenter;
import com.gx.contract.mvp.ui.dialog.ClosePostionHintDialog;
import com.gx.core.model.PriceBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.router.Router;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

/**
 * 合约-合约详情页面
 */
public class ContractDetailActivity extends BaseActivity<ContractDetailPresenter> implements ContractDetailContract.View {
    /**
     * Intent key for the parcelled position bean that initData reads back.
     */
    public static final String KEY_CONTRACT_BEAN_ITEM="KEY_CONTRACT_BEAN_ITEM";
    /**
     * Intent key for the position type. initData treats 1 as an open position.
     */
    public static final String KEY_TYPE="KEY_TYPE";

    public static void start(Context context, ContractPositionListBean item,int type) {
        Router.newIntent(context)
                .putParcelable(KEY_CONTRACT_BEAN_ITEM,item)
                .putInt(KEY_TYPE,type)
                .to(ContractDetailActivity.class)
                .launch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerContractDetailComponent.builder()
                .appComponent(appComponent)
                .contractDetailModule(new ContractDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_contract_detail;
    }
    /**
     * The position being shown. onPriceData changes it in place, and the share action reads this
     * field when tapped, so a share preview gets the latest live profit.
     */
    private ContractPositionListBean bean;
    private int type;
    /**
     * Kept as fields, unlike the other views, because setCurrentProfit rewrites them after
     * initData on every price update.
     */
    private TextView tvAwardNum,tvPercent;
    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarView mTitleBarView = ViewHelper.initTitleBar(getString(R.string.order_detail_title),this);
        bean = (ContractPositionListBean) getIntent().getParcelableExtra(KEY_CONTRACT_BEAN_ITEM);
        // If the type extra is missing it defaults to 1, and the screen then behaves as an open
        // position.
        type=getIntent().getIntExtra(KEY_TYPE,1);
        mTitleBarView.addRightAction(mTitleBarView.new ImageAction(R.drawable.ic_contract_share, v -> ContractSharePreviewActivity.start(this,bean,type)));


        TextView tvAwardNumText = findViewById(R.id.tvAwardNumText);
        tvAwardNum = findViewById(R.id.tvAwardNum);
        tvPercent = findViewById(R.id.tvPercent);

        TextView tvSymbol = findViewById(R.id.tvSymbol);
        TextView tvMultiply = findViewById(R.id.tvMultiply);
        TextView tvCoupon = findViewById(R.id.tvCoupon);
        TextView tvMargin = findViewById(R.id.tvMargin);
        RadiusTextView tvSide = findViewById(R.id.tvSide);
        TextView tvOpenPirceName = findViewById(R.id.tvOpenPirceName);
        TextView tvOpenPirce = findViewById(R.id.tvOpenPirce);
        TextView tvPromiseMoneyTitle = findViewById(R.id.tvPromiseMoneyTitle);
        TextView tvPromiseMoney = findViewById(R.id.tvPromiseMoney);
        TextView tvHoldPromiseMoneyTitle= findViewById(R.id.tvHoldPromiseMoneyTitle);
        TextView tvHoldPromiseMoney= findViewById(R.id.tvHoldPromiseMoney);
        TextView tvOpenTime = findViewById(R.id.tvOpenTime);
        TextView tvFee = findViewById(R.id.tvFee);
        TextView tvFeeTitle = findViewById(R.id.tvFeeTitle);
        TextView tvNightNum = findViewById(R.id.tvNightNum);
        TextView tvNightFeeTitle = findViewById(R.id.tvNightFeeTitle);
        TextView tvNightFee = findViewById(R.id.tvNightFee);
        TextView tvOrderId = findViewById(R.id.tvOrderId);

        TextView tvStopAwardTitle = findViewById(R.id.tvStopAwardTitle);
        tvStopAwardTitle.setText(MessageFormat.format("{0}({1})",getString(R.string.stop_award_price),bean.getQuoteAsset()));
        TextView tvStopAward = findViewById(R.id.tvStopAward);
        // A zero stop-profit price is shown as a dash placeholder. compareTo is used, so 0 and
        // 0.00 both count as zero.
        tvStopAward.setText(bean.getStopProfitPrice().compareTo(BigDecimal.ZERO)==0?"---":bean.getStopProfitPrice().toPlainString());

        TextView tvStopLossTitle = findViewById(R.id.tvStopLossTitle);
        tvStopLossTitle.setText(MessageFormat.format("{0}({1})",getString(R.string.stop_loss_price),bean.getQuoteAsset()));
        TextView tvStopLoss = findViewById(R.id.tvStopLoss);
        tvStopLoss.setText(bean.getStopLossPrice().compareTo(BigDecimal.ZERO)==0?"---":bean.getStopLossPrice().toPlainString());

        TextView tvClosePirceName = findViewById(R.id.tvClosePirceName);
        tvClosePirceName.setText(MessageFormat.format("{0}({1})",getString(R.string.close_price),bean.getQuoteAsset()));

        TextView tvForceCloseTitle = findViewById(R.id.tvForceCloseTitle);
        tvForceCloseTitle.setText(MessageFormat.format("{0}({1})",getString(R.string.force_close),bean.getQuoteAsset()));
        TextView tvForceClose = findViewById(R.id.tvForceClose);
        // The force-close price shows a two-dash placeholder when its float value is zero.
        tvForceClose.setText(bean.getMarginCallPrice().floatValue()==0?"--":bean.getMarginCallPrice().toPlainString());

        tvOrderId.setText(bean.getOrderId());
        // Tapping the order id copies it to the clipboard and confirms with a toast. The coupon
        // code below works the same way.
        tvOrderId.setOnClickListener(v -> {
            GlobalUtils.copyToClipboard(bean.getOrderId(),this);
            ToastUtils.show(getString(R.string.copy_success));
        });

        // The coupon row is hidden when the code is null or empty, but its text and click handler
        // are still set.
        findViewById(R.id.layoutCouponCode).setVisibility(TextUtils.isEmpty(bean.getCouponCode())?View.GONE:View.VISIBLE);
        TextView tvCouponCode = findViewById(R.id.tvCouponCode);
        tvCouponCode.setText(bean.getCouponCode());
        tvCouponCode.setOnClickListener(v -> {
            GlobalUtils. copyToClipboard(bean.getCouponCode(),this);
            ToastUtils.show(getString(R.string.copy_success));
        });
        tvFeeTitle.setText(MessageFormat.format(getString(R.string.fee_c),bean.getAssureAsset()));

        TextView tvForceCloseHead = findViewById(R.id.tvForceCloseHead);
        TextView tvForceCloseTitleHead = findViewById(R.id.tvForceCloseTitleHead);

        // type 1: open position, otherwise closed position
        if (type==1){
            findViewById(R.id.layoutFeeInfo).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCloseInfo).setVisibility(View.GONE);
            findViewById(R.id.submitButton).setVisibility(View.VISIBLE);
            // throttleFirst passes the first tap and drops any others within one second, so a
            // quick double tap opens only one confirmation dialog.
            RxView.clicks(findViewById(R.id.submitButton))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> ClosePostionHintDialog.newInstance(getString(R.string.ensure_close_position),
                            getString(R.string.ensure_close_position_info))
                            .setOnEnsureClickedListener(() -> {
                                // The position is closed only after the dialog is confirmed, by
                                // sending this order id to the presenter.
                                mPresenter.handClose(bean.getOrderId());
                            }).show(getSupportFragmentManager(),getClass().getSimpleName()));
            // Open positions show only the opening fee, and the header shows the force-close
            // price.
            tvFee.setText(bean.getOpenFeeQuantity().toPlainString());

            tvForceCloseHead.setText(bean.getMarginCallPrice().toPlainString());
            tvForceCloseTitleHead.setText( MessageFormat.format("{0}({1})",getString(R.string.force_close),bean.getQuoteAsset()));
        }else {
            // Closed positions switch the header to the close price and the close reason, and show
            // the close section instead of the fee section.
            tvForceCloseHead.setText(bean.getClosePrice().toPlainString());
            tvForceCloseTitleHead.setText(MessageFormat.format("{0}({1})",getString(R.string.close_price),bean.getQuoteAsset()));
            TextView tvCloseTypeHead = findViewById(R.id.tvCloseTypeHead);
            tvCloseTypeHead.setVisibility(View.VISIBLE);
            tvCloseTypeHead.setText(bean.getCloseTypeReason());
            findViewById(R.id.layoutCloseInfo).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutFeeInfo).setVisibility(View.GONE);
            TextView tvClosePirce = findViewById(R.id.tvClosePirce);
            TextView tvCloseTime = findViewById(R.id.tvCloseTime);
            TextView tvCloseType = findViewById(R.id.tvCloseType);
            tvClosePirce.setText(bean.getClosePrice().toPlainString());
            // Dashes in the time text become slashes, so a value shaped like a-b-c shows as a/b/c.
            tvCloseTime.setText(bean.getCloseTime().replaceAll("-","/"));
            tvCloseType.setText(bean.getCloseTypeReason());
            // The fee is opening plus closing fee, so 0.5 and 0.3 show as 0.8.
            tvFee.setText(bean.getOpenFeeQuantity().add(bean.getCloseFeeQuantity()).toPlainString());
        }
        tvAwardNumText.setText(MessageFormat.format(getString(R.string.profit_num)+"({0})",bean.getAssureAsset()));
        // This must run after tvAwardNum and tvPercent were found above, because it writes to
        // them.
        setCurrentProfit();

        // A symbol such as ABC_XYZ is split at the underscore and shown as ABC/XYZ, followed by
        // the contract type label.
        String[] split = bean.getSymbol().split("_");
        tvSymbol.setText(MessageFormat.format("{0}/{1} {2}",split[0],split[1],
                ContractConfigManager.getInstance().getContractTypeStr()));
        tvMultiply.setText(MessageFormat.format("{0}x",bean.getMultiple()));
        tvMargin.setText(bean.getAssureAsset());

        tvCoupon.setVisibility(Kits.Empty.check(bean.getCouponCode())?View.GONE:View.VISIBLE);

        // Any side other than exactly "long" is treated as short, for both the label and the
        // color.
        int color = ColorUtil.getMarketTextColor(bean.getBuySide().equals("long"));
        tvSide.setText(bean.getBuySide().equals("long")? R.string.long_seller:R.string.short_seller);
        tvSide.getDelegate().setTextColor(color).setStrokeColor(color).init();

        tvOpenPirceName.setText(MessageFormat.format("{0}({1})",getString(R.string.open_price_2),bean.getQuoteAsset()));
        tvOpenPirce.setText(bean.getOpenPrice().toPlainString());

        //合约资产，开仓保证金，持仓保证金

        if (ContractConfigManager.getInstance().getContractTypeAction().equals("GOTO_CONTRACT_USDT")){
            tvPromiseMoneyTitle.setText(MessageFormat.format(getString(R.string.Inventory) ,bean.getBaseAsset()));
            tvPromiseMoney.setText(bean.getBuyQuantity().toPlainString());
            tvHoldPromiseMoneyTitle.setText(MessageFormat.format(getString(R.string.margin_asset) +"({0})",bean.getAssureAsset()));
            tvHoldPromiseMoney.setText(bean.getAssureQuantity().toPlainString());
        }else {
            tvPromiseMoneyTitle.setText(MessageFormat.format(getString(R.string.open_margin) +"({0})",bean.getAssureAsset()));
            tvPromiseMoney.setText(bean.getOpenAssureQuantity().toPlainString());
            tvHoldPromiseMoneyTitle.setText(MessageFormat.format(getString(R.string.hold_margin)+"({0})",bean.getAssureAsset()));
            tvHoldPromiseMoney.setText(bean.getAssureQuantity().toPlainString());
        }

        tvOpenTime.setText(bean.getOpenTime().replaceAll("-","/"));
        tvNightNum.setText(String.valueOf(bean.getNightCount()));
        tvNightFeeTitle.setText(MessageFormat.format(getString(R.string.night_fee)+"({0})",bean.getAssureAsset()));
        tvNightFee.setText(bean.getNightFeeQuantity().toPlainString());
    }

    private void setCurrentProfit() {
        // A plus sign is added only when the ratio is positive, and negative amounts carry their
        // own minus. The amount is rounded half-up to 8 places and trailing zeros are dropped, so
        // 5.0000 shows as 5.
        tvAwardNum.setText(MessageFormat.format("{0}{1}",bean.getProfitRatio().floatValue()>0?"+":"",bean.getProfitQuantity().setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
        // Colors come from quantity > 0 for the amount and ratio > 0 for the percent, so zero gets
        // the non-positive color.
        tvAwardNum.setTextColor(ColorUtil.getMarketTextColor(bean.getProfitQuantity().floatValue()>0));
        // The ratio is stored as a fraction, so 0.5 becomes 50 before it is formatted as a
        // percent.
        tvPercent.setText(SymbolConfig.formatPercent(bean.getProfitRatio().multiply(BigDecimal.valueOf(100))));
        tvPercent.setTextColor(ColorUtil.getMarketTextColor(bean.getProfitRatio().floatValue()>0));
    }

    /**
     * Handles each price event posted with this tag. Only an open position with a matching symbol
     * is updated, so closed positions keep the figures they arrived with.
     */
    @Subscriber(tag = "KLINE_CONTRACT_PRICE")
    public void onPriceData(PriceBean priceBean) {
        if (this.type==1 &&bean.getSymbol().equals(priceBean.getSymbol()) ){
            bean.setCurrentPrice(BigDecimal.valueOf(priceBean.getPrice()));
            float value;
            float rate;
            if (bean.getBuySide().equals("long")){
                // Long profit is the price rise times opening margin times multiple, divided by
                // the opening price. For example, open 100, current 110, margin 10 and multiple 5
                // give 10 × 10 × 5 / 100 = 5, and the ratio is 10 / 100 × 5 = 0.5.
                value=bean.getCurrentPrice().subtract(bean.getOpenPrice()).multiply(bean.getOpenAssureQuantity()).multiply(new BigDecimal(bean.getMultiple())
                ).floatValue()/bean.getOpenPrice().floatValue();
                rate=bean.getCurrentPrice().subtract(bean.getOpenPrice()).floatValue()/bean.getOpenPrice().floatValue()*bean.getMultiple();
            }else{
                // Short flips the difference, so the same numbers with the price rising to 110
                // give profit −5 and ratio −0.5.
                value=bean.getOpenPrice().subtract(bean.getCurrentPrice()).multiply(bean.getOpenAssureQuantity()).multiply(new BigDecimal(bean.getMultiple())
                ).floatValue()/bean.getOpenPrice().floatValue();
                rate=bean.getOpenPrice().subtract(bean.getCurrentPrice()).floatValue()/bean.getOpenPrice().floatValue()*bean.getMultiple();
            }

            // Each float goes through its string form into a BigDecimal and is cut to 4 places
            // with FLOOR, which rounds toward negative infinity. So 1.23459 becomes 1.2345 and
            // −1.23451 becomes −1.2346.
            bean.setProfitQuantity(new BigDecimal(String.valueOf(value)).setScale(4,RoundingMode.FLOOR));
            bean.setProfitRatio(new BigDecimal(String.valueOf(rate)).setScale(4,RoundingMode.FLOOR));
            setCurrentProfit();
        }
    }


    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        // Lets the presenter end this screen through the view contract.
        finish();
    }
}
