/*
 * Screen for adding or editing one C2C payment method, where the status flags of a payment config
 * (1 shows a section, any other value hides it) decide which inputs appear and which are required.
 * Callers open it through start, with the config alone to add a payment or with an existing
 * payment to edit it. initData reads both extras, shows the enabled sections, fills them from the
 * existing payment and wires the submit button. Submit checks the visible fields, asks for the
 * asset password in VerifyAssetDialog, then calls savePayment or updatePayment on the presenter.
 * The presenter answers through the view callbacks, and fileUrlPath is the state shared by the QR
 * picker, the upload callback, the delete icon and submit.
 */
package com.gx.ctc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.UserCertification;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.GlideEngine;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerPaymentAddComponent;
import com.gx.ctc.di.module.PaymentAddModule;
import com.gx.ctc.mvp.contract.PaymentAddContract;
import com.gx.ctc.mvp.presenter.PaymentAddPresenter;
import com.gx.ctc.mvp.ui.dialog.VerifyAssetDialog;
import com.gx.router.Router;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PaymentAddActivity extends BaseActivity<PaymentAddPresenter> implements PaymentAddContract.View {


    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the raw context first and the multi-language wrapper is applied around
        // that result, so it is the outermost layer.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    /**
     * Extra keys written by both start overloads and read back in initData, so the two places must
     * use the same names.
     */
    private static final String KEY_PAYMENT_CONF = "KEY_PAYMENT_CONF";
    private static final String KEY_PAYMENT = "KEY_PAYMENT";

    /**
     * initData dereferences this right away, so a launch without KEY_PAYMENT_CONF fails there;
     * checkSubmitEnable relies on the same flags.
     */
    private PaymentConfBean.RowsBean paymentConfBean;

    /**
     * Null when the two-argument start was used, which is add mode: there is no delete action and
     * submit calls savePayment.
     */
    private CTCPaymenBean.RowsBean paymentBean;

    private EditText etBank;
    private EditText etBankBranch;
    private EditText etAccount;
    private EditText etName;
    private ImageView ivRemittanceSlip;
    private ImageView ivDelete;

    /**
     * Path relative to GlobalConstant.BASE_URL; it is prepended only for display, and submit sends
     * the path as it is, or null after delete.
     */
    private String fileUrlPath;

    public static void start(Context context, PaymentConfBean.RowsBean paymentConfBean, CTCPaymenBean.RowsBean paymentBean) {
        Router.newIntent(context)
                .to(PaymentAddActivity.class)
                .putParcelable(KEY_PAYMENT_CONF, paymentConfBean)
                .putParcelable(KEY_PAYMENT, paymentBean)
                .launch();
    }

    /**
     * KEY_PAYMENT is never put, so getParcelableExtra returns null and the screen opens in add
     * mode.
     */
    public static void start(Context context, PaymentConfBean.RowsBean paymentConfBean) {
        Router.newIntent(context)
                .to(PaymentAddActivity.class)
                .putParcelable(KEY_PAYMENT_CONF, paymentConfBean)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject fills mPresenter through PaymentAddActivity_MembersInjector; initData and every
        // click handler call into it.
        DaggerPaymentAddComponent
                .builder()
                .appComponent(appComponent)
                .paymentAddModule(new PaymentAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_payment_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        paymentConfBean = getIntent().getParcelableExtra(KEY_PAYMENT_CONF);
        paymentBean = getIntent().getParcelableExtra(KEY_PAYMENT);

        // The payment name from the config's code also builds the account label and hint below.
        TitleBarView mTitleBarView = ViewHelper.initTitleBar(paymentConfBean.getPaymentNameByCode(), this);
        mTitleBarView.setDividerVisible(false);
        mTitleBarView.setDividerBackground(ContextCompat.getDrawable(this, R.drawable.divider_line_grey));

        if (paymentBean != null) {
            // The delete action is added only in edit mode; the presenter reports success through
            // delPaymentsAlipayWechat.
            mTitleBarView.addRightAction(mTitleBarView.new TextAction(getString(R.string.address_delete), v -> {
                mPresenter.deletePayment(paymentBean);
            }));
        }

        LinearLayout layoutBank = findViewById(R.id.layoutBank);
        LinearLayout layoutBankBranchName = findViewById(R.id.layoutBankBranchName);
        LinearLayout layoutName = findViewById(R.id.layoutName);
        LinearLayout layoutAccount = findViewById(R.id.layoutAccount);
        LinearLayout layoutQrcode = findViewById(R.id.layoutQrcode);

        TextView tvAccount = findViewById(R.id.tv_account);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvBankName = findViewById(R.id.tv_bank_name);
        TextView tvBank = findViewById(R.id.tv_bank);

        etBank = findViewById(R.id.et_bank);
        etBankBranch = findViewById(R.id.et_bank_branch);
        etAccount = findViewById(R.id.et_account);
        etName = findViewById(R.id.et_name);
        ivRemittanceSlip = findViewById(R.id.iv_remittance_slip);
        ivDelete = findViewById(R.id.iv_delete);
        RadiusTextView submitButton = findViewById(R.id.submitButton);

        if (paymentConfBean.getBranchBankStatus() == 1) { //是否显示银行名称 0：否；1：是
            layoutBank.setVisibility(View.VISIBLE);
            if (!Kits.Empty.check(paymentBean)){
                etBank.setText(paymentBean.getBankName());
            }

            // The bank list is requested only when the bank section is visible.
            mPresenter.getBankList();
        } else {
            layoutBank.setVisibility(View.GONE);
        }
        if (paymentConfBean.getBranchNameStatus() == 1) { //是否显示银行支行 0：否；1：是
            layoutBankBranchName.setVisibility(View.VISIBLE);
            if (!Kits.Empty.check(paymentBean)){
                etBankBranch.setText(paymentBean.getBranchBank());
            }
        } else {
            layoutBankBranchName.setVisibility(View.GONE);
        }

        if (paymentConfBean.getImageStatus() == 1) {  // 是否显示二维码 0：否；1：是
            layoutQrcode.setVisibility(View.VISIBLE);
            // In add mode fileUrlPath stays null, so initQrcode hides the delete icon.
            if (paymentBean != null){
                fileUrlPath = paymentBean.getQrcodeImage();
            }
            // This must run after fileUrlPath is set, or the stored image would not be loaded.
            initQrcode();
        } else {
            layoutQrcode.setVisibility(View.GONE);
        }
        if (paymentConfBean.getNameStatus() == 1) { //是否显示姓名 0：否；1：是
            layoutName.setVisibility(View.VISIBLE);
            if (paymentBean != null){
                etName.setText(paymentBean.getRealName());
            }else{
                // Add mode joins the cached certification as last name then first name with no
                // separator, e.g. "Li" and "Wei" give "LiWei". If nothing is cached, the presenter
                // fetches it and getIdCert fills the field later.
                UserCertification userCertification = C2cManager.getInstance().getUserCertification();
                if (userCertification != null){
                    etName.setText(MessageFormat.format("{0}{1}", userCertification.getLastName(), userCertification.getFirstName()));
                }else {
                    mPresenter.getIdCert();
                }

            }
        } else {
            layoutName.setVisibility(View.GONE);
        }
        if (paymentConfBean.getNumberStatus() == 1) { //是显示账号 0：否；1：是
            layoutAccount.setVisibility(View.VISIBLE);
            if (paymentBean != null){
                etAccount.setText(paymentBean.getAccountNo());
            }
        } else {
            layoutAccount.setVisibility(View.GONE);
        }
        // The label begins with an asterisk, e.g. a payment name "Bank" gives "*Bank" followed by
        // the account string; initSubtitleStyle colours that first character.
        tvAccount.setText(MessageFormat.format("*{0}{1}", paymentConfBean.getPaymentNameByCode(), getString(R.string.account)));
        // The please_input pattern takes the payment name as {0} and the account string as {1};
        // checkSubmitEnable shows this hint as the error when the field is empty.
        etAccount.setHint(MessageFormat.format(getString(R.string.please_input), paymentConfBean.getPaymentNameByCode(), getString(R.string.account)));

        // This must come after the setText above, because it rebuilds each label from its current
        // text, and a later setText would drop the colour.
        initSubtitleStyle(tvName, tvAccount, tvBank);

        RxView.clicks(submitButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkSubmitEnable()) {
                        VerifyAssetDialog.newInstance()
                                .setOnEnsureClickedListener((verifyResult, assetPassword) ->{
                                    // The trimmed text of all four inputs is sent whether or not
                                    // its section is shown.
                                    String accountNo = Kits.Text.getTextTrim(etAccount);
                                    String nameStr = Kits.Text.getTextTrim(etName);
                                    String bankName = Kits.Text.getTextTrim(etBank);
                                    String branchBank = Kits.Text.getTextTrim(etBankBranch);
                                    // A new payment is keyed by the config id, and an existing one
                                    // by its own id converted to a string.
                                    if (paymentBean == null) {
                                        mPresenter.savePayment(
                                                paymentConfBean.getPaymentType(),
                                                paymentConfBean.getId(),
                                                bankName,
                                                branchBank,
                                                nameStr,
                                                accountNo,
                                                fileUrlPath,
                                                assetPassword);
                                    } else {
                                        mPresenter.updatePayment(
                                                paymentConfBean.getPaymentType(),
                                                bankName,
                                                branchBank,
                                                nameStr,
                                                accountNo,
                                                fileUrlPath,
                                                String.valueOf(paymentBean.getId()),
                                                "false",
                                                assetPassword);
                                    }
                                })
                                .show(getSupportFragmentManager(), getClass().getSimpleName());
                    }
                });
    }

    /**
     * Each label must hold at least one character, or the span range 0..1 is out of bounds and
     * setSpan throws. INCLUSIVE_EXCLUSIVE means text inserted before the first character also
     * takes the red colour.
     */
    private void initSubtitleStyle(TextView... textViews) {
        for (TextView tv : textViews) {
            String strName = Kits.Text.getText(tv);
            SpannableString spannableString = new SpannableString(strName);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_color)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void getBankList(ArrayList<String> bankLIst) {

    }

    @Override
    public void savePaymentsAlipayWechat() {
        // Subscribers tagged PAYMENT_CHANGE_EVENT are notified, RESULT_OK goes back to the caller
        // and the screen closes.
        ToastUtils.show(getString(R.string.save_success));
        EventBus.getDefault().post("NULL_EVENT", "PAYMENT_CHANGE_EVENT");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void delPaymentsAlipayWechat() {
        // This follows the same notify, result and close steps as a save, using the delete
        // message.
        ToastUtils.show(getString(R.string.delete_success));
        EventBus.getDefault().post("NULL_EVENT", "PAYMENT_CHANGE_EVENT");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Activity getActivity() {
        // The presenter reaches this screen as an Activity through the view contract.
        return this;
    }

    @Override
    public void onUploadedPic(String fileUrlPath) {
        // The returned path is shown with BASE_URL prepended, and mine_photo is shown if the load
        // fails. Keeping the path and showing the delete icon make the new image part of the next
        // submit.
        Glide.with(this).load(GlobalConstant.BASE_URL + fileUrlPath)
                .apply(RequestOptions.errorOf(R.drawable.mine_photo))
                .into(ivRemittanceSlip);
        this.fileUrlPath = fileUrlPath;
        ivDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void getIdCert(UserCertification userCertification) {
        // This answers the certification request made in initData when none was cached, using the
        // same last-then-first format.
        etName.setText(MessageFormat.format("{0}{1}", userCertification.getLastName(), userCertification.getFirstName()));
    }

    /**
     * Only fields whose flag is 1 are required, checked in the order name, bank, branch, account.
     * The first empty one shows its hint as a toast and returns false, so one message appears at a
     * time. The QR image is never required.
     */
    private boolean checkSubmitEnable() {
        if (paymentConfBean.getNameStatus() == 1 && Kits.Empty.checkText(etName)) {
            ToastUtils.show(etName.getHint());
            return false;
        }
        if (paymentConfBean.getBranchBankStatus() == 1 && Kits.Empty.checkText(etBank)) {
            ToastUtils.show(etBank.getHint());
            return false;
        }

        if (paymentConfBean.getBranchNameStatus() == 1 && Kits.Empty.checkText(etBankBranch)) {
            ToastUtils.show(etBankBranch.getHint());
            return false;
        }
        if (paymentConfBean.getNumberStatus() == 1 && Kits.Empty.checkText(etAccount)) {
            ToastUtils.show(etAccount.getHint());
            return false;
        }
        return true;
    }


    /**
     * Bank names posted with tag SEND_BANK_NAME overwrite the bank field whether or not its
     * section is visible.
     */
    @Subscriber(tag = "SEND_BANK_NAME")
    public void onBankName(String bankName) {
        etBank.setText(bankName);
    }

    /**
     * Runs only when the image flag is 1, so the delete and picker click handlers exist only then.
     * It first shows the stored image or hides the delete icon.
     */
    private void initQrcode() {
        if (TextUtils.isEmpty(fileUrlPath)) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.parse(GlobalConstant.BASE_URL + fileUrlPath)).apply(GlideManger.OPTIONS_IMAGE).into(ivRemittanceSlip);
        }

        RxView.clicks(ivDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Clearing the path makes the next submit send null for the image, and
                    // mine_photo replaces the shown picture.
                    fileUrlPath = null;
                    ivRemittanceSlip.setImageResource(R.drawable.mine_photo);
                    ivDelete.setVisibility(View.GONE);
                });

        RxView.clicks(ivRemittanceSlip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // setCount(1) limits the choice to one photo, so paths.get(0) is that file;
                    // the upload result comes back through onUploadedPic.
                    EasyPhotos.createAlbum(this, true, new GlideEngine())
                            .setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .setCount(1)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginalImage) {
                                    mPresenter.uploadPic(paths.get(0));
                                }
                            });
                });
    }
}
