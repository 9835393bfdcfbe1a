/*
 * Full-screen dialog listing selectable languages passed in as parcelable beans. Tapping a row
 * switches the app language through MultiLanguageUtil, then tells the listener which language code
 * was chosen. Tapping the language already active does nothing. The dialog does not close itself
 * after a switch; only cancel or an outside tap closes it.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.trade.R;
import com.gx.trade.domain.SelectLanguageBean;

import java.util.ArrayList;

public class ChooseLanguageDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;
    private static final String KEY_DATA = "KEY_DATA";
    /**
     * Created with no data when the field is initialised; rows are filled from the arguments each
     * time the view is built.
     */
    private BaseQuickAdapter<SelectLanguageBean, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<SelectLanguageBean, BaseViewHolderImpl>(R.layout.item_language) {
        @Override
        protected void convert(BaseViewHolderImpl helper, SelectLanguageBean item) {
            // Rows show the bean's display label, while clicks use its language code.
            helper.setText(R.id.item_tv, item.getLanguageI18());
        }
    };

    public static ChooseLanguageDialog newInstance(ArrayList<SelectLanguageBean> dataSet) {
        ChooseLanguageDialog fragment = new ChooseLanguageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, dataSet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_language, container, false);
        inflate.findViewById(R.id.touchOutSide).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        final ArrayList<SelectLanguageBean> dataSet = getArguments().getParcelableArrayList(KEY_DATA);
        // setNewData replaces the rows with the list from the arguments.
        mAdapter.setNewData(dataSet);

        ViewHelper.initRecyclerView(inflate, mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String preloadLanguage = mAdapter.getItem(position).getLanguage();
            final String beforeLanguage = MultiLanguageUtil.getInstance().getLanguage();
            // Compared with equals, so a tap on the active language returns before any update or
            // callback.
            if (beforeLanguage.equals(preloadLanguage)) {
                return;
            }
            // The update runs before the listener is called, and the call is skipped when no
            // listener is set.
            MultiLanguageUtil.getInstance().updateLanguage(preloadLanguage);
            if (onEnsureClickedListener != null) {

                onEnsureClickedListener.onEnsureClickedListener(preloadLanguage);
            }

        });

        return inflate;
    }

    public ChooseLanguageDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String language);
    }
}
