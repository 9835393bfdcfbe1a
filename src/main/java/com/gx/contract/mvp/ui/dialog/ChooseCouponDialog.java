/*
 * Shows a full-screen coupon list and hands the chosen coupon back to the caller. The coupons
 * travel in the fragment arguments under COUPON_DATAS, so newInstance must receive them.
 * onCreateView reads them back and loads them into a fresh CouponAdapter. Selection comes from
 * clicks on child views inside a row rather than from taps on the whole row.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gx.contract.R;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;
import com.gx.core.model.CouponBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

/**
 * 优惠券弹出框
 */
public class ChooseCouponDialog extends FullScreenDialogFragment {
    /**
     * Arguments key for the parcelable coupon list.
     */
    public static final String COUPON_DATAS = "COUPON_DATAS";

    private OnEnsureClickedListener onEnsureClickedListener;
    private CouponAdapter mAdapter;

    public static ChooseCouponDialog newInstance(ArrayList<CouponBean> datas) {
        ChooseCouponDialog fragment = new ChooseCouponDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Filling the bundle after setArguments still works, because the fragment holds this same
        // Bundle object.
        args.putParcelableArrayList(COUPON_DATAS, datas);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_coupon, container, false);

        inflate.findViewById(R.id.im_close).setOnClickListener(v -> dismiss());
        mAdapter = new CouponAdapter();
        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Fixes the list height at 440dp, converted to pixels; the cast needs the list's parent to
        // be a LinearLayout.
        layoutParams.height = ArmsUtils.dip2px(getActivity(), 440);
        recyclerView.setLayoutParams(layoutParams);
        ArrayList<CouponBean> couponBeans = getArguments().getParcelableArrayList(COUPON_DATAS);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponBean couponBean = mAdapter.getItem(position);
            // only usable coupons (status 2) can be picked
            if (null != onEnsureClickedListener && 2 == couponBean.getStatus()) {
                // Any child click on a usable coupon closes the dialog, but only a click on the
                // tvUseable view reports the coupon. Other statuses, or a missing listener, leave
                // the dialog open.
                dismiss();
                if (view.getId() == R.id.tvUseable)
                    onEnsureClickedListener.onEnsureClickedListener(couponBean);
            }
        });
        // The data is loaded after the click handler is attached, and whatever list came from the
        // arguments, even null, goes straight to the adapter.
        mAdapter.setNewData(couponBeans);
        return inflate;
    }

    public ChooseCouponDialog setOnEnsureClickedListener(
            OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {

        void onEnsureClickedListener(CouponBean coupon);
    }
}
