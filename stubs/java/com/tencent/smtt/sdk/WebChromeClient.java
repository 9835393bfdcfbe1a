// Stand-in for the Tencent X5 browser engine (com.tencent.smtt.sdk): the X5 WebChromeClient, here the
// system android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
