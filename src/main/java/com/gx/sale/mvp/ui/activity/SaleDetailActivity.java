/*
 * Shows the detail page of one sale and lets a logged-in user place a purchase order in it.
 * initData fills the widgets from the bean passed in the launch intent. onResume then asks the
 * presenter for fresh details by id, and getSaleDetail swaps the new bean in, redraws the status
 * widgets and wires the buy button. apiAccount, the exchange account in the sale's quote asset, is
 * looked up at startup and again on each asset-change event, and it is handed to the purchase
 * dialog. A confirmed amount goes to the presenter's createOrder, and createdOrder closes the
 * page.
 */
package com.gx.sale.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Api2Account;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ToastUtils;
import com.gx.router.Router;
import com.gx.sale.R;
import com.gx.sale.di.component.DaggerSaleDetailComponent;
import com.gx.sale.di.module.SaleDetailModule;
import com.gx.sale.mvp.contract.SaleDetailContract;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.gx.sale.mvp.presenter.SaleDetailPresenter;
import com.gx.sale.mvp.ui.dialog.SaleDialog;
import com.gx.sale.mvp.ui.widget.ExpProgressBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.Subscriber;

public class SaleDetailActivity extends BaseActivity<SaleDetailPresenter> implements SaleDetailContract.View {
    /**
     * initData requires this extra, and start always supplies it.
     */
    public static final String KEY_GXSALE_BEAN = "KEY_GXSALE_BEAN";
    public static final String KEY_ACCOUNT_BEAN = "KEY_ACCOUNT_BEAN";
    /**
     * Current sale: set from the intent, then replaced by each refreshed result in getSaleDetail.
     */
    private GxSaleListBean gxSaleListBean;
    /**
     * Exchange account whose asset code equals the sale's quote asset. It stays null until a
     * logged-in lookup finds one, and it is read when the buy button is clicked.
     */
    private Api2Account.AccountsBean apiAccount;
    private TextView tvProjectStatus;
    private TextView tvProjectRightTime;
    private RadiusTextView submitButton;


    public static void start(Context context, GxSaleListBean gxSaleListBean) {
        Router.newIntent(context).to(SaleDetailActivity.class)
                .putParcelable(KEY_GXSALE_BEAN, gxSaleListBean)
                .launch();
    }


    /**
     * Builds the component with this activity as the view in the module, then injects the
     * presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSaleDetailComponent
                .builder()
                .appComponent(appComponent)
                .saleDetailModule(new SaleDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Outside Chinese, the raw status comes back unchanged. In Chinese, the three known statuses
     * map to fixed labels and any other status gives an empty string. A null type throws, because
     * a switch on a null String does.
     */
    public static String convertStatus(String type) {
        if (!LanguageUtil.isZh()) {
            return type;
        }
        switch (type) {
            case "created":
                return "即将开始";
            case "started":
                return "参与抢购";
            case "finished":
                return "已结束";
            default:
                return "";
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sale_detail;
    }


    /**
     * Returns the clock icon for a status: blue for created, yellow for started, gray for
     * finished. Any other status gives 0.
     */
    public static int getStatusClock(String type) {
        switch (type) {
            case "created":
                return R.drawable.ic_gxsale_qg_blue;
            case "started":
                return R.drawable.ic_gxsale_qg_yellow;
            case "finished":
                return R.drawable.ic_gxsale_qg_gray;
            default:
                return 0;
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone into epoch milliseconds. A
     * string that does not parse yields 0, which getTimeDistance then treats as already past.
     */
    public static long dateToStamp(String dateStr) {
        long ts = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dateStr);
            ts = date.getTime();
        } catch (ParseException e) {
            return ts;
        }
        return ts;
    }

    /**
     * Once now reaches endTime, returns the default remaining-time string. Otherwise it splits the
     * gap into units and zero-pads each value below 10. Example: a gap of 90,061,000 ms gives 1
     * day, 1 hour, 1 minute and 1 second, shown as 01 01:01:01 outside Chinese, or with Chinese
     * unit words in Chinese.
     */
    public static String getTimeDistance(long now, long endTime) {
        if (now >= endTime) {
            return GlobalContext.getAppContext().getString(R.string.gxsale_default_right_time);
        }
        long diff = endTime - now;

        long day = diff / (24 * 60 * 60 * 1000);  //得到天
        // Each unit subtracts the larger units already taken, so hour stays in 0–23 and minute and
        // second stay in 0–59.
        long hour = diff / (60 * 60 * 1000) - day * 24;   //得到时
        long minute = diff / (60 * 1000) - day * 24 * 60 - hour * 60;  //得到分
        long second = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;  //得到秒

        String dayStr, hourStr, minStr, secStr;
        if (LanguageUtil.isZh()) {
            dayStr = (day < 10 ? ("0" + day) : day) + "天";
            hourStr = (hour < 10 ? ("0" + hour) : hour) + "小时";
            minStr = (minute < 10 ? ("0" + minute) : minute) + "分钟";
            secStr = (second < 10 ? ("0" + second) : second) + "秒";
        } else {
            dayStr = (day < 10 ? ("0" + day) : day) + " ";
            hourStr = (hour < 10 ? ("0" + hour) : hour) + ":";
            minStr = (minute < 10 ? ("0" + minute) : minute) + ":";
            secStr = (second < 10 ? ("0" + second) : second) + "";
        }

        return dayStr + hourStr + minStr + secStr;
    }

    /**
     * Uses the shared DialogLoading instance, so hideLoading closes whichever dialog it holds.
     */
    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }


