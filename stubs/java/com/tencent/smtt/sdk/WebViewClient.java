// Stand-in for the Tencent X5 browser engine (com.tencent.smtt.sdk): the X5 WebViewClient, here the
// system android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
