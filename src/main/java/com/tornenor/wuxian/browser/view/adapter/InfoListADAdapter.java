/*
 * Binds a mixed list of articles and ads into the news feed. getViewType sorts each item by its
 * runtime type into one of seven view types, and OnCreateViewHolder builds the holder for that
 * type. Articles whose category class is "Video" go to VideoHolder together with the click
 * listener. Feed ads pick a holder by their image mode. Any other object, whether a view or not,
 * gets AdViewHolder. Ads enter the list through insertAd.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.AdapterItemClickListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJGroupPicHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJLargePicHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJSmallPicHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJVideoHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;

/**
 * The news list: articles (a "Video" article in the video holder) and, among them, the ads AdManager
 * places: GDT views, Baidu ads and CSJ feed ads (in the holder of their image mode: group, large, video,
 * else small).
 */
public class InfoListADAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Only distinct values matter here. ARTICLE also serves as OnCreateViewHolder's default.
     */
    private static final int ARTICLE = 0, VIDEO = 1, AD_VIEW = 2, CSJ_SMALL = 3, CSJ_LARGE = 4, CSJ_GROUP = 5, CSJ_VIDEO = 6;

    /**
     * Passed only to VideoHolder; plain article rows get no click listener from this adapter.
     */
    private final AdapterItemClickListener listener;

    public InfoListADAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Puts an ad at the position, before the item there.
     */
    public void insertAd(int position, Object ad) {
        a(ad, position);
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ArticleBean) {
            // The match is exact and case-sensitive. A null category class gives ARTICLE, because
            // equals is called on the constant.
            return "Video".equals(((ArticleBean) item).getCategoryClass()) ? VIDEO : ARTICLE;
        }
        if (item instanceof TTFeedAd) {
            // Any image mode other than the three named here, the small-image mode included, goes
            // to CSJ_SMALL.
            switch (((TTFeedAd) item).getImageMode()) {
                case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                    return CSJ_GROUP;
                case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                    return CSJ_LARGE;
                case TTAdConstant.IMAGE_MODE_VIDEO:
                    return CSJ_VIDEO;
                default:
                    return CSJ_SMALL;
            }
        }
        // Everything that is neither an article nor a feed ad ends up here, whether a view ad or
        // an ad without a view.
        return AD_VIEW;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIDEO:
                return new VideoHolder(parent, listener);
            case AD_VIEW:
                return new AdViewHolder(parent);
            case CSJ_SMALL:
                return new AdCSJSmallPicHolder(parent);
            case CSJ_LARGE:
                return new AdCSJLargePicHolder(parent);
            case CSJ_GROUP:
                return new AdCSJGroupPicHolder(parent);
            case CSJ_VIDEO:
                return new AdCSJVideoHolder(parent);
            default:
                // Covers ARTICLE and any type not listed above.
                return new ArticleHolder(parent);
        }
    }

    /** An article: its header and publication. */
    static class ArticleHolder extends BaseViewHolder<ArticleBean> {
        final TextView tv_title;
        final TextView tv_source;

        ArticleHolder(ViewGroup parent) {
            super(parent, R.layout.item_article);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
        }

        @Override
        public void setData(ArticleBean data) {
            // The row shows only the header and the publication.
            tv_title.setText(data.getHeader());
            tv_source.setText(data.getPublication());
        }
    }

    /** A GDT ad, which is its own view, shown in a frame; a Baidu ad brings no view and leaves the frame empty. */
    static class AdViewHolder extends BaseViewHolder<Object> {
        final FrameLayout fl_ad;

        AdViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ad_view);
            fl_ad = itemView.findViewById(R.id.fl_ad);
        }

        @Override
        public void setData(Object data) {
            // The frame is emptied first, so a recycled row never keeps the previous ad's view.
            fl_ad.removeAllViews();
            if (data instanceof View) {
                View view = (View) data;
                // A view has at most one parent. An ad view still attached to an older frame is
                // detached first, or else addView throws IllegalStateException.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                fl_ad.addView(view);
            }
        }
    }
}
