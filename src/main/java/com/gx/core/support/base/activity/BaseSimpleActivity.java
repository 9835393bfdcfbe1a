/*
 * Base activity that builds each screen inside a shared root layout. The subclass content view
 * goes into the root's wrapper frame, and the root's title bar is driven through the HeadView
 * methods. onCreate calls getResLayoutId, initBefore, initHeadView, initView with the content
 * view, then initData, and sets up the status bar before initView. The title bar setters look
 * their views up on the activity on every call. Overriding requestHandlerKeyCodeBack makes the
 * activity swallow the back key.
 */
package com.gx.core.support.base.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.core.R;
import com.gx.core.support.base.HeadView;
import com.gx.core.support.base.ViewInitHelper;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.DrawableUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;

public abstract class BaseSimpleActivity extends I18nActivity implements ViewInitHelper, HeadView {

    public View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        // The layout id is read before initBefore runs, so values set in initBefore cannot change
        // which layout is used.
        View wrapView = ContextWrapUtil.inflate(this, getResLayoutId());
        initBefore(savedInstanceState);

        // The root layout must provide both the title bar R.id.head and the frame R.id.wrap_view
        // that holds the content.
        View rootView = ContextWrapUtil.inflate(this, R.layout.layout_root);
        FrameLayout frameLayout = rootView.findViewById(R.id.wrap_view);
        frameLayout.addView(wrapView);
        setContentView(rootView);

        View head =  rootView.findViewById(R.id.head);
        // Runs before initView, so a title set there with setHeadTitle replaces the one from
        // initHeadTitle.
        initHeadView(head);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.autoStatusBarDarkModeEnable(true);
        // The status bar is either hidden, or colored with getStatusBarColor while
        // fitsSystemWindows keeps content clear of it. Automatic dark status bar mode is enabled
        // in both cases.
        if(hideStatusBar()){
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        }else {
            immersionBar.statusBarColor(getStatusBarColor());
            immersionBar.fitsSystemWindows(true);
        }
        immersionBar.init();
        // Gets the content view, not the root, so lookups from it cannot reach the title bar.
        initView(wrapView);
        initData();
    }

    protected boolean hideStatusBar(){
        return false;
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }
    /**
     * Used by BaseFragmentActivity to pass this activity to the keyboard helper.
     */
    public Activity activity(){
        return this;
    }

    @Override
    public abstract int getResLayoutId();
    /**
     * BaseFragmentActivity returns a color resource id here, while getHeadBackgroundColor must
     * return a resolved color because it goes to setBackgroundColor.
     */
    protected abstract int getStatusBarColor();
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When requestHandlerKeyCodeBack returns true, back presses are consumed and the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && requestHandlerKeyCodeBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean requestHandlerKeyCodeBack() {
        return false;
    }

    @Override
    public final void initHeadView(View headView) {
        this.headView = headView;
        // With the head layout turned off, the bar is hidden and no backgrounds or listeners are
        // set, though the setters below can still find and change its views.
        if(requestHeadLayout()){
            headView.setBackgroundColor(getHeadBackgroundColor());
        } else {
            headView.setVisibility(View.GONE);
            return;
        }
        ImageView back = headView.findViewById(R.id.head_back);
        TextView title = headView.findViewById(R.id.head_title);
        ImageView rightButton = headView.findViewById(R.id.head_rig);
        // Buttons get a pressed background derived from the head color over a transparent normal
        // state. Two selector instances are built because a Drawable holds per-view state and
        // should not be shared.
        ColorDrawable pressDrawable = new ColorDrawable(ColorUtil.get2AlphaColor(getHeadBackgroundColor()));
        ColorDrawable toDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable imgDrawable = DrawableUtil.getSelectorClickDrawable(pressDrawable, toDrawable);
        Drawable imgDrawable2 = DrawableUtil.getSelectorClickDrawable(pressDrawable, toDrawable);

        back.setBackground(imgDrawable);
        rightButton.setBackground(imgDrawable2);
        title.setText(initHeadTitle());
        // All four head controls share clickHeadView, so overrides tell them apart by view id.
        back.setOnClickListener(this::clickHeadView);
        rightButton.setOnClickListener(this::clickHeadView);
        headView.findViewById(R.id.head_back_text).setOnClickListener(this::clickHeadView);
        headView.findViewById(R.id.head_right_text).setOnClickListener(this::clickHeadView);
    }

    @Override
    public String initHeadTitle() {
        return "";
    }

    @Override
    public boolean requestHeadLayout() {
        return true;
    }

    /**
     * head view 点击事件
     * @param view view
     */
    @Override
    public void clickHeadView(View view) {
        // back
        int i = view.getId();
        // Only the back icon finishes by default; the back text and right controls do nothing
        // unless clickHeadView is overridden.
        if (i == R.id.head_back) {
            finish();
        }
    }

    @Override
    public final void setRightShow(Drawable drawable) {
        // Each setter makes its view visible; only setLeftDividerShow can hide one again.
        ImageView mHeadRig = findViewById(R.id.head_rig);
        mHeadRig.setVisibility(View.VISIBLE);
        mHeadRig.setImageDrawable(drawable);
    }

    @Override
    public void setLeftShow(Drawable drawable) {
        ImageView mHeadBack = findViewById(R.id.head_back);
        mHeadBack.setVisibility(View.VISIBLE);
        mHeadBack.setImageDrawable(drawable);
    }

    @Override
    public void setLeftText(String drawable) {
        TextView headBackText = findViewById(R.id.head_back_text);
        headBackText.setVisibility(View.VISIBLE);
        headBackText.setText(drawable);
    }

    @Override
    public void setLeftDividerShow(boolean isShowDivider) {
        // 是否显示屏幕分割线
        View headBackText = findViewById(R.id.head_left_divider);
        headBackText.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightText(String drawable) {

        TextView headBackText = findViewById(R.id.head_right_text);
        headBackText.setVisibility(View.VISIBLE);
        headBackText.setText(drawable);
    }

    @Override
    public void setCenterImage(Drawable drawable) {
        ImageView headImage = findViewById(R.id.iv_head);
        headImage.setVisibility(View.VISIBLE);
        headImage.setImageDrawable(drawable);
    }


    @Override
    public void setHeadTitle(String title) {
        TextView mHeadTitle = findViewById(R.id.head_title);
        mHeadTitle.setText(title);
    }

    @Override
    public abstract int getHeadBackgroundColor();
}
