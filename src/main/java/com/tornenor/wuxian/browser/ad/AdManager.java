/*
 * Keeps per-placement queues of preloaded native ads from three channels ("gdt", "baidu", "csj")
 * and hands them out in proportions set by the stored ad settings. loadAdSettings expands each
 * channel bean into per-placement channel lists, adding the channel name once per weight unit and
 * then shuffling. initAds creates one ad object per code id under the key "type_codeId" and starts
 * a load. pollAd then takes the next channel from the rotation, removes the head of that channel's
 * queue and reloads when fewer than AD_BATCH_SIZE remain. fillAds places polled ads into an
 * InfoListADAdapter, and next*Channel returns "" until loadAdSettings has run.
 */
package com.tornenor.wuxian.browser.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoAdView;
import com.tornenor.base.util.LogUtil;
import com.tornenor.wuxian.browser.config.AdSdkProvider;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingChannelBean;
import com.tornenor.wuxian.browser.view.adapter.InfoListADAdapter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import h.b.a.a.a_2;
import h.b.a.a.e_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Normally reached through getInstance. The constructor is public too, but pollAd always picks
 * channels through getInstance, so the channel rotation belongs to the shared instance.
 */
public class AdManager  {

    private static final String LOG_TAG = "AdDebug";

    /**
     * Binary multiples used only by formatSize. TB is 1024^4 = 1,099,511,627,776, which fits
     * easily in a long.
     */
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;

    /**
     * Placement kinds. Their _val is the int "type" passed between methods and the prefix of every
     * map key, so a list code id "abc" is stored under "1_abc".
     */
    enum AdType {

        ADTYPE_FLASH(0), ADTYPE_LIST(1), ADTYPE_VIDEO(2), ADTYPE_DETAIL(3), ADTYPE_DETAIL_RECOMMEND(4), ADTYPE_USER_CENTER(5);
        /**
         * Package-private, and the code reads it directly as AdType.X._val rather than through
         * get_val.
         */
        int _val;

        private AdType(int value) {
            this._val = value;
        }

        public int get_val() {
            return _val;
        }
    }



    /**
     * Number of ads each NativeExpressAD load requests, and also the refill threshold: pollAd
     * reloads a placement once its queue holds fewer than this many after a removal. CSJ requests
     * ask for 3 instead.
     */
    private static final int AD_BATCH_SIZE = 4;

    /**
     * Created on the first getInstance call. The Context passed on that call is kept for the life
     * of the instance.
     */
    private static AdManager instance;
    /**
     * Rotation cursors into the matching channel lists. They are not reset when loadAdSettings
     * rebuilds the lists; a cursor past the new end wraps to 0 on its next use.
     */
    private int flashIndex = 0;
    private int listIndex = 0;
    private int videoIndex = 0;
    private int detailIndex = 0;
    private int recommendIndex = 0;
    private int userCenterIndex = 0;
    /**
     * Each list holds channel names repeated by weight and then shuffled. All of them are null
     * until loadAdSettings runs.
     */
    private List<String> flashChannels;
    private List<String> listChannels;
    private List<String> videoChannels;
    private List<String> detailChannels;
    private List<String> recommendChannels;
    private List<String> userCenterChannels;
    private Context context = null;


    /**
     * The type prefix in the key means one code id used by two placements gets two separate
     * NativeExpressAD objects.
     */
    private HashMap<String, NativeExpressAD> gdtAds = new HashMap<>();

    /**
     * Waiting queues of GDT views per placement. Nothing in this class adds to them and pollAd
     * only removes from their head, so they are filled from elsewhere in the package; that is why
     * they are package-private.
     */
    List<NativeExpressADView> gdtFlashViews = new ArrayList<>();
    List<NativeExpressADView> gdtListViews = new ArrayList<>();
    List<NativeExpressADView> gdtVideoViews = new ArrayList<>();
    List<NativeExpressADView> gdtDetailViews = new ArrayList<>();
    List<NativeExpressADView> gdtRecommendViews = new ArrayList<>();
    List<NativeExpressADView> gdtUserCenterViews = new ArrayList<>();
    /**
     * Views already handed out by pollAd, kept here after they leave a waiting queue.
     */
    List<NativeExpressADView> gdtShownViews = new ArrayList<>();


    /**
     * Keyed the same way as gdtAds, "type_codeId". createBaiduAd writes to it and loadBaiduAd
     * reads from it.
     */
    private HashMap<String, a_2> baiduAds = new HashMap<>();

    List<e_2> baiduFlashAds = new ArrayList<>();
    List<e_2> baiduListAds = new ArrayList<>();
    List<e_2> baiduVideoAds = new ArrayList<>();
    List<e_2> baiduRecommendAds = new ArrayList<>();
    List<e_2> baiduDetailAds = new ArrayList<>();
    List<e_2> baiduUserCenterAds = new ArrayList<>();
    List<e_2> baiduShownAds = new ArrayList<>();

    /**
     * loadCsjAd writes a freshly created TTAdNative here on every load, replacing whatever was
     * stored under the same key.
     */
    private HashMap<String, TTAdNative> csjAds = new HashMap<>();

