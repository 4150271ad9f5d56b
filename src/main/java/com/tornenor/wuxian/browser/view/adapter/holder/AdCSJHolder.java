/*
 * Shared binding for the feed-ad rows. Subclasses give a layout, their image view ids and a
 * listener factory. setData fills the texts and images, registers the row with the ad SDK, and for
 * a download ad wires the stop and remove buttons to that ad's download controller. Listeners are
 * stored in the map from AdListenerManager under this holder, so each rebind replaces the holder's
 * entry.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.util.AdListenerManager;

import java.util.Collections;
import java.util.List;

/**
 * What the four CSJ feed-ad holders share: title, description, source, images and the download
 * buttons. A download ad (interaction type 4) gets a new listener registered under this holder, so
 * the listener of the ad shown here before stops changing the buttons.
 */
abstract class AdCSJHolder extends BaseViewHolder<TTFeedAd> {

    final TextView tv_listitem_ad_title;
    final TextView tv_listitem_ad_desc;
    final TextView tv_listitem_ad_source;
    /**
     * Package-private so the subclasses can hand this button to their download listener.
     */
    final Button btn_listitem_creative;
    final Button btn_listitem_stop;
    final Button btn_listitem_remove;
    /**
     * Same length and order as the ids passed in: the ad's i-th image goes to the i-th view.
     */
    private final SimpleDraweeView[] images;

    AdCSJHolder(ViewGroup parent, int layoutRes, int... imageIds) {
        super(parent, layoutRes);
        tv_listitem_ad_title = itemView.findViewById(R.id.tv_listitem_ad_title);
        tv_listitem_ad_desc = itemView.findViewById(R.id.tv_listitem_ad_desc);
        tv_listitem_ad_source = itemView.findViewById(R.id.tv_listitem_ad_source);
        btn_listitem_creative = itemView.findViewById(R.id.btn_listitem_creative);
        btn_listitem_stop = itemView.findViewById(R.id.btn_listitem_stop);
        btn_listitem_remove = itemView.findViewById(R.id.btn_listitem_remove);
        // The ids arrive as varargs: one id for the single-image holders, three for the group
        // holder.
        images = new SimpleDraweeView[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            images[i] = itemView.findViewById(imageIds[i]);
        }
    }

    /** The download listener of this holder's kind, writing to the creative button. */
    abstract TTAppDownloadListener createDownloadListener();

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void setData(TTFeedAd ad) {
        tv_listitem_ad_title.setText(ad.getTitle());
        tv_listitem_ad_desc.setText(ad.getDescription());
        // A null source is shown as a fixed placeholder text.
        tv_listitem_ad_source.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        List<TTImage> list = ad.getImageList();
        // The loop stops at the shorter of the views and the images. With 3 views and 1 image,
        // only the first view is filled, and an image that is not valid leaves its view untouched.
        for (int i = 0; i < images.length && i < list.size(); i++) {
            if (list.get(i).isValid()) {
                images[i].setImageURI(list.get(i).getImageUrl());
            }
        }
        // The row is registered as the ad's container, with the row itself and the creative button
        // handed over in two separate lists.
        ad.registerViewForInteraction((ViewGroup) itemView, Collections.singletonList(itemView),
                Collections.<View>singletonList(btn_listitem_creative), new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd nativeAd) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                    }

                    @Override
                    public void onAdShow(TTNativeAd nativeAd) {
                    }
                });
        boolean download = ad.getInteractionType() == 4;
        // The buttons are shown or hidden on every bind, so a recycled row from a download ad
        // hides them for any other ad.
        btn_listitem_stop.setVisibility(download ? View.VISIBLE : View.GONE);
        btn_listitem_remove.setVisibility(download ? View.VISIBLE : View.GONE);
        if (download) {
            // A fresh listener is made on each bind, and the same instance goes to both the map
            // and the ad. Replacing the entry under this holder is the step that drops the
            // previous ad's listener.
            TTAppDownloadListener listener = createDownloadListener();
            AdListenerManager.getInstance(getContext()).getDownloadListenerMap().put(this, listener);
            ad.setDownloadListener(listener);
            // The click lambdas capture this ad's controller; the next download bind sets new
            // ones.
            final DownloadStatusController controller = ad.getDownloadStatusController();
            btn_listitem_stop.setOnClickListener(v -> controller.changeDownloadStatus());
            btn_listitem_remove.setOnClickListener(v -> controller.cancelDownload());
        }
    }
}
