// Stand-in for YCWebView (com.ycbjie.webviewlib): page loading events for the host screen.
package com.ycbjie.webviewlib.inter;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView(int type);

    void startProgress(int newProgress);

    void showTitle(String title);
}
