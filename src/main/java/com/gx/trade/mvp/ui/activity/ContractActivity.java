/*
 * Shows contact rows as ContactView widgets and reacts to each row's copy-click callback, which
 * passes that row's data. The business-email, Telegram and official-site rows open a
 * CommonHintDialog, and its confirm action sends an email, opens the Telegram app or opens the
 * URL. The dialogs are shown on the support fragment manager, tagged with the class's simple name.
 */
package com.gx.trade.mvp.ui.activity;

import android.view.View;

import com.gx.core.support.base.activity.BaseFragmentActivity;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.IntentUtils;
import com.gx.trade.R;
import com.gx.trade.mvp.ui.dialog.CommonHintDialog;
import com.gx.trade.mvp.ui.widget.ContactView;

public class ContractActivity extends BaseFragmentActivity {

    @Override
    public String initHeadTitle() {
        return getString(R.string.contact_us);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs the base initView first, then sets the header's back icon.
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back));
        ContactView emailBusinessContact = findViewById(R.id.emailBusinessContact);
        ContactView emailServiceContact = findViewById(R.id.emailServiceContact);
        ContactView telegramEnContact = findViewById(R.id.telegramEnContact);
        ContactView telegramChContact = findViewById(R.id.telegramChContact);
        ContactView twitterContact = findViewById(R.id.twitterContact);
        ContactView gxOfficialContact = findViewById(R.id.gxOfficialContact);

        emailServiceContact.setOnCopyClickedListener((data) -> {
        });
        twitterContact.setOnCopyClickedListener((data) -> {
        });

        // Confirming calls sendEmail with the row's data and three empty strings for the remaining
        // arguments.
        emailBusinessContact.setOnCopyClickedListener((data) -> {
            CommonHintDialog.newInstance(CommonHintDialog.TYPE_CONTRACT, getString(R.string.send_email))
                    .setOnEnsureClickedListener(() -> IntentUtils.sendEmail(this, data, "", "", ""))
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        });
        telegramEnContact.setOnCopyClickedListener((data) -> {
            //open telegram app
            openTelegram();
        });
        telegramChContact.setOnCopyClickedListener((data) -> {
            //open telegram app
            openTelegram();
        });
        //open web home page
        gxOfficialContact.setOnCopyClickedListener(data -> {
            // Confirming opens the row's data as a URL.
            CommonHintDialog.newInstance(CommonHintDialog.TYPE_CONTRACT, getString(R.string.browser_home_page))
                    .setOnEnsureClickedListener(() -> {
                        IntentUtils.openUrl(this, data);
                    })
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        });

    }

    /**
     * Both Telegram rows share this and ignore their own data, opening the app by its package
     * name.
     */
    private void openTelegram() {
        CommonHintDialog.newInstance(CommonHintDialog.TYPE_CONTRACT, getString(R.string.open_telegram))
                .setOnEnsureClickedListener(() -> {
                    IntentUtils.openApp("org.telegram.messenger", this);
                })
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_contract;
    }
}