    List<TTFeedAd> csjFlashAds = new ArrayList<>();
    List<TTFeedAd> csjListAds = new ArrayList<>();
    List<TTFeedAd> csjVideoAds = new ArrayList<>();
    List<TTFeedAd> csjRecommendAds = new ArrayList<>();
    List<TTFeedAd> csjDetailAds = new ArrayList<>();
    List<TTFeedAd> csjUserCenterAds = new ArrayList<>();
    List<TTFeedAd> csjShownAds = new ArrayList<>();

    /**
     * Only stores the context. Everything else is set up by loadAdSettings and initAds.
     */
    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a full-width, auto-height express ad whose listener is bound to this manager and to
     * the placement type, so its callbacks can tell which placement the ad is for. Nothing is
     * loaded here: loadGdtAd must run afterward with the same codeId and type to find the ad under
     * the key.
     */
    private void createGdtAd(String codeId, int type) {
        LogUtil.d(LOG_TAG, "initGDT:" + type + "_" + codeId);
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD gdtAd = new NativeExpressAD(context, size, "YOUR_GDT_APP_ID", codeId, new GdtAdListener(this, type));
        String key = type + "_" + codeId;
        gdtAds.put(key, gdtAd);
    }

    /**
     * Reuses the object that createGdtAd stored, so repeated refills from loadMoreGdt go through
     * the same NativeExpressAD. If no object was created for this key, the call only logs.
     */
    private void loadGdtAd(String codeId, int type) {
        NativeExpressAD ad = gdtAds.get(type + "_" + codeId);
        if (ad != null) {
            LogUtil.d(LOG_TAG, "loadGDT:" + type + "_" + codeId);
            ad.loadAD(AD_BATCH_SIZE);
        } else {
            LogUtil.d(LOG_TAG, "manager is null !! loadGDT:" + type + "_" + codeId);
        }
    }

    /**
     * Advances before reading, so the first call returns index 1 whenever the list has more than
     * one entry. Example: with ["gdt","csj","gdt"], successive calls return csj (1), gdt (2), gdt
     * (0 after wrap) and csj (1). An empty or unloaded list yields "", which matches no channel in
     * pollAd.
     */
    public String nextListChannel() {
        if (listChannels == null || listChannels.size() == 0) {
            return "";
        }
        if (listIndex < (listChannels.size() - 1)) {
            listIndex ++;
        } else {
            listIndex = 0;
        }
        return listChannels.get(listIndex);
    }

    /**
     * Same advance-then-read rotation as nextListChannel, over detailChannels.
     */
    public String nextDetailChannel() {
        if (detailChannels == null || detailChannels.size() == 0) {
            return "";
        }
        if (detailIndex < (detailChannels.size() - 1)) {
            detailIndex ++;
        } else {
            detailIndex = 0;
        }
        return detailChannels.get(detailIndex);
    }

    /**
     * Same rotation as nextListChannel, over flashChannels.
     */
    public String nextFlashChannel() {
        if (flashChannels == null || flashChannels.size() == 0) {
            return "";
        }
        if (flashIndex  < (flashChannels.size() - 1)) {
            flashIndex ++;
        } else {
            flashIndex = 0;
        }
        return flashChannels.get(flashIndex);
    }

    /**
     * Same rotation as nextListChannel, over recommendChannels.
     */
    public String nextRecommendChannel() {
        if (recommendChannels == null || recommendChannels.size() == 0) {
            return "";
        }
        if (recommendIndex  < (recommendChannels.size() - 1)) {
            recommendIndex ++;
        } else {
            recommendIndex = 0;
        }
        return recommendChannels.get(recommendIndex);
    }

    /**
     * Returns null when the chosen channel has no waiting ad. Otherwise the returned object is one
     * of the channel ad types that isAdView recognises.
     */
    public Object nextUserCenterAd() {
        return pollAd(AdType.ADTYPE_USER_CENTER._val, AdType.ADTYPE_USER_CENTER._val);
    }

    /**
     * Same rotation as nextListChannel, over videoChannels.
     */
    public String nextVideoChannel() {
        if (videoChannels == null || videoChannels.size() == 0) {
            return "";
        }
        if (videoIndex < (videoChannels.size() - 1)) {
            videoIndex ++;
        } else {
            videoIndex = 0;
        }
        return videoChannels.get(videoIndex);
    }

