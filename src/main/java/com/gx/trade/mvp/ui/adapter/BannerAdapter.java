/*
 * Pages a list of BannerBean images in a ViewPager and reports a fixed count, so swiping cycles
 * through the banners. instantiateItem maps a page position to a banner index and takes a cached
 * view for that index or inflates layout_banner. It then loads the image into iv_banner with Glide
 * and adds a click handler that opens the target URL in WebViewActivity. destroyItem detaches a
 * page and stores its view in the cache for reuse.
 */
package com.gx.trade.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.Kits;
import com.gx.trade.R;
import com.gx.core.model.BannerBean;
import com.gx.trade.mvp.ui.activity.WebViewActivity;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private final List<BannerBean> bannerBeans;
    /**
     * Holds views of destroyed pages, keyed by banner index. getImageView removes an entry as it
     * hands the view out, so the same view is not given to two live pages.
     */
    private final SparseArray<View> sparseArray = new SparseArray<>();

    public BannerAdapter(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public List<BannerBean> getBannerBeans() {
        return bannerBeans;
    }

    @Override
    public int getCount() {
        // The count stays at 100 whatever the list size is, so with 3 banners pages 0 to 99 cycle
        // through banners 0, 1 and 2. The list must not be empty, because both instantiateItem and
        // destroyItem take a modulo by its size.
        return 100;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For a non-negative position, the result stays within 0 to size-1. For example, with 3
        // banners, position 7 gives (3+7)%3 = 1.
        int realPosition = (getBannerBeans().size() + position) % (getBannerBeans().size());
        View imageView = getImageView(container.getContext(), realPosition);
        Glide.with(imageView.getContext())
                .load("https://www.exchange.example/" + getBannerBeans().get(realPosition).getBannerPath())
                .apply(GlideManger.OPTIONS_IMAGE)
                .into((ImageView) imageView.findViewById(R.id.iv_banner));
        // A view taken from the cache is removed from the container first, because a View can have
        // only one parent.
        if (imageView.getParent() != null) {
            container.removeView(imageView);
        }
        // A banner with an empty or "#" target URL ignores clicks.
        imageView.setOnClickListener(v -> {
            if (!Kits.Empty.check(getBannerBeans().get(realPosition).getTargetUrl()) && !"#".equals(getBannerBeans().get(realPosition).getTargetUrl()))
                WebViewActivity.start(container.getContext(), getBannerBeans().get(realPosition).getTargetUrl());
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The view is stored under the same index instantiateItem computed, so page 7 with 3
        // banners is stored under 1. When two pages of one banner are destroyed, the later put
        // replaces the earlier view.
        sparseArray.put(position % bannerBeans.size(), (View) object);
    }

    private View getImageView(Context c, int position) {
        View imageView = sparseArray.get(position);
        if (imageView == null) {
            imageView = ContextWrapUtil.inflate(c, R.layout.layout_banner);
        }
        sparseArray.remove(position);
        return imageView;
    }

}