    /**
     * ViewPump wraps the base context first and the language utility wraps that, so the chosen
     * language sits on the outermost layer.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the bean put by start; every line below dereferences it.
        gxSaleListBean = getIntent().getParcelableExtra(KEY_GXSALE_BEAN);

        ViewHelper.initTitleBar(gxSaleListBean.getProjectName(), this);
        ImageView ivProject = findViewById(R.id.iv_project);
        TextView tvProjectName = findViewById(R.id.tv_project_name);
        tvProjectStatus = findViewById(R.id.tv_project_status);
        tvProjectRightTime = findViewById(R.id.tv_project_right_time);
        NumberTextView tvProjectValue = findViewById(R.id.tv_project_value);
        NumberTextView tvProjecTime = findViewById(R.id.tv_project_time);
        TextView tvProjecTimeText = findViewById(R.id.tv_project_time_text);
        NumberTextView tvProjectCount = findViewById(R.id.tv_project_count);
        NumberTextView tvProjectMax = findViewById(R.id.tv_project_max);
        NumberTextView tvProjectMin = findViewById(R.id.tv_project_min);
        TextView tvProjectDesc = findViewById(R.id.tv_project_desc);
        NumberTextView tvSalePercent = findViewById(R.id.tv_sale_percent);
        submitButton = findViewById(R.id.submitButton);
        ExpProgressBar pbSaleProgress = findViewById(R.id.pb_sale_progress);
        // Amounts arrive as strings and are parsed as floats, so a non-numeric value throws
        // NumberFormatException here. The percent is purchased × 100 / issued; for example, 250 of
        // 1000 gives 25%.
        pbSaleProgress.setMaxCount(Float.parseFloat(gxSaleListBean.getIssueAmount()) * 1.0f);
        pbSaleProgress.setCurrentCount(Float.parseFloat(gxSaleListBean.getPurchasedAmount()) * 1.0f);
        tvSalePercent.setText(MessageFormat.format("{0}%", (Float.parseFloat(gxSaleListBean.getPurchasedAmount()) * 100.0f) / Float.parseFloat(gxSaleListBean.getIssueAmount())));


        Glide.with(this).load(GlobalConstant.BASE_URL_IMAGE + gxSaleListBean.getLogo())
                .apply(GlideManger.OPTIONS_IMAGE).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop()).into(ivProject);
        tvProjectName.setText(gxSaleListBean.getProjectName());
        // Counts down from now to the sale's dateTime. The text is computed once here and is not
        // updated afterwards.
        tvProjectRightTime.setText(MessageFormat.format(getString(R.string.gxsale_remaining),
                getTimeDistance(System.currentTimeMillis(), dateToStamp(gxSaleListBean.getDateTime()))));


        tvProjectValue.setText(MessageFormat.format("1 {0} = {1} {2}", gxSaleListBean.getBaseAsset(), gxSaleListBean.getPrice(), gxSaleListBean.getQuoteAsset()));
        tvProjecTime.setText(gxSaleListBean.getDateTime());
        // The same dateTime is labelled as the start time while the sale is created, and as the
        // end time in any other status.
        tvProjecTimeText.setText(getString("created".equals(gxSaleListBean.getStatus()) ? R.string.gxsale_rush_start_time : R.string.gxsale_rush_end_time));
        tvProjectCount.setText(MessageFormat.format("{0} {1}", gxSaleListBean.getIssueAmount(), gxSaleListBean.getBaseAsset()));
        tvProjectMax.setText(MessageFormat.format("{0} {1}", gxSaleListBean.getMaxPurchaseAmount(), gxSaleListBean.getBaseAsset()));
        tvProjectMin.setText(MessageFormat.format("{0} {1}", gxSaleListBean.getMinPurchaseAmount(), gxSaleListBean.getBaseAsset()));
        String introduction = gxSaleListBean.getIntroduction();
        // The introduction is rendered as HTML when present; otherwise the view is cleared.
        tvProjectDesc.setText(!TextUtils.isEmpty(introduction) ? ViewHelper.fromHtml(introduction) : "");


        // Status widgets are drawn from the intent's bean so the page shows a status before
        // refreshed details arrive; getSaleDetail repeats these steps with the new data.
        tvProjectStatus.setText(GxSaleListActivity.convertStatus(gxSaleListBean.getStatus()));
        tvProjectStatus.setTextColor(GxSaleListActivity.convertStatusColor(gxSaleListBean.getStatus(), this));
        GlobalUtils.setTextViewDrawable(tvProjectRightTime, getStatusClock(gxSaleListBean.getStatus()), Gravity.START);
        tvProjectRightTime.setTextColor(GxSaleListActivity.convertStatusColor(gxSaleListBean.getStatus(), this));
        submitButton.setText(convertStatus(gxSaleListBean.getStatus()));
        // Only a started sale can be bought.
        submitButton.setEnabled("started".equals(gxSaleListBean.getStatus()));
        // Runs the account lookup once at startup; the argument is ignored.
        onAccountExchangeEvent("");


    }

    /**
     * Rescans the exchange accounts whenever an event with this tag is delivered. It does nothing
     * when logged out and takes the first account whose asset code matches the quote asset. If
     * none matches, the previous apiAccount is kept.
     */
    @Subscriber(tag = "ASSET_CHANGED_EXCHANGE")
    public void onAccountExchangeEvent(String data) {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        for (Api2Account.AccountsBean bean : AssetManager.getInstance().getAccountExchange().getAccounts()) {
            if (bean.getAssetCode().equals(gxSaleListBean.getQuoteAsset())) {
                this.apiAccount = bean;
                return;
            }
        }

    }

