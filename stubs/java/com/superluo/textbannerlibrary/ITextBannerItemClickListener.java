// Stand-in for TextBannerView (com.superluo.textbannerlibrary): click on the shown line.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
