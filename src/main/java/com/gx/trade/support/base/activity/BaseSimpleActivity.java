/*
 * Wraps each activity's content in a shared root layout with a header bar, and configures the
 * status bar through ImmersionBar. _initView places the content view in the root's wrap_view
 * frame, sets the whole tree as the window content, then sets up the header and the status bar.
 * Clicks on the header's back and right icons and texts all go to clickHeadView. The setters
 * change header parts later by looking them up in the window.
 */
package com.gx.trade.support.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.DrawableUtil;
import com.gx.trade.R;
import com.gx.trade.support.base.HeadView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseSimpleActivity extends BaseAbstractActivity implements HeadView {
    /*标题布局*/
    public View headView;

    @Override
    protected void _initView(View contentView) {
        // Inflated without a parent; setContentView below attaches it, with the subclass content
        // nested inside wrap_view.
        View rootView = getLayoutInflater().inflate(R.layout.layout_root, null);
        ((FrameLayout) rootView.findViewById(R.id.wrap_view)).addView(contentView);
        setContentView(rootView);
        // Both run inside onCreate, before the concrete subclass's initView.
        initHeadView(rootView.findViewById(R.id.head_view));
        initStatusBar();
    }

    /**
     * When requestHeadLayout returns false the header is hidden and no listeners are attached;
     * otherwise the header takes getHeadBackgroundColor and its buttons get click-state
     * backgrounds.
     */
    @Override
    public final void initHeadView(View headView) {
        this.headView = headView;
        if (requestHeadLayout()) {
            headView.setBackgroundColor(getHeadBackgroundColor());
            ImageView mHeadBack = headView.findViewById(R.id.head_back);
            TextView mHeadTitle = headView.findViewById(R.id.head_title);
            ImageView mHeadRight = headView.findViewById(R.id.head_rig);
            // The pressed colour is derived from the header colour by ColorUtil.get2AlphaColor;
            // the normal state is a fully transparent ColorDrawable(0), so idle buttons show the
            // header behind them.
            ColorDrawable pressDrawable = new ColorDrawable(ColorUtil.get2AlphaColor(getHeadBackgroundColor()));
            ColorDrawable colorDrawable = new ColorDrawable(0);
            Drawable leftBtnBkg = DrawableUtil.getSelectorClickDrawable(pressDrawable, colorDrawable);
            Drawable rightBtnBkg = DrawableUtil.getSelectorClickDrawable(pressDrawable, colorDrawable);
            mHeadBack.setBackground(leftBtnBkg);
            mHeadRight.setBackground(rightBtnBkg);
            mHeadTitle.setText(initHeadTitle());
            // One listener serves all four header controls and forwards to clickHeadView, which
            // tells them apart by view id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHeadView(v);
                }
            };
            mHeadBack.setOnClickListener(onClickListener);
            mHeadRight.setOnClickListener(onClickListener);
            headView.findViewById(R.id.head_back_text).setOnClickListener(onClickListener);
            headView.findViewById(R.id.head_right_text).setOnClickListener(onClickListener);

        } else {
            headView.setVisibility(View.GONE);
        }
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
     * Only the back icon finishes the activity by default; a tap on head_back_text arrives here
     * with its own id and does nothing unless a subclass handles it.
     */
    @Override
    public void clickHeadView(View v) {
        if (v.getId() == R.id.head_back) {
            finish();
        }
    }

    /**
     * The header setters use findViewById on the activity, so they work only after _initView has
     * set the content view.
     */
    @Override
    public final void setRightShow(Drawable drawable) {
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
    public void setLeftText(String text) {
        // TextUtils.isEmpty covers both null and "", so setLeftText("") also throws.
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("text is null");
        }
        TextView headBackText = findViewById(R.id.head_back_text);
        headBackText.setVisibility(View.VISIBLE);
        headBackText.setText(text);
    }

    @Override
    public void setLeftDividerShow(boolean visible) {
        View headLeftDivider = findViewById(R.id.head_left_divider);
        headLeftDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("text is null");
        }
        TextView headBackText = findViewById(R.id.head_right_text);
        headBackText.setVisibility(View.VISIBLE);
        headBackText.setText(text);
    }

    @Override
    public void setCenterImage(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException("text is null");
        }
        ImageView imageView = findViewById(R.id.iv_head);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setHeadTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("text is null");
        }
        TextView headBackText = findViewById(R.id.head_title);
        headBackText.setText(text);
    }

    protected void initStatusBar() {
        ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // Lets ImmersionBar switch the status bar icons between dark and light to suit the bar
        // colour.
        immersionBar.autoStatusBarDarkModeEnable(true);
        if (hideStatusBar()) {
            // 隐藏状态栏
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        } else {
            // 设置状态栏颜色
            immersionBar.statusBarColor(getStatusBarColor());
        }
        // fitsSystemWindows is applied only when the bar is visible, so content sits below a shown
        // status bar; hideStatusBar is called twice, so an override should return the same value
        // each time.
        if (!hideStatusBar()) {
            immersionBar.fitsSystemWindows(true);
        }
        // None of the settings above take effect until init applies them.
        immersionBar.init();

    }

    /**
     * Returns a colour resource id for ImmersionBar.statusBarColor, not a resolved colour value.
     */
    protected abstract int getStatusBarColor();

    protected boolean hideStatusBar() {
        return false;
    }

    /**
     * Returns a resolved ARGB colour, used directly for the header background and as the base of
     * the pressed button colour.
     */
    public abstract int getHeadBackgroundColor();
}