    /**
     * Rebuilds every list from scratch on each call. A channel flagged 1 for a placement is added
     * weight times, and a weight of 0 or less adds nothing. Example: "gdt" with list_weight 3 and
     * "csj" with list_weight 1 give four entries, so after shuffling three of every four list
     * rotations land on "gdt". Unlike initAds, this method has no null guard, so the settings and
     * their channel list must already be stored.
     */
    public void loadAdSettings() {
        flashChannels = new ArrayList<>();
        listChannels = new ArrayList<>();
        videoChannels = new ArrayList<>();
        detailChannels = new ArrayList<>();
        recommendChannels = new ArrayList<>();
        userCenterChannels = new ArrayList<>();
        for (AdSettingChannelBean bean : AppPreferences.getInstance(context).getAdSetting().getChannel()) {
            if (bean.getList() == 1) {
                for (int i = 0; i < bean.getList_weight(); i ++) {
                    listChannels.add(bean.getChannel());
                }
            }
            if (bean.getVideo() == 1) {
                for (int i = 0; i < bean.getVideo_weight(); i ++) {
                    videoChannels.add(bean.getChannel());
                }
            }
            if (bean.getFlash() == 1) {
                for (int i = 0; i < bean.getFlash_weight(); i ++) {
                    flashChannels.add(bean.getChannel());
                }
            }
            if (bean.getDetail() == 1) {
                for (int i = 0; i < bean.getDetail_weight(); i ++) {
                    detailChannels.add(bean.getChannel());
                }
            }
            if (bean.getRecommend() == 1) {
                for (int i = 0; i < bean.getRecommend_weight(); i ++) {
                    recommendChannels.add(bean.getChannel());
                }
            }
            if (bean.getRecommend() == 1) {
                for (int i = 0; i < bean.getRecommend_weight(); i ++) {
                    recommendChannels.add(bean.getChannel());
                }
            }
        }
        // Shuffling spreads out repeated names so that equal-weight channels are not served in
        // bean order. The rotation cursors then walk this shuffled order.
        Collections.shuffle(flashChannels);
        Collections.shuffle(listChannels);
        Collections.shuffle(videoChannels);
        Collections.shuffle(detailChannels);
        Collections.shuffle(recommendChannels);
        Collections.shuffle(userCenterChannels);
        // Serialises the whole settings object with Gson solely for the debug log.
        LogUtil.d(LOG_TAG, "initAdSetting:" + new com.google.gson.Gson().toJson(AppPreferences.getInstance(context).getAdSetting()));
    }

    /**
     * Returns early when there are no settings or no channels. Otherwise, for each bean, each
     * placement that is enabled both on the bean and in the global settings gets one ad object per
     * code id, and a first load starts for each. Calling this again replaces the map entries with
     * new objects and issues new loads.
     */
    public void initAds() {
        if (AppPreferences.getInstance(context).getAdSetting() == null
                || AppPreferences.getInstance(context).getAdSetting().getChannel() == null
                ||  AppPreferences.getInstance(context).getAdSetting().getChannel().size() <= 0) {
            return;
        }
        for (AdSettingChannelBean bean : AppPreferences.getInstance(context).getAdSetting().getChannel()) {
            // The channel name is compared with equals, so it must not be null. Names other than
            // the three handled here are skipped.
            if (bean.getChannel().equals("gdt")) {
                if (bean.getFlash() == 1 && AppPreferences.getInstance(context).getAdSetting().getFlash() == 1) {
                    LogUtil.d(LOG_TAG, "initGDT flash");
                    for (String codeId : bean.getFlash_code_list()) {
                        createGdtAd(codeId, AdType.ADTYPE_FLASH._val);
                        loadGdtAd(codeId, AdType.ADTYPE_FLASH._val);
                    }
                }
                if (bean.getList() == 1 && AppPreferences.getInstance(context).getAdSetting().getList() == 1) {
                    LogUtil.d(LOG_TAG, "initGDT list");
                    for (String codeId : bean.getList_code_list()) {
                        createGdtAd(codeId, AdType.ADTYPE_LIST._val);
                        loadGdtAd(codeId, AdType.ADTYPE_LIST._val);
                    }
                }
                if (bean.getVideo() == 1 && AppPreferences.getInstance(context).getAdSetting().getList() == 1) {
                    LogUtil.d(LOG_TAG, "initGDT video");
                    for (String codeId : bean.getVideo_code_list()) {
                        createGdtAd(codeId, AdType.ADTYPE_VIDEO._val);
                        loadGdtAd(codeId, AdType.ADTYPE_VIDEO._val);
                    }
                }
                if (bean.getDetail() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initGDT detail");
                    for (String codeId : bean.getDetail_code_list()) {
                        createGdtAd(codeId, AdType.ADTYPE_DETAIL._val);
                        loadGdtAd(codeId, AdType.ADTYPE_DETAIL._val);
                    }
                }
                if (bean.getRecommend() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initGDT recommend");
                    for (String codeId : bean.getRecommend_code_list()) {
                        createGdtAd(codeId, AdType.ADTYPE_DETAIL_RECOMMEND._val);
                        loadGdtAd(codeId, AdType.ADTYPE_DETAIL_RECOMMEND._val);
                    }
                }
                if (bean.getDetail() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initGDT userCenter");
                    for (String codeId : bean.getDetail_code_list()) {
                        createGdtAd(codeId, AdType.ADTYPE_USER_CENTER._val);
                        loadGdtAd(codeId, AdType.ADTYPE_USER_CENTER._val);
                    }
                }
            } else if (bean.getChannel().equals("baidu")) {
                if (bean.getFlash() == 1 && AppPreferences.getInstance(context).getAdSetting().getFlash() == 1) {
                    LogUtil.d(LOG_TAG, "initBaidu flash");
                    for (String codeId : bean.getFlash_code_list()) {
                        createBaiduAd(codeId, AdType.ADTYPE_FLASH._val);
                        loadBaiduAd(codeId, AdType.ADTYPE_FLASH._val);
                    }
                }
                if (bean.getList() == 1 && AppPreferences.getInstance(context).getAdSetting().getList() == 1) {
                    LogUtil.d(LOG_TAG, "initBaidu list");
                    for (String codeId : bean.getList_code_list()) {
                        createBaiduAd(codeId, AdType.ADTYPE_LIST._val);
                        loadBaiduAd(codeId, AdType.ADTYPE_LIST._val);
                    }
                }
                if (bean.getVideo() == 1 && AppPreferences.getInstance(context).getAdSetting().getList() == 1) {
                    LogUtil.d(LOG_TAG, "initBaidu video");
                    for (String codeId : bean.getVideo_code_list()) {
                        createBaiduAd(codeId, AdType.ADTYPE_VIDEO._val);
                        loadBaiduAd(codeId, AdType.ADTYPE_VIDEO._val);
                    }
                }
                if (bean.getDetail() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initBaidu detail");
                    for (String codeId : bean.getDetail_code_list()) {
                        createBaiduAd(codeId, AdType.ADTYPE_DETAIL._val);
                        loadBaiduAd(codeId, AdType.ADTYPE_DETAIL._val);
                    }
                }
                if (bean.getRecommend() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initBaidu detail_recommend");
                    for (String codeId : bean.getRecommend_code_list()) {
                        createBaiduAd(codeId, AdType.ADTYPE_DETAIL_RECOMMEND._val);
                        loadBaiduAd(codeId, AdType.ADTYPE_DETAIL_RECOMMEND._val);
                    }
                }
                if (bean.getDetail() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initBaidu userCenter");
                    for (String codeId : bean.getDetail_code_list()) {
                        createBaiduAd(codeId, AdType.ADTYPE_USER_CENTER._val);
                        loadBaiduAd(codeId, AdType.ADTYPE_USER_CENTER._val);
                    }
                }
            } else if (bean.getChannel().equals("csj")) {
                // This branch has no flash block, so CSJ flash ads are requested only later
                // through loadMoreCsj.
                if (bean.getList() == 1 && AppPreferences.getInstance(context).getAdSetting().getList() == 1) {
                    LogUtil.d(LOG_TAG, "initCSJ list");
                    for (String codeId : bean.getList_code_list()) {
                        // prepareCsjAd already calls loadCsjAd, so this pair issues two feed
                        // requests for each code id.
                        prepareCsjAd(codeId, AdType.ADTYPE_LIST._val);
                        loadCsjAd(codeId, AdType.ADTYPE_LIST._val);
                    }
                }
                if (bean.getVideo() == 1 && AppPreferences.getInstance(context).getAdSetting().getList() == 1) {
                    LogUtil.d(LOG_TAG, "initCSJ video_list");
                    for (String codeId : bean.getVideo_code_list()) {
                        prepareCsjAd(codeId, AdType.ADTYPE_VIDEO._val);
                        loadCsjAd(codeId, AdType.ADTYPE_VIDEO._val);
                    }
                }
                if (bean.getDetail() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initCSJ detail");
                    for (String codeId : bean.getDetail_code_list()) {
                        prepareCsjAd(codeId, AdType.ADTYPE_DETAIL._val);
                        loadCsjAd(codeId, AdType.ADTYPE_DETAIL._val);
                    }
                }
                if (bean.getRecommend() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initCSJ detail_recommend");
                    for (String codeId : bean.getRecommend_code_list()) {
                        prepareCsjAd(codeId, AdType.ADTYPE_DETAIL_RECOMMEND._val);
                        loadCsjAd(codeId, AdType.ADTYPE_DETAIL_RECOMMEND._val);
                    }
                }
                if (bean.getDetail() == 1 && AppPreferences.getInstance(context).getAdSetting().getDetail() == 1) {
                    LogUtil.d(LOG_TAG, "initCSJ userCenter");
                    for (String codeId : bean.getDetail_code_list()) {
                        prepareCsjAd(codeId, AdType.ADTYPE_USER_CENTER._val);
                        loadCsjAd(codeId, AdType.ADTYPE_USER_CENTER._val);
                    }
                }
            }
        }
    }

