/*
 * Non-cancelable full-screen dialog that shows a horizontal row of permission cards and requests
 * them through RxPermissions. newInstance puts the package name and permission strings into
 * fragment arguments; onCreateView reads them back, turns each known permission into a card via
 * ITEMS and wires two request paths. Tapping a card requests only that card's permissions, while
 * the next button dismisses the dialog and requests the de-duplicated union of every card's
 * permissions. When a permission is denied with never-ask-again, the user is sent to the
 * permission detail screen for the stored package name.
 */
package com.gx.core.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.R;
import com.gx.core.model.common.PermissionItemBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.IntentUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class PermissionDialog extends FullScreenDialogFragment {
    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final String KEY_PACKAGE_NAME = "KEY_PACKAGE_NAME";
    /**
     * Maps a permission string to its display card; each card carries exactly that one permission,
     * and permissions without an entry here are never shown or requested.
     */
    public static final HashMap<String, PermissionItemBean> ITEMS = new HashMap<>();

    static {
        ITEMS.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionItemBean().setTitle("存储空间")
                .setDrawableRes(R.drawable.ic_permission_sdcard).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        ITEMS.put(Manifest.permission.READ_PHONE_STATE, new PermissionItemBean().setTitle("设备信息")
                .setDrawableRes(R.drawable.ic_permission_device).setPermissions(Manifest.permission.READ_PHONE_STATE));
        ITEMS.put(Manifest.permission.CAMERA, new PermissionItemBean().setTitle("相机访问")
                .setDrawableRes(R.drawable.ic_permission_carmera).setPermissions(Manifest.permission.CAMERA));
        ITEMS.put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionItemBean().setTitle("位置信息")
                .setDrawableRes(R.drawable.ic_permission_location).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION));
    }


    private String packageName;

    /**
     * Values go into the arguments Bundle so the fragment can read them back after the system
     * recreates it.
     */
    public static PermissionDialog newInstance(String packageName, String[] permission) {
        PermissionDialog permissionDialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        bundle.putStringArray(KEY_PERMISSIONS, permission);
        permissionDialog.setArguments(bundle);
        return permissionDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_permission, container, false);
        packageName = getArguments().getString(KEY_PACKAGE_NAME);
        String[] needPermissions = getArguments().getStringArray(KEY_PERMISSIONS);
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        PermissionAdapter mAdapter = new PermissionAdapter();
        // throttleFirst keeps the first tap and ignores further taps for one second, so a double
        // tap does not start two requests.
        RxView.clicks(rootView.findViewById(R.id.tv_next)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The dialog closes before the request starts, so the system permission
                    // prompts appear without it.
                    dismiss();
                    final ArrayList<String> permissions = new ArrayList<>();
                    for (PermissionItemBean itemBean : mAdapter.getData()) {
                        for (String permission : itemBean.getPermissions()) {
                            // Keeps the first occurrence in card order, so two cards both holding
                            // CAMERA produce a single CAMERA entry.
                            if (!permissions.contains(permission)) {
                                permissions.add(permission);
                            }
                        }
                    }
                    getPermission(permissions, rxPermissions);
                });
        // Cards follow the order of the passed array; a permission listed twice adds the same bean
        // twice, which the next-button de-duplication absorbs.
        for (String needPermission : needPermissions) {
            PermissionItemBean permissionItemBean = ITEMS.get(needPermission);
            if (permissionItemBean != null) {
                mAdapter.addData(permissionItemBean);
            }
        }
        // Requests just the tapped card's permissions and leaves the dialog open.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PermissionItemBean itemBean = mAdapter.getItem(position);
            getPermission(itemBean.getPermissions(), rxPermissions);
        });
        ViewHelper.initRecyclerView(rootView, mAdapter, new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,
                false));
        return rootView;
    }

    @Override
    protected boolean setCancelableAttr() {
        return false;
    }

    /**
     * Success and plain denial are both ignored; only never-ask-again triggers navigation. Errors
     * go to an RxErrorHandler whose listener is ResponseErrorListener.EMPTY.
     */
    public void getPermission(ArrayList<String> permissionLists, RxPermissions rxPermissions) {
        final Activity activity = getActivity();
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                // Uses the package name read in onCreateView, so this depends on the view having
                // been created first.
                IntentUtils.gotoPermissionDetail(activity, packageName);
            }
        }, rxPermissions, RxErrorHandler.builder().with(activity).responseErrorListener(ResponseErrorListener.EMPTY)
                .build(), permissionLists.toArray(new String[]{}));
    }


    /**
     * Binds each bean's title and drawable resource into the item_permission layout.
     */
    private class PermissionAdapter extends BaseQuickAdapter<PermissionItemBean, BaseViewHolderImpl> {

        public PermissionAdapter() {
            super(R.layout.item_permission);
        }

        @Override
        protected void convert(BaseViewHolderImpl helper, PermissionItemBean item) {
            helper.setText(R.id.tv_permission, item.getTitle());
            helper.setImageUrl(R.id.iv_permission, Integer.valueOf(item.getDrawableRes()));
        }
    }
}
