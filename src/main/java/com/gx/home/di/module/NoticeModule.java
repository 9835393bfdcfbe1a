/*
 * Binds NoticeContract.Model to NoticeModel and supplies the list adapter. The adapter is created
 * without arguments and kept once per activity-scoped component.
 */
package com.gx.home.di.module;

import com.gx.home.mvp.contract.NoticeContract;
import com.gx.home.mvp.model.NoticeModel;
import com.gx.home.mvp.ui.adapter.NoticeAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class NoticeModule {

    @Binds
    abstract NoticeContract.Model bindNoticeModel(NoticeModel model);

    /**
     * Activity-scoped, so NoticeActivity shows the same adapter NoticePresenter fills.
     */
    @Provides
    @ActivityScope
    static NoticeAdapter provideNoticeAdapter() {
        return new NoticeAdapter();
    }
}
