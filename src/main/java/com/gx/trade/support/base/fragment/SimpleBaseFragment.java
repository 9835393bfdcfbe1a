/*
 * Wraps a fragment's content in a shared layout with a header bar when requestHeadLayout is true,
 * which is the default. The content goes into the wrap_view container, the header is styled and
 * wired, and the wrapped view becomes the fragment's root. Clicks on the back icon, right icon,
 * center image, side texts and right wrapper all go to clickHeadView, which is empty here. The
 * setters look up header parts in mRootView, so they only work after _initView has run. Most of
 * them throw when there is no header or when given null.
 */
package com.gx.trade.support.base.fragment;

import android.graphics.Color;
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
import com.gyf.immersionbar.ImmersionBar;

/**
 * 除非需要变化头取值 否则不需要重写 {@link #initHeadView(View)} 方法
 */

public abstract class SimpleBaseFragment extends BaseAbstractFragment implements HeadView {

    /**
     * Either the header wrapper or the plain content view, depending on requestHeadLayout; every
     * header lookup goes through it.
     */
    private View mRootView;

    @Override
    protected View _initView(View rootView) {
        // Subclasses returning false get their content view unchanged, and all header setters that
        // call checkError then throw.
        if (requestHeadLayout()) {
            mRootView = ContextWrapUtil.inflate(context(), R.layout.layout_root);
            View headView = mRootView.findViewById(R.id.head_root);
            initHeadView(headView);
            FrameLayout wrapFl = mRootView.findViewById(R.id.wrap_view);
            // The subclass layout becomes a child of the wrapper, so the returned root is the
            // wrapper, not the inflated content.
            wrapFl.addView(rootView);

            ImmersionBar.with(getActivity()).fitsSystemWindows(true);

        } else {
            mRootView = rootView;
        }
        return mRootView;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Also consulted by checkError, so overriding it to false disables both the wrapper and the
     * header setters.
     */
    @Override
    public boolean requestHeadLayout() {
        return true;
    }

    @Override
    public void initHeadView(View headView) {
        /**
         * 必须判断
         */
        checkError();
        // getHeadBackgroundColor is read twice: once for the bar itself and once to derive the
        // pressed color below.
        headView.setBackgroundColor(getHeadBackgroundColor());
        ImageView mHeadBack = headView.findViewById(R.id.head_back);
        TextView mHeadTitle = headView.findViewById(R.id.head_title);
        ImageView mIvHead = headView.findViewById(R.id.iv_head);
        ImageView mHeadRig = headView.findViewById(R.id.head_rig);
        // The pressed state uses a color derived from the head background; the normal state is
        // transparent so the bar color shows through.
        ColorDrawable pressDrawable = new ColorDrawable(ColorUtil.get2AlphaColor(getHeadBackgroundColor()));
        ColorDrawable defaultColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Two separate selector drawables are built so the back and right icons each keep their
        // own pressed state.
        Drawable lDrawable = DrawableUtil.getSelectorClickDrawable(pressDrawable, defaultColorDrawable);
        Drawable rDrawable = DrawableUtil.getSelectorClickDrawable(pressDrawable, defaultColorDrawable);
        mHeadBack.setBackground(lDrawable);
        mHeadRig.setBackground(rDrawable);
        mHeadTitle.setText(initHeadTitle());

        // One listener serves all header parts; clickHeadView must tell them apart by view id, as
        // BaseDefaultFragment does for head_back.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHeadView(v);
            }
        };
        mHeadBack.setOnClickListener(onClickListener);
        mHeadRig.setOnClickListener(onClickListener);
        mIvHead.setOnClickListener(onClickListener);

        View mLeftTxtView = headView.findViewById(R.id.head_left_text);
        mLeftTxtView.setOnClickListener(onClickListener);
        View mRightTxtView = headView.findViewById(R.id.head_right_text);
        mRightTxtView.setOnClickListener(onClickListener);

        // The right wrapper is clickable too, so taps near the right icon or text also reach
        // clickHeadView.
        View mRightWrapFl = headView.findViewById(R.id.right_wrap_fl);
        mRightWrapFl.setOnClickListener(onClickListener);
    }

    @Override
    public void clickHeadView(View v) {

    }


    @Override
    public final void setRightShow(Drawable drawable) {
        checkError();
        // Null drawables are rejected with NullPointerException before the icon is made visible.
        isNull(drawable);
        ImageView iv = mRootView.findViewById(R.id.head_rig);
        iv.setVisibility(View.VISIBLE);
        iv.setImageDrawable(drawable);
    }


    /**
     * Guards every header setter except setLeftDividerShow and setHeadTitle, turning a missing
     * header into a RuntimeException.
     */
    private void checkError() {
        if (!requestHeadLayout()) {
            throw new RuntimeException("当前fragment 没有头布局");
        }
    }

    @Override
    public void setLeftShow(Drawable drawable) {
        checkError();
        isNull(drawable);
        ImageView iv = mRootView.findViewById(R.id.head_back);
        iv.setVisibility(View.VISIBLE);
        iv.setImageDrawable(drawable);
    }


    /**
     * 设置头部中央ImageView显示
     *
     * @param drawable
     */
    @Override
    public void setCenterImage(Drawable drawable) {
        checkError();
        isNull(drawable);
        ImageView imageView = mRootView.findViewById(R.id.iv_head);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setLeftText(String text) {
        checkError();
        isNull(text);
        TextView view = mRootView.findViewById(R.id.head_left_text);
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void setLeftDividerShow(boolean show) {
        // Does not call checkError, so without a header the lookup runs against the plain content
        // view.
        View dividerView = mRootView.findViewById(R.id.head_left_divider);
        dividerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightText(String text) {
        checkError();
        isNull(text);
        TextView view = mRootView.findViewById(R.id.head_right_text);
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void setHeadTitle(String text) {
        // TextUtils.isEmpty treats both null and "" as empty, so either throws; this setter does
        // not call checkError.
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("text is null");
        }
        TextView view = mRootView.findViewById(R.id.head_title);
        view.setText(text);
    }


    /**
     * Only null is rejected; unlike setHeadTitle, an empty string passes.
     */
    private static <T> void isNull(T t) {
        if (t == null) {
            throw new NullPointerException("t is null");
        }
    }

}