    /**
     * Replaces any previously set listener. Only one listener is held at a time.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    AdListener listener;

    /**
     * Lazily creates the shared instance. After the first call the context argument is ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Reloads every code id of the requested placement for each "gdt" bean, reusing the objects
     * from createGdtAd. Since type matches exactly one AdType value, each bean enters at most one
     * branch. Only the bean's own flag is checked here, not the global placement switch that
     * initAds also requires. There is no null guard on the settings.
     */
    private void loadMoreGdt(int type) {
        LogUtil.d(LOG_TAG, "loadMoreGDT");
        for (AdSettingChannelBean bean : AppPreferences.getInstance(context).getAdSetting().getChannel()) {
            if (bean.getChannel().equals("gdt")) {
                if (bean.getFlash() == 1  && type == AdType.ADTYPE_FLASH._val) {
                    for (String codeId : bean.getFlash_code_list()) {
                        loadGdtAd(codeId, type);
                    }
                } else if (bean.getList() == 1
                        && type == AdType.ADTYPE_LIST._val) {
                    for (String codeId : bean.getList_code_list()) {
                        loadGdtAd(codeId, type);
                    }
                } else if (bean.getVideo() == 1
                        && type == AdType.ADTYPE_VIDEO._val) {
                    for (String codeId : bean.getVideo_code_list()) {
                        loadGdtAd(codeId, type);
                    }
                } else if (bean.getDetail() == 1
                        && type == AdType.ADTYPE_DETAIL._val) {
                    for (String codeId : bean.getDetail_code_list()) {
                        loadGdtAd(codeId, type);
                    }
                } else if (bean.getRecommend() == 1
                        && type == AdType.ADTYPE_DETAIL_RECOMMEND._val) {
                    for (String codeId : bean.getRecommend_code_list()) {
                        loadGdtAd(codeId, type);
                    }
                } else if (bean.getDetail() == 1
                        && type == AdType.ADTYPE_USER_CENTER._val) {
                    for (String codeId : bean.getDetail_code_list()) {
                        loadGdtAd(codeId, type);
                    }
                }
            }
        }
    }