    /**
     * A null message fails the precondition check before any snackbar is shown.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Reloads details on every resume, including the first one after initData, using the current
     * bean's id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getSaleDetail(gxSaleListBean.getId());
    }

    /**
     * Replaces the bean and redraws the status text, icon, colors and button. The click listener
     * is only set here, so the button does nothing until the first refresh arrives.
     */
    @Override
    public void getSaleDetail(GxSaleListBean data) {
        gxSaleListBean = data;
        tvProjectStatus.setText(GxSaleListActivity.convertStatus(data.getStatus()));
        tvProjectStatus.setTextColor(GxSaleListActivity.convertStatusColor(data.getStatus(), this));
        GlobalUtils.setTextViewDrawable(tvProjectRightTime, getStatusClock(data.getStatus()), Gravity.START);
        tvProjectRightTime.setTextColor(GxSaleListActivity.convertStatusColor(data.getStatus(), this));
        submitButton.setText(convertStatus(data.getStatus()));
        submitButton.setEnabled("started".equals(data.getStatus()));
        // Proceeds only when checkLoginStatus returns true. It opens the purchase dialog with this
        // data and the apiAccount value at click time, then sends a confirmed amount to
        // createOrder with the sale id.
        submitButton.setOnClickListener(view -> {
            if (GlobalUtils.checkLoginStatus()) {
                SaleDialog.newInstance(data, apiAccount).setOnEnsureClickedListener(amount -> {
                    mPresenter.createOrder(data.getId(), amount);
                }).show(getSupportFragmentManager(), SaleDetailActivity.class.getSimpleName());
            }
        });

    }

    @Override
    public void createdOrder() {
        // Shows the success toast and closes the page, ending the purchase flow.
        ToastUtils.show(R.string.gxsale_rush_success);
        finish();
    }
}
