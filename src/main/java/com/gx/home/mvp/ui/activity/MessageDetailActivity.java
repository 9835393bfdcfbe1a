/*
 * Shows one push message. The caller passes a message id in the launch intent, the activity asks
 * its presenter for that message's details, and the presenter's callback fills the title, time and
 * content views. The screen closes itself when the id is absent or the returned detail has no
 * entries.
 */
package com.gx.home.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.gx.core.ui.base.ViewHelper;
import com.gx.home.R;
import com.gx.home.di.component.DaggerMessageDetailComponent;
import com.gx.home.mvp.contract.MessageDetailContract;
import com.gx.home.mvp.model.bean.NoticeDetailBean;
import com.gx.home.mvp.presenter.MessageDetailPresenter;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailContract.View {

    /**
     * Intent extra key shared by start() and initData().
     */
    private static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;

    public static void start(Context context, Integer messageId) {
        Router.newIntent(context).putInt(KEY_MESSAGE_ID, messageId).to(MessageDetailActivity.class).launch();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // inject(this) sets mPresenter, which initData uses to request the details.
        DaggerMessageDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ViewHelper.initTitleBar(R.string.message, this);

        // -1 is the fallback when the intent carries no id, and such a launch closes at once.
        int id = getIntent().getIntExtra(KEY_MESSAGE_ID, -1);
        if (id == -1) {
            finish();
            return;
        }

        // The views are bound before the request so the detail callback can write to them.
        tvContent = findViewById(R.id.tvContent);
        tvTime = findViewById(R.id.tvTime);
        tvTitle = findViewById(R.id.tvTitle);
        mPresenter.getPushMessageDetails(id);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void getPushMessageDetails(NoticeDetailBean data) {
        // Only the first list entry is shown. A missing or empty list closes the screen.
        if (data.getList() == null || data.getList().isEmpty()) {
            finish();
            return;
        }
        NoticeDetailBean.ListBean listBean = data.getList().get(0);
        tvContent.setText(listBean.getContent());
        // The time comes from the outer detail object, while the title and content come from the
        // first entry.
        tvTime.setText(data.getPushTime());
        tvTitle.setText(listBean.getTitle());
    }
}