    /**
     * fillAds uses this to find ads already in the adapter, so any type returned by pollAd must
     * appear here or spacing restarts from the top.
     */
    public boolean isAdView(Object view) {
        return (view instanceof NativeExpressADView)
                || (view instanceof e_2)
                || (view instanceof TTFeedAd)
                || (view instanceof NativeVideoAdView);
    }

    /**
     * Same behaviour as nextUserCenterAd, but for the recommend placement and its own channel
     * rotation.
     */
    public Object nextRecommendAd() {
        return pollAd(AdType.ADTYPE_DETAIL_RECOMMEND._val, AdType.ADTYPE_DETAIL_RECOMMEND._val);
    }

    /**
     * Unlike the GDT and Baidu refills, nothing has to be prepared beforehand, because loadCsjAd
     * creates a new TTAdNative on each call. Returns early when no settings are stored.
     */
    private void loadMoreCsj(int type) {
        LogUtil.d(LOG_TAG, "loadMoreCSJ");
        if (AppPreferences.getInstance(context).getAdSetting() == null) {
            return;
        }
        for (AdSettingChannelBean bean : AppPreferences.getInstance(context).getAdSetting().getChannel()) {
            if (bean.getChannel().equals("csj")) {
                if (bean.getFlash() == 1                            && type == AdType.ADTYPE_FLASH._val) {
                    for (String codeId : bean.getFlash_code_list()) {
                        loadCsjAd(codeId, type);
                    }
                } else if (bean.getList() == 1
                        &&  type == AdType.ADTYPE_LIST._val) {
                    for (String codeId : bean.getList_code_list()) {
                        loadCsjAd(codeId, type);
                    }
                } else if (bean.getVideo() == 1
                        && type == AdType.ADTYPE_VIDEO._val) {
                    for (String codeId : bean.getVideo_code_list()) {
                        loadCsjAd(codeId, type);
                    }
                } else if (bean.getDetail() == 1
                        && type == AdType.ADTYPE_DETAIL._val) {
                    for (String codeId : bean.getDetail_code_list()) {
                        loadCsjAd(codeId, type);
                    }
                } else if (bean.getRecommend() == 1
                        && type == AdType.ADTYPE_DETAIL_RECOMMEND._val) {
                    for (String codeId : bean.getRecommend_code_list()) {
                        loadCsjAd(codeId, type);
                    }
                } else if (bean.getDetail() == 1
                        && type == AdType.ADTYPE_USER_CENTER._val) {
                    for (String codeId : bean.getDetail_code_list()) {
                        loadCsjAd(codeId, type);
                    }
                }
            }
        }
    }

    /**
     * Looks up the a_2 under the key that createBaiduAd used, and only logs when it is missing.
     * The screen width is read again on each call, so a display change between loads alters the
     * value passed.
     */
    private void loadBaiduAd(String codeId, int type) {
        a_2 ad = baiduAds.get(type + "_" + codeId);
        if (ad != null) {
            LogUtil.d(LOG_TAG, "loadBaidu:" + type + "_" + codeId);
            ad.a(new h.b.a.a.g_2.a_2()
                    .c(getScreenWidth(context))
                    .a(1).a());
        } else {
            LogUtil.d(LOG_TAG, "manager is null !! loadBaidu:" + type + "_" + codeId);
        }
    }

    /**
     * Gets a new TTAdNative from AdSdkProvider on each call, using the application context. The
     * slot asks for 3 ads with 640x320 images and deep links enabled. CsjAdListener carries the
     * type so that results can be matched to a placement.
     */
    private void loadCsjAd(String codeId, int type) {
        TTAdNative csjAd = AdSdkProvider.getInstance().createAdNative(context.getApplicationContext());
        csjAd.loadFeedAd(new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(3)
                        .build(),
                new CsjAdListener(this, type));
        csjAds.put(type + "_" + codeId, csjAd);
    }

