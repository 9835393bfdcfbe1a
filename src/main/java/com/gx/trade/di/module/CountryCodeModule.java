/*
 * Supplies the country-code screen with its view, model, pinyin searcher, country list and
 * adapter. All of them are activity-scoped, so one component hands out a single instance of each.
 */
package com.gx.trade.di.module;

import com.gx.core.utils.searcher.PinyinSearcher;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.CountryCodeContract;
import com.gx.trade.mvp.model.CountryCodeModel;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class CountryCodeModule {
    /**
     * Returned unchecked by provideCountryCodeView; a null view surfaces only when it is provided.
     */
    private CountryCodeContract.View view;

    /**
     * 构建CountryCodeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CountryCodeModule(CountryCodeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CountryCodeContract.View provideCountryCodeView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    CountryCodeContract.Model provideCountryCodeModel(CountryCodeModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    PinyinSearcher<Countries> providePinyinSearch() {
        return new PinyinSearcher<>();
    }

    @ActivityScope
    @Provides
    List<Countries> provideCountryList() {
        // Starts empty. Because it is scoped, this is the same list the adapter below wraps, so
        // items added through the injected list are the ones the adapter holds.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    CountryCodeAdapter provideCountryCodeAdapter(List<Countries> coutryList) {
        return new CountryCodeAdapter(coutryList);
    }
}
