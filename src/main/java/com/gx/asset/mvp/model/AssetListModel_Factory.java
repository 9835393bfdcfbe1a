/*
 * Dagger factory for AssetListModel: get() delegates to provideInstance, which reads a repository
 * manager from the stored provider and calls the model constructor with it.
 */
package com.gx.asset.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetListModel_Factory implements Factory<AssetListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public AssetListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public AssetListModel get() {
        return provideInstance(repositoryManagerProvider);
    }

    public static AssetListModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        // This method caches nothing: every call builds a new model.
        return new AssetListModel(repositoryManagerProvider.get());
    }

    public static AssetListModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new AssetListModel_Factory(repositoryManagerProvider);
    }

    /**
     * Skips the provider for callers that already hold a repository manager.
     */
    public static AssetListModel newAssetListModel(IRepositoryManager repositoryManager) {
        return new AssetListModel(repositoryManager);
    }
}