    /**
     * interval chooses the mode. With 0, ads are spaced through the whole list. With 1, a single
     * ad goes at position 2 once depth is at least 2. Any other value does nothing. Returns early
     * when no settings are stored.
     */
    public void fillAds(InfoListADAdapter adapter, int depth, int interval,  int adType) {
        if (AppPreferences.getInstance(context).getAdSetting() == null) {
            return;
        }
        if (interval == 0) {
            int startPos = 0;
            if (depth > 0) {
                // On later pages (depth > 0) this scans back from the end for the last ad already
                // inserted, so spacing continues from that ad and does not restart at the top. The
                // scan stops at index list_interval, the first slot an ad can take.
                for (int i = adapter.d() - 1; i >= AppPreferences.getInstance(context).getAdSetting().getList_interval(); i --) {
                    if (isAdView(adapter.getItem(i))) {
                        startPos = i;
                        LogUtil.d(LOG_TAG, "find last ad pos is:" + i);
                        break;
                    }
                }
            }
            // list_interval must be positive, because i advances by exactly that much each pass.
            // The bound re-reads d() on every pass (the items; getItemCount() also counts the list's
            // footer, which has no item), so items added by insertAd extend the range. For example,
            // with interval 5 and the last ad found at 12, the first slot tried is 17.
            for (int i = startPos + AppPreferences.getInstance(context).getAdSetting().getList_interval()
                    ; i < adapter.d()
                    ; i += AppPreferences.getInstance(context).getAdSetting().getList_interval()) {

                // A null result, meaning the rotated channel had an empty queue, leaves the slot
                // empty; no other channel is tried. Each insert shifts later items down by one.
                // With interval 5 starting from 0, ads land at 5, 10 and 15, leaving four original
                // items between ads.
                Object view = pollAd(adType, i);
                if (view != null) {
                    adapter.insertAd(i, view);
                }

            }
        } else if (interval == 1 && depth >= 2) {
            // fill the detail ad at position 2 once depth reaches 2

            Object view = pollAd(adType, 2);
            // This runs on every call with depth of 2 or more, so each such call inserts another
            // ad at position 2 whenever one is available.
            if (view != null) {
                adapter.insertAd(2, view);
            }
        }
    }

