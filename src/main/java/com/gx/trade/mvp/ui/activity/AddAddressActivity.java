/*
 * Lets the user enter a withdrawal address for one asset, typed or scanned from a QR code, with a
 * remark and, when the launcher asks for it, a tag. The address is submitted after a verification
 * step. initData reads the asset code, chain bean, chain id and tag flag from the launching
 * Intent, then builds the title and hint. It also wires the input rules: the remark rejects spaces
 * and characters in the filtered ranges and is capped by a weighted length, and the save button is
 * enabled only while the required fields are filled. Save packs the fields into a map for the
 * presenter; checkWithdrawAddress then shows a verification dialog, adds the code to that map and
 * asks the presenter to create the address, and showAddressList closes the screen.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.aries.ui.view.radius.RadiusTextView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.ToastUtils;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerAddAddressComponent;
import com.gx.trade.domain.ChainsBean;
import com.gx.trade.mvp.contract.AddAddressContract;
import com.gx.trade.mvp.presenter.AddAddressPresenter;
import com.gx.trade.mvp.ui.dialog.AddAddressVertfDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.View {
    /**
     * Intent extra key for the flag that shows the tag field and makes a tag required before
     * saving; the other keys are declared below.
     */
    private static final String ADDRESSWITH_TAG = "ADDRESSWITH_TAG";

    /**
     * initData reads these four extras back with the same keys, so renaming a key on one side only
     * loses that value, and the boolean then falls back to false.
     */
    public static void start(Context context, String assetCode, ChainsBean chainsBean, String currentChainId, boolean addressWithTag) {
        Router.newIntent(context)
                .to(AddAddressActivity.class)
                .putString(ASSET_CODE, assetCode)
                .putParcelable(CHAINS_BEAN, chainsBean)
                .putString(CURRENT_CHAINID, currentChainId)
                .putBoolean(ADDRESSWITH_TAG, addressWithTag)
                .launch();
    }

    private static final String ASSET_CODE = "ASSET_CODE";
    private static final String CHAINS_BEAN = "CHAINS_BEAN";
    private static final String CURRENT_CHAINID = "CURRENT_CHAINID";
    private EditText etCode;
    private EditText etTag;
    private EditText etRemark;
    private ChainsBean chainsBean;
    /**
     * Limit on the remark's weighted length: characters matched by isChineseChar count twice, all
     * others count once.
     */
    private static final int MAX_CHAR_NUM = 20;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ViewPump first, and the result is handed to
        // MultiLanguageUtil, so the activity runs on the context that the language utility
        // returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection fills mPresenter through AddAddressActivity_MembersInjector; the save handler
        // and the verification callback both call it.
        DaggerAddAddressComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_address;
    }

    /**
     * Matches one character from any of three ranges: two are written as surrogate pairs, so they
     * match supplementary characters one UTF-16 pair at a time, and one is a single range of BMP
     * symbols.
     */
    private Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    // 可以屏蔽 新emoji表情 和 空方格表情
    public InputFilter getInhibitInputSpace() {
        // Android passes this filter the text about to be inserted; returning "" drops the whole
        // insertion and returning null keeps it unchanged, so a paste containing one matching
        // character is rejected entirely.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            Matcher emojiMatcher = pattern.matcher(source);
            // Only an insertion that is exactly one space is blocked; a space inside a longer
            // paste passes unless the paste also holds a matching character.
            if (" ".equals(source) || emojiMatcher.find()) {
                return "";
            }
            return null;
        };
        return filter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK is parsed as a scan result, and the scanned text replaces the address
        // field, which also feeds the save-button check through its text-change stream.
        if (resultCode == RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            etCode.setText(result.getContents());
        }
    }

    /**
     * 统计字符串中中文字符的个数
     */
    private int countChineseChar(CharSequence str) {
        // Null or empty text has no double-weight characters.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int charNum = 0;
        // Counts per UTF-16 char, so a character outside the BMP is tested as two surrogate
        // halves, and those fall in none of the listed blocks.
        for (int i = 0; i < str.length(); i++) {
            char s = str.charAt(i);
            if (isChineseChar(s)) {
                charNum++;
            }
        }
        return charNum;
    }

    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Besides ideographs, the CJK symbol, full-width/half-width and general punctuation blocks
        // also count, so an em dash or a full-width letter weighs two in the remark limit.
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String assetCode = getIntent().getStringExtra(ASSET_CODE);
        chainsBean = getIntent().getParcelableExtra(CHAINS_BEAN);
        String currentChainId = getIntent().getStringExtra(CURRENT_CHAINID);

        // Title is the localized "add" string, the asset code and the address suffix joined with
        // no separators.
        ViewHelper.initTitleBar(MessageFormat.format("{0}{1}{2}", getString(R.string.add), assetCode, getString(R.string.address_title1)), this);

        etCode = findViewById(R.id.etCode);
        etTag = findViewById(R.id.etTag);
        etRemark = findViewById(R.id.etRemarkContent);

        // With no chain bean the hint names only the asset; otherwise it also names the chain in
        // full-width parentheses and ends with the chain-address string.
        if (Kits.Empty.check(chainsBean)) {
            etCode.setHint(MessageFormat.format("{0}{1}{2}", getString(R.string.Please_enter_or_paste), assetCode, getString(R.string.address_title1)));
        } else {
            etCode.setHint(MessageFormat.format("{0}{1}（{2}）{3}", getString(R.string.Please_enter_or_paste), assetCode, chainsBean.getChainName(), getString(R.string.chain_address)));
        }
        RadiusTextView tvSave = findViewById(R.id.tvSave);
        // setFilters replaces the field's whole filter array, so this is the only input filter on
        // the remark.
        etRemark.setFilters(new InputFilter[]{getInhibitInputSpace()});
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: 8 double-weight characters plus 5 others give 13 + 8 = 21, which is
                // over 20, so the character before the cursor is removed. The deletion runs this
                // watcher again, so an over-long paste is cut one character at a time until the
                // weight is at most 20.
                int lenth = countChineseChar(s);
                if (s.length() + lenth > MAX_CHAR_NUM) {
                    // When the cursor position is 0 or below, the last character is removed
                    // instead of the one before the cursor.
                    int end = etRemark.getSelectionStart();
                    if (end <= 0) {
                        end = s.length();
                    }
                    // Deleting in place keeps the cursor where the user was typing.
                    s.delete(end - 1, end);
                }
            }
        });

        // Defaults to false, so a launch without this extra leaves the tag views as inflated and
        // does not require a tag.
        boolean addressWithTag = getIntent().getBooleanExtra(ADDRESSWITH_TAG, false);
        // Starts a ZXing scan with QrCodeActivity as the capture screen; the scanned text comes
        // back through onActivityResult.
        findViewById(R.id.llScanCode).setOnClickListener(v -> {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.setCaptureActivity(QrCodeActivity.class);
            intentIntegrator.initiateScan();
        });
        if (addressWithTag) {
            findViewById(R.id.layoutTag).setVisibility(View.VISIBLE);
            findViewById(R.id.etTag).setVisibility(View.VISIBLE);
        }
        tvSave.setOnClickListener(v -> {
            // Only the address is checked here; the button's enabled state already requires the
            // remark, and also the tag when addressWithTag is true.
            if (Kits.Empty.check(etCode.getText())) {
                ToastUtils.show(getString(R.string.please_input_new_address));
                return;
            }
            // addressTag is always sent, as an empty string when nothing was typed or the tag
            // views stay hidden.
            HashMap<String, Object> map = new HashMap<>();
            map.put("address", etCode.getText().toString());
            map.put("assetCode", assetCode);
            map.put("addressName", etRemark.getText().toString());
            map.put("addressTag", etTag.getText().toString());
            map.put("chainId", currentChainId);
            // Only the address fields go to the presenter here; the verification type and code are
            // added later in checkWithdrawAddress.
            mPresenter.checkWithdrawAddress(map);

        });
        Observable<CharSequence> observableCode = RxTextView.textChanges(etCode);
        Observable<CharSequence> observableTag = RxTextView.textChanges(etTag);
        Observable<CharSequence> observableRemark = RxTextView.textChanges(etRemark);

        // RxTextView.textChanges emits each field's current text on subscription, so combineLatest
        // produces a first value at once and the button state is set before any typing. Example:
        // with addressWithTag false, address "abc", empty tag and remark "main" give true;
        // clearing the remark gives false.
        Observable.combineLatest(observableCode, observableTag, observableRemark, (charSequenceCode, charSequenceTag, charSequenceRemark) ->
                !Kits.Empty.check(charSequenceCode) && (!addressWithTag || !Kits.Empty.check(charSequenceTag)) && !Kits.Empty.check(charSequenceRemark)
        ).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
            @Override
            public void onNext(Boolean verify) {
                tvSave.setEnabled(verify);
            }
        });

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showAddressList() {
        // Shows a success toast and closes this screen; AddressActivity reloads its list in
        // onResume when it returns to the front.
        ToastUtils.show(getString(R.string.save_success));
        finish();
    }

    @Override
    public void showLoading() {
        // The loading dialog is a shared singleton, and hideLoading closes that same instance.
        DialogLoading.getInstance().showDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void checkWithdrawAddress(HashMap<String, Object> map) {
        // On confirm, the dialog adds the verification flag and code to the given map and passes
        // it to the presenter's create call, so the request carries both the address fields and
        // the verification data.
        AddAddressVertfDialog.newInstance().setOnEnsureClickedListener((verifyCode, verifyType) -> {
            // The flag is true only when verifyType equals 102; any other type sends false.
            map.put("mobilOrEmial", 102 == verifyType);
            map.put("verificationCode", verifyCode);
            mPresenter.createBymobilOrEmail(map);
        }).show(getSupportFragmentManager(), getClass().getSimpleName());
    }
}
