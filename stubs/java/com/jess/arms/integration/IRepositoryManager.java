// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.integration;

/** Hands out the Retrofit service interfaces the models call. */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