    /**
     * Advances the placement's channel rotation on every call, even when the result is null. When
     * the chosen channel's queue is not empty, its head is returned and recorded in that channel's
     * shown list. Example: a queue of 4 drops to 3 after a poll, 3 is below AD_BATCH_SIZE, so
     * every code id for that placement is reloaded. Consecutive polls below the threshold each
     * start another reload. adType values outside AdType return null.
     */
    private Object pollAd(int adType, int position) {
        Object view = null;
        if (adType == AdType.ADTYPE_FLASH._val) {
            // Uses the shared instance's rotation cursor, not one on this object.
            String channel = getInstance(context).nextFlashChannel();
            if (channel.equals("gdt")) {
                if (gdtFlashViews != null && gdtFlashViews.size() > 0) {
                    view = gdtFlashViews.get(0);
                    // The head is copied to the shown list before it is removed, so a reference to
                    // each served view is kept.
                    gdtShownViews.add(gdtFlashViews.get(0));
                    gdtFlashViews.remove(0);
                    if (gdtFlashViews.size() < AD_BATCH_SIZE) {
                        loadMoreGdt(adType);
                    }
                }
            } else if (channel.equals("baidu")) {
                if (baiduFlashAds != null && baiduFlashAds.size() > 0) {
                    view = baiduFlashAds.get(0);
                    baiduShownAds.add(baiduFlashAds.get(0));
                    baiduFlashAds.remove(0);
                    if (baiduFlashAds.size() < AD_BATCH_SIZE) {
                        loadMoreBaidu(adType);
                    }
                }
            } else if (channel.equals("csj")) {
                if (csjFlashAds != null && csjFlashAds.size() > 0) {
                    view = csjFlashAds.get(0);
                    csjShownAds.add(csjFlashAds.get(0));
                    csjFlashAds.remove(0);
                    if (csjFlashAds.size() < AD_BATCH_SIZE) {
                        loadMoreCsj(adType);
                    }
                }
            }
        } else if (adType == AdType.ADTYPE_LIST._val) {
            String channel = getInstance(context).nextListChannel();
            if (channel.equals("gdt")) {
                if (gdtListViews != null && gdtListViews.size() > 0) {
                    view = gdtListViews.get(0);
                    gdtShownViews.add(gdtListViews.get(0));
                    gdtListViews.remove(0);
                    if (gdtListViews.size() < AD_BATCH_SIZE) {
                        loadMoreGdt(adType);
                    }
                }
            } else if (channel.equals("baidu")) {
                if (baiduListAds != null && baiduListAds.size() > 0) {
                    view = baiduListAds.get(0);
                    baiduShownAds.add(baiduListAds.get(0));
                    baiduListAds.remove(0);
                    if (baiduListAds.size() < AD_BATCH_SIZE) {
                        loadMoreBaidu(adType);
                    }
                }
            } else if (channel.equals("csj")) {
                if (csjListAds != null && csjListAds.size() > 0) {
                    view = csjListAds.get(0);
                    csjShownAds.add(csjListAds.get(0));
                    csjListAds.remove(0);
                    if (csjListAds.size() < AD_BATCH_SIZE) {
                        loadMoreCsj(adType);
                    }
                }
            }
        } else if (adType == AdType.ADTYPE_VIDEO._val) {
            String channel = getInstance(context).nextVideoChannel();
            if (channel.equals("gdt")) {
                if (gdtVideoViews != null && gdtVideoViews.size() > 0) {
                    view = gdtVideoViews.get(0);
                    gdtShownViews.add(gdtVideoViews.get(0));
                    gdtVideoViews.remove(0);
                    if (gdtVideoViews.size() < AD_BATCH_SIZE) {
                        loadMoreGdt(adType);
                    }
                }
            } else if (channel.equals("baidu")) {
                if (baiduVideoAds != null && baiduVideoAds.size() > 0) {
                    view = baiduVideoAds.get(0);
                    baiduShownAds.add(baiduVideoAds.get(0));
                    baiduVideoAds.remove(0);
                    if (baiduVideoAds.size() < AD_BATCH_SIZE) {
                        loadMoreBaidu(adType);
                    }
                }
            } else if (channel.equals("csj")) {
                if (csjVideoAds != null && csjVideoAds.size() > 0) {
                    view = csjVideoAds.get(0);
                    csjShownAds.add(csjVideoAds.get(0));
                    csjVideoAds.remove(0);
                    if (csjVideoAds.size() < AD_BATCH_SIZE) {
                        loadMoreCsj(adType);
                    }
                }
            }
        } else if (adType == AdType.ADTYPE_DETAIL._val) {
            String channel = getInstance(context).nextDetailChannel();
            if (channel.equals("gdt")) {
                if (gdtDetailViews != null && gdtDetailViews.size() > 0) {
                    view = gdtDetailViews.get(0);
                    gdtShownViews.add(gdtDetailViews.get(0));
                    gdtDetailViews.remove(0);
                    if (gdtDetailViews.size() < AD_BATCH_SIZE) {
                        loadMoreGdt(adType);
                    }
                }
            } else if (channel.equals("baidu")) {
                if (baiduDetailAds != null && baiduDetailAds.size() > 0) {
                    view = baiduDetailAds.get(0);
                    baiduShownAds.add(baiduDetailAds.get(0));
                    baiduDetailAds.remove(0);
                    if (baiduDetailAds.size() < AD_BATCH_SIZE) {
                        loadMoreBaidu(adType);
                    }
                }
            } else if (channel.equals("csj")) {
                if (csjDetailAds != null && csjDetailAds.size() > 0) {
                    view = csjDetailAds.get(0);
                    csjShownAds.add(csjDetailAds.get(0));
                    csjDetailAds.remove(0);
                    if (csjDetailAds.size() < AD_BATCH_SIZE) {
                        loadMoreCsj(adType);
                    }
                }
            }
        } else if (adType == AdType.ADTYPE_DETAIL_RECOMMEND._val) {
            String channel = getInstance(context).nextRecommendChannel();
            if (channel.equals("gdt")) {
                if (gdtRecommendViews != null && gdtRecommendViews.size() > 0) {
                    view = gdtRecommendViews.get(0);
                    gdtShownViews.add(gdtRecommendViews.get(0));
                    gdtRecommendViews.remove(0);
                    if (gdtRecommendViews.size() < AD_BATCH_SIZE) {
                        loadMoreGdt(adType);
                    }
                }
            } else if (channel.equals("baidu")) {
                if (baiduRecommendAds != null && baiduRecommendAds.size() > 0) {
                    view = baiduRecommendAds.get(0);
                    baiduShownAds.add(baiduRecommendAds.get(0));
                    baiduRecommendAds.remove(0);
                    if (baiduRecommendAds.size() < AD_BATCH_SIZE) {
                        loadMoreBaidu(adType);
                    }
                }
            } else if (channel.equals("csj")) {
                if (csjRecommendAds != null && csjRecommendAds.size() > 0) {
                    view = csjRecommendAds.get(0);
                    csjShownAds.add(csjRecommendAds.get(0));
                    csjRecommendAds.remove(0);
                    if (csjRecommendAds.size() < AD_BATCH_SIZE) {
                        loadMoreCsj(adType);
                    }
                }
            }
        } else if (adType == AdType.ADTYPE_USER_CENTER._val) {
            String channel = getInstance(context).nextDetailChannel();
            if (channel.equals("gdt")) {
                if (gdtUserCenterViews != null && gdtUserCenterViews.size() > 0) {
                    view = gdtUserCenterViews.get(0);
                    gdtShownViews.add(gdtUserCenterViews.get(0));
                    gdtUserCenterViews.remove(0);
                    if (gdtUserCenterViews.size() < AD_BATCH_SIZE) {
                        loadMoreGdt(adType);
                    }
                }
            } else if (channel.equals("baidu")) {
                if (baiduUserCenterAds != null && baiduUserCenterAds.size() > 0) {
                    view = baiduUserCenterAds.get(0);
                    baiduShownAds.add(baiduUserCenterAds.get(0));
                    baiduUserCenterAds.remove(0);
                    if (baiduUserCenterAds.size() < AD_BATCH_SIZE) {
                        loadMoreBaidu(adType);
                    }
                }
            } else if (channel.equals("csj")) {
                if (csjUserCenterAds != null && csjUserCenterAds.size() > 0) {
                    view = csjUserCenterAds.get(0);
                    csjShownAds.add(csjUserCenterAds.get(0));
                    csjUserCenterAds.remove(0);
                    if (csjUserCenterAds.size() < AD_BATCH_SIZE) {
                        loadMoreCsj(adType);
                    }
                }
            }
        }

        return view;
    }

    /**
     * Same behaviour as nextUserCenterAd, but for the detail placement.
     */
    public Object nextDetailAd() {
        return pollAd(AdType.ADTYPE_DETAIL._val, AdType.ADTYPE_DETAIL._val);
    }

