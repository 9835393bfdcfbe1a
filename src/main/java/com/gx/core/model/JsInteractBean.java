package com.gx.core.model;

/**
 * A message a web page sends to the app: type names the action; the pair (baseAsset,
 * quoteAsset) and msg carry its arguments.
 */
public class JsInteractBean {
    private String type;
    private String baseAsset;
    private String quoteAsset;
    private MsgBean msg;

    public String getType() {
        return type;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String url;
        private String title;
        private String redirect;
        private String assetCode;
        private String pair;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getRedirect() {
            return redirect;
        }

        public String getAssetCode() {
            return assetCode;
        }

        public String getPair() {
            return pair;
        }
    }
}
