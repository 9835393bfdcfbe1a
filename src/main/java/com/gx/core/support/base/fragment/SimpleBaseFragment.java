/*
 * Fragment base that, when requestHeadLayout is true, wraps the content in a root layout with a
 * head bar, binds ButterKnife to the resulting root, and offers setters for head icons and texts.
 * It also implements DialogHelper: the first show call creates a helper from dialogHelper(), and
 * until then close, query and drawable calls do nothing. The head setters search mRootView, so
 * they work only after _initView has built it.
 */
package com.gx.core.support.base.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.core.R;
import com.gx.core.support.base.HeadView;
import com.gx.core.support.base.dialog.DialogHelper;
import com.gx.core.support.base.dialog.DialogHelperImpl;
import com.gx.core.support.base.dialog.DialogSupplier;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.log.LogManage;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 描述: dafult
 */

public abstract class SimpleBaseFragment extends BaseAbstractFragment
    implements HeadView, DialogHelper, DialogSupplier {

    /**
     * Set in _initView and unbound in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    public DialogHelper dialogHelper() {
    // Each call builds a new DialogHelperImpl, so showDialog stores the result in dialogHelper;
    // override this method to supply a different dialog.
    return new DialogHelperImpl(activity());
  }

  private DialogHelper dialogHelper;

  @Override
  public void showDialog() {
    // The helper is created on the first show with activity(), so the fragment must be attached at
    // that point.
    if (dialogHelper == null) {
      dialogHelper = dialogHelper();
    }
    dialogHelper.showDialog();
  }

  @Override
  public void closeDialog() {
    if (dialogHelper != null && isShowDialog()) {
      dialogHelper.closeDialog();
    }
  }

  @Override
  public boolean isShowDialog() {
    return dialogHelper != null && dialogHelper.isShowDialog();
  }

  @Override
  public void setProgressDrawables(Drawable progressDrawables) {
    // Before the first show there is no helper, so a drawable set here is dropped and is not
    // applied later.
    if (dialogHelper != null) {
      dialogHelper.setProgressDrawables(progressDrawables);
    }
  }

  @Override
  public void showDialog(boolean isCanCancelByBackKey) {
    if (dialogHelper == null) {
      dialogHelper = dialogHelper();
    }
    dialogHelper.showDialog(isCanCancelByBackKey);
  }

  @Override
  public int getHeadBackgroundColor() {
    return ResUtil.getColor(R.color.colorPrimary);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // If _initView never ran, unbinder is null and this call throws.
    unbinder.unbind();
    LogManage.e(getClass().getSimpleName() , "onDestroy");
  }

  @Override
  public void initBefore(Bundle savedInstanceState) {
  }

  @Override
  public void initData() {
  }

  @Override
  public String initHeadTitle() {
    return "";
  }

  private static <T> void isNull(T t) {
    if (t == null) {
      throw new NullPointerException("t is null");
    }
  }

  @Override
  protected View _initView(View rootView) {
    // 判断是否添加 head 布局
    if (requestHeadLayout()) {
      // layout_root supplies the head view and a wrap_view FrameLayout, into which the subclass
      // layout is added.
      final View root = ContextWrapUtil.inflate(getActivity(), R.layout.layout_root);
      View headView = root.findViewById(R.id.head);
      initHeadView(headView);
      ((FrameLayout) root.findViewById(R.id.wrap_view)).addView(rootView);
      mRootView = root;
      // ImmersionBar is initialised for the host activity with fitsSystemWindows on, but only when
      // the head layout is used.
      ImmersionBar.with(getActivity()).fitsSystemWindows(true).init();
    }else {
      mRootView = rootView;
    }
    // bind到butterknife
    unbinder = ButterKnife.bind(this, mRootView);
    return mRootView;
  }

  private View mRootView;

  public View getRootView() {
    return mRootView;
  }

  @Override
  public boolean requestHeadLayout() {
    // Defaults to true. Returning false skips the head wrapper, and every head setter that calls
    // checkError then throws.
    return true;
  }

  @Override
  public void initHeadView(View headView) {
    // _initView calls this only when requestHeadLayout is true, so the check passes on that path.
    checkError();

    headView.setBackgroundColor(getHeadBackgroundColor());
    ImageView mHeadBack = headView.findViewById(R.id.head_back);
    TextView mHeadTitle = headView.findViewById(R.id.head_title);
    ImageView mIvHead = headView.findViewById(R.id.iv_head);
    ImageView mHeadRig = headView.findViewById(R.id.head_rig);

    // Both selectors are built from the head color passed through get2AlphaColor and a transparent
    // drawable; each button gets its own instance.
    ColorDrawable headColorDrawable = new ColorDrawable(
        ColorUtil.get2AlphaColor(getHeadBackgroundColor()));
    ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

    Drawable mHeadTDrawable = DrawableUtil.getSelectorClickDrawable(headColorDrawable, transparentDrawable);
    Drawable mHeadRDrawable = DrawableUtil.getSelectorClickDrawable(headColorDrawable, transparentDrawable);
    mHeadBack.setBackground(mHeadTDrawable);
    mHeadRig.setBackground(mHeadRDrawable);

    // The default initHeadTitle returns an empty string, which is set here directly, whereas
    // setHeadTitle rejects an empty string.
    mHeadTitle.setText(initHeadTitle());

    // All six head views share this one listener, and clickHeadView tells them apart by id, as
    // BaseDefaultFragment does for head_back.
    View.OnClickListener headViewClickListener = this::clickHeadView;

    mHeadBack.setOnClickListener(headViewClickListener);
    mHeadRig.setOnClickListener(headViewClickListener);
    mIvHead.setOnClickListener(headViewClickListener);

    headView.findViewById(R.id.head_back_text).setOnClickListener(headViewClickListener);
    headView.findViewById(R.id.head_right_text).setOnClickListener(headViewClickListener);
    headView.findViewById(R.id.right_wrap_fl).setOnClickListener(headViewClickListener);
  }

  @Override
  public void clickHeadView(View v) {

  }

  @Override
  public final void setRightShow(Drawable drawable) {
    // Like the other head setters, this requires a head layout and a non-null value and makes the
    // target view visible.
    checkError();
    isNull(drawable);
    ImageView head = mRootView.findViewById(R.id.head_rig);
    head.setVisibility(View.VISIBLE);
    head.setImageDrawable(drawable);
  }

  private void checkError() {
    if (!requestHeadLayout()) {
      throw new RuntimeException("当前fragment 没有头布局");
    }
  }

  @Override
  public void setLeftShow(Drawable drawable) {
    checkError();
    isNull(drawable);
    ImageView head = mRootView.findViewById(R.id.head_back);
    head.setVisibility(View.VISIBLE);
    head.setImageDrawable(drawable);
  }

  @Override
  public void setCenterImage(Drawable drawable) {
    checkError();
    isNull(drawable);
    ImageView head = mRootView.findViewById(R.id.iv_head);
    head.setVisibility(View.VISIBLE);
    head.setImageDrawable(drawable);
  }

  @Override
  public void setLeftText(String text) {
    checkError();
    isNull(text);
    TextView head = mRootView.findViewById(R.id.head_back_text);
    head.setVisibility(View.VISIBLE);
    head.setText(text);
  }

  @Override
  public void setLeftDividerShow(boolean isShow) {
    // This skips checkError, so it relies on head_left_divider being present in mRootView.
    View headView = mRootView.findViewById(R.id.head_left_divider);
    headView.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setRightText(String text) {
    checkError();
    isNull(text);
    TextView head = mRootView.findViewById(R.id.head_right_text);
    head.setVisibility(View.VISIBLE);
    head.setText(text);
  }

  @Override
  public void setHeadTitle(String text) {
    // Both null and empty text are rejected with NullPointerException.
    if (TextUtils.isEmpty(text)) {
      throw new NullPointerException("text is null");
    }
    TextView head = mRootView.findViewById(R.id.head_title);
    head.setText(text);
  }
}
