// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: page loading events.
package com.ycbjie.webviewlib;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView();

    void startProgress(int newProgress);

    /** Adapts this listener to the newer interface used by the shared clients. */
    static com.ycbjie.webviewlib.inter.InterWebListener adapt(InterWebListener l) {
        return new com.ycbjie.webviewlib.inter.InterWebListener() {
            @Override public void hindProgressBar() { l.hindProgressBar(); }
            @Override public void showErrorView(int type) { l.showErrorView(); }
            @Override public void startProgress(int newProgress) { l.startProgress(newProgress); }
            @Override public void showTitle(String title) { }
        };
    }
}