    /**
     * Only delegates. The TTAdNative for the key is created and stored by loadCsjAd itself.
     */
    private void prepareCsjAd(String codeId, int type) {
        loadCsjAd(codeId, type);
    }

    /**
     * Current display width in pixels, taken from the context's resources.
     */
    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Calls destroy on every GDT view still waiting in the six placement queues. The lists are not
     * cleared. Views in gdtShownViews and ads from the other two channels are not touched.
     */
    public void destroyViews() {
        if (gdtFlashViews != null) {
            for (NativeExpressADView adView : gdtFlashViews) {
                adView.destroy();
            }
        }
        if (gdtListViews != null) {
            for (NativeExpressADView adView : gdtListViews) {
                adView.destroy();
            }
        }
        if (gdtVideoViews != null) {
            for (NativeExpressADView adView : gdtVideoViews) {
                adView.destroy();
            }
        }
        if (gdtDetailViews != null) {
            for (NativeExpressADView adView : gdtDetailViews) {
                adView.destroy();
            }
        }
        if (gdtRecommendViews != null) {
            for (NativeExpressADView adView : gdtRecommendViews) {
                adView.destroy();
            }
        }
        if (gdtUserCenterViews != null) {
            for (NativeExpressADView adView : gdtUserCenterViews) {
                adView.destroy();
            }
        }
    }

    /**
     * Binds BaiduAdListener to this manager and the type, then stores the object under
     * "type_codeId". loadBaiduAd must be called afterward to start a load.
     */
    private void createBaiduAd(String codeId, int type) {
        LogUtil.d(LOG_TAG, "initBaidu:" + type + "_" + codeId);
        a_2 baiduAd = new a_2(context, codeId, new BaiduAdListener(this, type));
        baiduAds.put(type + "_" + codeId, baiduAd);
    }

    /**
     * Mirrors loadMoreGdt for "baidu" beans. It reuses the objects from createBaiduAd and checks
     * only the bean's flag.
     */
    private void loadMoreBaidu(int type) {
        LogUtil.d(LOG_TAG, "loadMoreBaidu");
        for (AdSettingChannelBean bean : AppPreferences.getInstance(context).getAdSetting().getChannel()) {
            if (bean.getChannel().equals("baidu")) {
                if (bean.getFlash() == 1 && type == AdType.ADTYPE_FLASH._val) {
                    for (String codeId : bean.getFlash_code_list()) {
                        loadBaiduAd(codeId, type);
                    }
                } else if (bean.getList() == 1
                        && type == AdType.ADTYPE_LIST._val) {
                    for (String codeId : bean.getList_code_list()) {
                        loadBaiduAd(codeId, type);
                    }
                } else if (bean.getVideo() == 1
                        && type == AdType.ADTYPE_VIDEO._val) {
                    for (String codeId : bean.getVideo_code_list()) {
                        loadBaiduAd(codeId, type);
                    }
                } else if (bean.getDetail() == 1
                        && type == AdType.ADTYPE_DETAIL._val) {
                    for (String codeId : bean.getDetail_code_list()) {
                        loadBaiduAd(codeId, type);
                    }
                } else if (bean.getRecommend() == 1
                        && type == AdType.ADTYPE_DETAIL_RECOMMEND._val) {
                    for (String codeId : bean.getRecommend_code_list()) {
                        loadBaiduAd(codeId, type);
                    }
                } else if (bean.getDetail() == 1
                        && type == AdType.ADTYPE_USER_CENTER._val) {
                    for (String codeId : bean.getDetail_code_list()) {
                        loadBaiduAd(codeId, type);
                    }
                }
            }
        }
    }

    /**
     * 将文件大小转换成可读字符串
     *
     * @return 返回格式如: 0 B、1.5 KB、2.25 MB
     */
    public static String formatSize(long size) {
        // Units run from largest to smallest, so the first one that size reaches is chosen.
        // Example: 1536 is below MB but at least KB, so it is formatted as 1536/1024 = "1.5 KB".
        long[] digitalUnit = {TB, GB, MB, KB, 1};
        String[] unitStr = {"TB", "GB", "MB", "KB", "B",};

        // Zero and negative sizes both give "0 B".
        if (size < 1)
            return "0 " + unitStr[unitStr.length - 1];

        for (int i = 0; i < digitalUnit.length; i++) {
            if (size >= digitalUnit[i]) {
                return formatUnit(size, digitalUnit[i], unitStr[i]);
            }
        }
        // Any size of 1 or more meets the final unit of 1, so the loop always returns before
        // reaching this line.
        return null;
    }

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros; for example, 2,359,296 bytes
     * over MB is 2.25, giving "2.25 MB". With a digital of 1, the byte count is used as it is, so
     * 1000 gives "1000 B". DecimalFormat uses the default locale's symbols, so the decimal
     * separator may be a comma.
     */
    private static String formatUnit(long size, long digital, String unit) {
        double buf = 0d;

        if (digital > 1) {
            buf = 1.0 * size / digital;
        } else
            buf = size;

        return new DecimalFormat("#.##").format(buf) + " " + unit;
    }

    /**
     * Both callbacks take a NativeExpressADView, so only GDT views fit this interface.
     */
    public interface AdListener {
        void onAdLoaded(NativeExpressADView view);

        void onAdClosed(NativeExpressADView view);
    }
}
