// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
