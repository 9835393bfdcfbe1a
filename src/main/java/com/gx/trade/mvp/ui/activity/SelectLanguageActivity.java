/*
 * Lets the user choose the app's display language from a list. The presenter delivers the
 * available languages through getlanguageConfig, and the adapter highlights the language currently
 * stored in MultiLanguageUtil. Tapping a different language saves it, redraws the list,
 * reinitialises the global font and then launches MainActivity with clear flags. Tapping the
 * language already in use does nothing.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.FontHelper;
import com.gx.core.utils.ResUtil;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerSelectLanguageComponent;
import com.gx.trade.domain.SelectLanguageBean;
import com.gx.trade.mvp.contract.SelectLanguageContract;
import com.gx.trade.mvp.presenter.SelectLanguagePresenter;
import com.gx.trade.mvp.ui.adapter.SelectLanguageAdapetr;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends BaseActivity<SelectLanguagePresenter> implements SelectLanguageContract.View {
    /**
     * Created in initData and filled later by getlanguageConfig, so getlanguageConfig must not run
     * before initData.
     */
    private SelectLanguageAdapetr mAdapter;

    public static void start(Context context) {
        Router.newIntent(context).to(SelectLanguageActivity.class).launch();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is first wrapped by ViewPump for view inflation and then by
        // MultiLanguageUtil, which applies the stored language to this screen's resources.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(base)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and this view, then injects the
        // presenter into mPresenter.
        DaggerSelectLanguageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_language;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarView mTitleBarView = ViewHelper.initTitleBar(getString(R.string.language), this);
        mTitleBarView.setBackgroundColor(ResUtil.getColor(R.color.main_color));
        mAdapter = new SelectLanguageAdapetr();
        // The stored language decides which row the adapter shows as selected when the screen
        // opens.
        String language = MultiLanguageUtil.getInstance().getLanguage();
        mAdapter.setDefaultLang(language);
        ViewHelper.initRecyclerView(mAdapter, this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String preloadLanguage = mAdapter.getItem(position).getLanguage();
            String beforeLanguage = MultiLanguageUtil.getInstance().getLanguage();
            // Returns early when the tapped language is already active. For example, with "en"
            // stored, tapping the "en" row leaves the settings, the font and the navigation
            // untouched.
            if (beforeLanguage.equals(preloadLanguage)) {
                return;
            }
            // The new language is saved before the font is reinitialised and MainActivity is
            // relaunched, so both of those steps see the updated language.
            MultiLanguageUtil.getInstance().updateLanguage(preloadLanguage);
            mAdapter.setDefaultLang(preloadLanguage);
            mAdapter.notifyDataSetChanged();
            FontHelper.initGlobalFont();
            finishActivity();
        });
    }

    private void finishActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes false under this key so MainActivity receives the flag explicitly on this path.
        intent.putExtra("PUSH_EXTRA_SOURE_FLAG", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void getlanguageConfig(List<SelectLanguageBean> data) {
        // Under this package name, any entry whose language is "zh" is dropped before the list is
        // shown. Every other package shows the full list as delivered.
        if ("com.gx.kr".equals(getPackageName())) {
            List<SelectLanguageBean> dataNew = new ArrayList<>();
            for (SelectLanguageBean languageBean : data) {
                if (!"zh".equals(languageBean.getLanguage())) {
                    dataNew.add(languageBean);
                }
            }
            mAdapter.setNewData(dataNew);
        } else {
            mAdapter.setNewData(data);
        }
    }
}
