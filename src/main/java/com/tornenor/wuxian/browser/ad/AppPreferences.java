/*
 * Keeps app settings and cached server data in the default SharedPreferences behind one shared
 * instance from getInstance. Most getters load lazily: the first call parses stored JSON through
 * JsonUtil into a field, or falls back to built-in JSON or an empty value, and later calls return
 * that field. Most setters update the field, serialize it with Gson and commit through the one
 * editor made in the constructor. A stored key and its field therefore stay in step only while
 * writes go through these setters. Refreshing, edit mode, page state and timestamps live only in
 * memory. It also builds signed URLs from the stored token and user.
 */
package com.tornenor.wuxian.browser.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.JniUtil;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.util.LogUtil;
import com.tornenor.base.util.Md5Util;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.wuxian.browser.constant.BrowserOption;
import com.tornenor.wuxian.browser.config.BrowserConfig;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingBean;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingChannelBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.FloatingBox;
import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebSearchBean;
import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class AppPreferences {
	/**
	 * Application context, used to resolve icon resources and to reach the shared instance in
	 * addHistory.
	 */
	private Context appContext = null;
	private SharedPreferences prefs;
	/**
	 * One editor made in the constructor and reused by every setter. Any commit writes all puts
	 * pending on it, not only those of the calling method.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Set by the first getInstance call and returned afterwards. Contexts passed to later calls
	 * are not used.
	 */
	private static AppPreferences instance;
	/**
	 * Preference keys. Renaming one leaves data already saved under the old key unread. The public
	 * ones are the keys for the web lists, floating boxes, mine function, install time and search
	 * engine.
	 */
	private static final String USER_KEY = "ub";
	private static final String TOKEN_KEY = "tk";
	private static final String REFRESH_TOKEN_KEY = "rk";
	private static final String FIRST_LAUNCH_KEY = "fr";
	private static final String STARTUP_KEY = "st";
	private static final String LAST_CACHE_TIME_KEY = "lcut";
	private static final String HOT_WORDS_KEY = "hwsg";
	private static final String HISTORY_KEY = "sh";
	private static final String TEXT_SIZE_KEY = "TEXT_SIZE";
	private static final String NETWORKING_KEY = "SEL_NETWORKING";
	private static final String NOTIFICATION_KEY = "NOTIFICATION";
	private static final String CONTENT_JS_KEY = "CONTENT_JS";
	private static final String MINE_BEAN_LIST_KEY = "SHARED_PREF_MINE_BEAN_LIST";
	private static final String CATEGORIES_KEY = "uclh";
	private static final String EXTRA_CATEGORIES_KEY = "uclhextra";
	private static final String MINE_CATEGORIES_KEY = "uclv";
	private static final String APP_STATE_KEY = "APP_STATE";
	private static final String TODAY_SIGN_KEY = "TODAY_SIGN";
	private static final String COUNTRY_KEY = "uccy";
	private static final String AD_SETTING_KEY = "spads";
	private static final String AD_CONFIG_KEY = "spadcf";
	private static final String BROWSER_FLAGS_KEY = "spbfs";
	public static final String WEB_NAV_KEY = "bwn";
	public static final String WEB_REC_KEY = "bwr";
	public static final String WEB_SEARCH_KEY = "bws";
	public static final String FLOATING_BOX_KEY = "bwflo";
	public static final String MINE_FUNCTION_KEY = "spmf";
	public static final String INSTALL_TIME_KEY = "spiat";
	private static final String REDPOINTS_KEY = "rdpt";
	private static final String REDPOINT_TIME_KEY = "rdptts";
	public static final String SEARCH_ENGINE_KEY = "spbse";
	private static final String PUSH_TOKEN_KEY = "PUSH_DEVICE_TOKEN";
	/**
	 * Memory-only caches and UI state. They are not written to preferences, so they start from
	 * these defaults in each new process.
	 */
	private YahooWeatherBean yahooWeather;
	private String contentJs;
	private UserBean user = null;
	private List<CategoryItemBean> categories = null;
	private List<CategoryItemBean> extraCategories = null;
	private List<CategoryItemBean> mineCategories = null;
	private AdSettingBean adSetting;
	private long lastSyncTime = 0;
	private int retryCount = 0;
	private long sessionStartTime = 0L;
	private String pendingUrl = null;
	private boolean privacyAccepted = true;
	private boolean refreshing = false;
	private boolean editMode = false;
	private boolean pageLoading = false;
	private List<WebNavBean> webNavList = null;
	private List<WebRecBean> webRecList = null;
	private List<WebSearchBean> webSearchList = null;
	private List<FloatingBox> floatingBoxes = null;
	private MineFunctionBean mineFunction = null;
	private int pageIndex = 0;
	private int pageMode = 1;
	/**
	 * Zero means unset; getTimestamp then falls back to the current time.
	 */
	public long timestamp = 0;
	public static String userAgent;
	public static String deviceId;
	public static String language;
	public static String country;
	private RedpointsBean redpoints = null;
	private WebSearchBean currentSearchEngine = null;

	/**
	 * Weak keys let an entry go once its view holder is no longer strongly referenced elsewhere.
	 */
	private Map<BaseViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

	/**
	 * The value stored under the key, or null when nothing is stored.
	 */
	private <T> T readStored(String key, Type type) {
		// A missing key gives null without calling the parser. A stored value that parses to null
		// also gives null, so callers treat both alike.
		String stored = this.prefs.getString(key, null);
		return stored == null ? null : JsonUtil.<T>fromJson(stored, type);
	}

	public AppPreferences(Context context) {
		// The application context is kept instead of the caller's, so the long-lived instance does
		// not hold on to an activity.
		this.appContext = context.getApplicationContext();
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.editor = this.prefs.edit();
	}

	/**
	 * Creates the instance on first use from the given context; later calls return the same
	 * object.
	 */
	public static AppPreferences getInstance(Context context) {
		if(instance==null) {
			instance = new AppPreferences(context);
		}
		return instance;
	}

	/**
	 * Returns the stored list, else a built-in default list. The default is cached but not saved,
	 * so it is parsed again in each new process until setExtraCategories runs.
	 */
	public List<CategoryItemBean> getExtraCategories() {
		if(this.extraCategories == null) {
			String extraCategoriesStr = this.prefs.getString(EXTRA_CATEGORIES_KEY, null);
			if(extraCategoriesStr!=null) {
				this.extraCategories = JsonUtil.fromJson(extraCategoriesStr, new TypeToken<List<CategoryItemBean>>() {}.getType());
			} else {
				// Built-in default: the first entry has editable 0 and every other entry has
				// editable 1.
				String json = "[{\"name\":\"World\",\"category\":\"w\",\"editable\":0},{\"name\":\"Nation\",\"category\":\"n\",\"editable\":1},{\"name\":\"Business\",\"category\":\"b\",\"editable\":1},{\"name\":\"Technology\",\"category\":\"t\",\"editable\":1},{\"name\":\"Entertainment\",\"category\":\"e\",\"editable\":1},{\"name\":\"Sports\",\"category\":\"s\",\"editable\":1},{\"name\":\"Science\",\"category\":\"snc\",\"editable\":1},{\"name\":\"Health\",\"category\":\"m\",\"editable\":1},{\"name\":\"Personalities\",\"category\":\"person\",\"editable\":1},{\"name\":\"Politics\",\"category\":\"p\",\"editable\":1},{\"name\":\"Economy\",\"category\":\"economy\",\"editable\":1},{\"name\":\"Trends\",\"category\":\"trends\",\"editable\":1},{\"name\":\"Lifestyle\",\"category\":\"life_style\",\"editable\":1},{\"name\":\"Fashion\",\"category\":\"fashion\",\"editable\":1},{\"name\":\"Music\",\"category\":\"music\",\"editable\":1}]";
				this.extraCategories = JsonUtil.fromJson(json, new TypeToken<List<CategoryItemBean>>() {}.getType());
			}
		}
		return this.extraCategories;
	}

	/**
	 * The stored list, else built on first use (not written back).
	 */
	public List<CategoryItemBean> getMineCategories() {
		if(this.mineCategories == null) {
			this.mineCategories = readStored(MINE_CATEGORIES_KEY, new TypeToken<List<CategoryItemBean>>() {}.getType());
		}
		// Reached both when nothing is stored and when the stored JSON parsed to null.
		if(this.mineCategories == null) {
			this.mineCategories = new ArrayList<>();
			CategoryItemBean myCategory = new CategoryItemBean();
			myCategory.setName("我的");
			myCategory.setCategory("");
			this.mineCategories.add(myCategory);
		}
		return this.mineCategories;
	}

	/**
	 * Cached copy of the stored token. A null result is not cached, so getToken reads preferences
	 * again on each call until a token is saved.
	 */
	private String token = null;

	public String getToken() {
		if(this.token!=null) {
			return this.token;
		}
		this.token = this.prefs.getString(TOKEN_KEY, null);
		return this.token;
	}

	public YahooWeatherBean getYahooWeather() {
		return this.yahooWeather;
	}

	/**
	 * Returns the stored list as saved, else the built-in default with icon names turned into
	 * resource URIs. A stored list is not resolved again, because setWebNavList saves whatever
	 * icon values the list already holds.
	 */
	public List<WebNavBean> getWebNavList() {
		if(this.webNavList == null) {
			String webNavListStr = this.prefs.getString(WEB_NAV_KEY, null);
			if(webNavListStr!=null) {
				this.webNavList = JsonUtil.fromJson(webNavListStr, new TypeToken<List<WebNavBean>>() {}.getType());
			} else {
				String json = "[{\"icon\":\"nav_software\",\"name\":\"软件\",\"url\":\"http://m.store.example/app/list/catesoft\"},{\"icon\":\"nav_video\",\"name\":\"视频\",\"url\":\"http://wap.sogou.com/web/sl?keyword=视频&bid=YOUR_SOGOU_BID\"},{\"icon\":\"nav_read\",\"name\":\"看书\",\"url\":\"http://wap.sogou.com/web/sl?keyword=小说&bid=YOUR_SOGOU_BID\"},{\"icon\":\"nav_game\",\"name\":\"游戏\",\"url\":\"http://m.store.example/app/list/categame\"}]";
				List<WebNavBean> webNavs = JsonUtil.fromJson(json, new TypeToken<List<WebNavBean>>() {}.getType());
				Iterator<WebNavBean> iter = webNavs.iterator();
				while(iter.hasNext()) {
					WebNavBean item = iter.next();
					// resolveResourceUri looks up the mipmap by name. A name with no resource gets
					// id 0 from getIdentifier, giving a URI ending in "/0".
					item.setIcon(this.resolveResourceUri(this.appContext, item.getIcon(), "mipmap"));
				}
				this.webNavList = webNavs;
			}
		}
		return this.webNavList;
	}

	public List<WebRecBean> getWebRecList() {
		// The stored list as saved, else the built-in JSON, with icon names turned into resource URIs.
		if(this.webRecList == null) {
			this.webRecList = readStored(WEB_REC_KEY, new TypeToken<List<WebRecBean>>() {}.getType());
		}
		if(this.webRecList == null) {
			String json = "[\n" +
					"\t{\"icon\":\"ic_nav_facebook\",\"name\":\"facebook\",\"url\":\"https://www.facebook.com\"},\n" +
					"\t{\"icon\":\"ic_nav_youtube\",\"name\":\"youtube\",\"url\":\"https://www.youtube.com\"},\n" +
					"\t{\"icon\":\"ic_nav_gmail\",\"name\":\"gmail\",\"url\":\"https://mail.google.com\"},\n" +
					"\t{\"icon\":\"ic_nav_bing\",\"name\":\"bing\",\"url\":\"https://www.bing.com\"},\n" +
					"\t{\"icon\":\"ic_nav_weather\",\"name\":\"weather\",\"url\":\"http://syclone.io/SWAst3rSzh\"},\n" +
					"\t{\"icon\":\"ic_nav_game\",\"name\":\"game\",\"url\":\"https://www.harbourplay.com/?channel=YOUR_CHANNEL_ID\"},\n" +
					"\t{\"icon\":\"ic_nav_yahoo\",\"name\":\"yahoo\",\"url\":\"https://www.yahoo.com\"},\n" +
					"\t{\"icon\":\"ic_nav_twitter\",\"name\":\"twitter\",\"url\":\"https://www.twitter.com\"},\n" +
					"\t{\"icon\":\"ic_nav_imdb\",\"name\":\"IMDb\",\"url\":\"https://m.imdb.com/\"},\n" +
					"\t{\"icon\":\"ic_nav_booking\",\"name\":\"booking\",\"url\":\"https://www.booking.com/\"},\n" +
					"\t{\"icon\":\"ic_nav_amazon\",\"name\":\"amazon\",\"url\":\"https://www.amazon.com/\"}\n" +
					"] ";
			// The default is cached in the field but not saved. setWebRecList therefore compares
			// against it if this getter ran first.
			this.webRecList = JsonUtil.fromJson(json, new TypeToken<List<WebRecBean>>() {}.getType());
			Iterator<WebRecBean> iter = this.webRecList.iterator();
			while(iter.hasNext()) {
				WebRecBean item = iter.next();
				item.setIcon(this.resolveResourceUri(this.appContext, item.getIcon(), "mipmap"));
			}
		}
		return this.webRecList;
	}

	public List<WebSearchBean> getWebSearchList() {
		// Same as the recommended list: the stored list, else built-in entries with icons resolved
		// to resource URIs.
		if(this.webSearchList == null) {
			this.webSearchList = readStored(WEB_SEARCH_KEY, new TypeToken<List<WebSearchBean>>() {}.getType());
		}
		if(this.webSearchList == null) {
			String json = "[{\"icon\":\"ic_nav_google\",\"name\":\"google\",\"url\":\"https://www.google.com/search?q={keyword}\"},{\"icon\":\"ic_nav_bing_s\",\"name\":\"bing\",\"url\":\"https://cn.bing.com/search?q={keyword}\"}]";
			this.webSearchList = JsonUtil.fromJson(json, new TypeToken<List<WebSearchBean>>() {}.getType());
			Iterator<WebSearchBean> iter = this.webSearchList.iterator();
			while(iter.hasNext()) {
				WebSearchBean item = iter.next();
				item.setIcon(this.resolveResourceUri(this.appContext, item.getIcon(), "mipmap"));
			}
		}
		return this.webSearchList;
	}

	/**
	 * Returns the live map, not a copy. Changes made by callers are seen by every other user of
	 * the instance.
	 */
	public Map<BaseViewHolder, TTAppDownloadListener> getDownloadListeners() {
		return this.downloadListeners;
	}

	/**
	 * Back to the same values the fields start with: mode 1, index 0.
	 */
	public void resetPageState() {
		this.pageMode = 1;
		this.pageIndex = 0;
	}

	/**
	 * Reads the flag written by setPageLoaded.
	 */
	public boolean isPageLoaded() {
		return this.pageLoading;
	}

	public boolean isEditMode() {
		return this.editMode;
	}

	/**
	 * Defaults to true when the key is missing, so a fresh install reports a first launch until
	 * setFirstLaunch(false) runs.
	 */
	public boolean isFirstLaunch() {
		return this.prefs.getBoolean(FIRST_LAUNCH_KEY, true);
	}

	public boolean isRefreshing() {
		return this.refreshing;
	}

	public boolean isLoggedIn() {
		// getUser may load and parse the stored user on its first call. A user with state 0 counts
		// as logged out.
		return this.getUser() != null && this.getUser().getState() != 0;
	}

	public boolean isCacheExpired() {
		// The stored time defaults to 0 when saveCacheTime has never run. The cache counts as
		// expired unless TimeUtil.isToday accepts the saved time.
		return !TimeUtil.isToday(this.prefs.getLong(LAST_CACHE_TIME_KEY, 0));
	}

	public boolean isPrivacyAccepted() {
		return this.privacyAccepted;
	}

	public boolean isStartupEnabled() {
		return this.prefs.getBoolean(STARTUP_KEY, true);
	}

	public boolean isTodaySigned() {
		return this.prefs.getBoolean(TODAY_SIGN_KEY, false);
	}

	public  void saveCacheTime() {
		// Stores wall-clock milliseconds. isCacheExpired compares this value against the current
		// day.
		this.editor.putLong(LAST_CACHE_TIME_KEY, System.currentTimeMillis());
		this.editor.commit();
	}

	// 已登录且url命中列表时，追加时间、签名和token参数
	public String appendAuthParams(String url) {
		boolean allow = false;
		if(this.isLoggedIn()) {
			// Seconds since the epoch as a string. For example, 1234567 ms gives "1234".
			String time = "" + System.currentTimeMillis()/1000L;
			// The MD5 input is the seconds, then the token, then the user id, concatenated without
			// separators. It is computed before the host check, even when the URL is left
			// unchanged.
			String sign = Md5Util.md5(time + this.getToken() + this.getUser().getUid());
			allow = this.isListedUrl(url);
			if(allow) {
				String sep = "?";
				// Any "?" after the first character means a query already exists, so parameters
				// are joined with "&". For example, ".../p?x=1" becomes
				// ".../p?x=1&t=1234&s=<md5>&k=<token>".
				if(url.indexOf("?")>0) {
					sep = "&";
				}
				url += sep + "t=" + time + "&s=" + sign + "&k=" + this.getToken();
			}
		}
		return url;
	}

	/**
	 * True when the URL's host is one of BrowserConfig.DEFAULT_LIST or a subdomain of it; false for
	 * no URL.
	 */
	public boolean isListedUrl(String url) {
		for(String item : BrowserConfig.DEFAULT_LIST) {
			// The null check sits inside the loop, so a null URL runs through every entry and
			// returns false.
			if(url != null && this.isListedHost(url, item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches one list entry against the URL's host. The entry may be a full URL, whose host is
	 * taken, or a bare domain.
	 */
	private boolean isListedHost(String url, String item) {
		// A URL without a scheme, such as "example.com/a", parses with a null host and never
		// matches.
		String host = Uri.parse(url).getHost();
		String domain = item.indexOf("://") >= 0 ? Uri.parse(item).getHost() : item;
		if(host == null || domain == null) {
			return false;
		}
		// The path is cut first, then the port, then a leading dot. For example, entry
		// ".Example.com:8080/x" becomes "example.com".
		int end = domain.indexOf('/');
		if(end >= 0) {
			domain = domain.substring(0, end);
		}
		end = domain.indexOf(':');
		if(end >= 0) {
			domain = domain.substring(0, end);
		}
		if(domain.startsWith(".")) {
			domain = domain.substring(1);
		}
		host = host.toLowerCase(Locale.ROOT);
		domain = domain.toLowerCase(Locale.ROOT);
		// The match needs a dot boundary. With domain "example.com", host "m.example.com" matches
		// but "badexample.com" does not. An entry reduced to an empty string matches nothing.
		return domain.length() > 0 && (host.equals(domain) || host.endsWith("." + domain));
	}

	public void setPageMode(int pageMode) {
		this.pageMode = pageMode;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public void setCategories(List<CategoryItemBean> categories) {
		// When a different list arrives and one is cached, its contents are copied into the cached
		// list object. Anyone already holding the list from getCategories then sees the new
		// entries. Passing the cached list itself just keeps it.
		if(this.categories!=null && this.categories!=categories) {
			this.categories.clear();
			this.categories.addAll(categories);
		} else {
			this.categories = categories;
		}
		Gson gson = new Gson();
		// The argument is serialized, not the cached field; both hold the same entries after the
		// copy above.
		String json = gson.toJson(categories);
		this.editor.putString(CATEGORIES_KEY, json);
		this.editor.commit();
	}

	public void setExtraCategories(List<CategoryItemBean> categories) {
		// Same copy-into-cache pattern as setCategories, for the extra categories key.
		if(this.extraCategories!=null && this.extraCategories!=categories) {
			this.extraCategories.clear();
			this.extraCategories.addAll(categories);
		} else {
			this.extraCategories = categories;
		}
		Gson gson = new Gson();
		String json = gson.toJson(categories);
		this.editor.putString(EXTRA_CATEGORIES_KEY, json);
		this.editor.commit();
	}

	public void setMineCategories(List<CategoryItemBean> categories) {
		// Same copy-into-cache pattern as setCategories, for the mine categories key.
		if(this.mineCategories!=null && this.mineCategories!=categories) {
			this.mineCategories.clear();
			this.mineCategories.addAll(categories);
		} else {
			this.mineCategories = categories;
		}
		Gson gson = new Gson();
		String json = gson.toJson(categories);
		this.editor.putString(MINE_CATEGORIES_KEY, json);
		this.editor.commit();
	}

	public boolean setWebNavList(List<WebNavBean> webNavList) {
		Gson gson = new Gson();
		String newJson = gson.toJson(webNavList);
		// The comparison uses the cached field, not stored preferences. If getWebNavList has not
		// run yet, the field is null, oldJson is "null", and any non-null list counts as changed
		// and is written.
		String oldJson = gson.toJson(this.webNavList);
		// The field is replaced even when nothing changed, so callers then hold the argument's
		// list instance.
		this.webNavList = webNavList;
		// 不一样，store并返回true.
		if(!newJson.equals(oldJson)) {
			this.editor.putString(WEB_NAV_KEY, newJson);
			this.editor.commit();
			LogUtil.d("mydebug", "setWebNavList change");
			LogUtil.d("mydebug", newJson);
			LogUtil.d("mydebug", oldJson);
			return true;
		}
		// 一样，不store并返回false.
		LogUtil.d("mydebug", "setWebNavList not change");
		return false;
	}

	/**
	 * Same compare-then-store logic as setWebNavList. The old value is the cached field, which may
	 * be the unsaved built-in default.
	 */
	public boolean setWebRecList(List<WebRecBean> webRecList) {
		Gson gson = new Gson();
		String newJson = gson.toJson(webRecList);
		String oldJson = gson.toJson(this.webRecList);
		this.webRecList = webRecList;
		// 不一样，store并返回true.
		if(!newJson.equals(oldJson)) {
			this.editor.putString(WEB_REC_KEY, newJson);
			this.editor.commit();
			LogUtil.d("mydebug", "setWebRecList change");
			LogUtil.d("mydebug", newJson);
			LogUtil.d("mydebug", oldJson);
			return true;
		}
		// 一样，不store并返回false.
		LogUtil.d("mydebug", "setWebRecList not change");
		return false;
	}

	/**
	 * Same compare-then-store logic as setWebNavList, for the search engine list.
	 */
	public boolean setWebSearchList(List<WebSearchBean> webSearchList) {
		Gson gson = new Gson();
		String newJson = gson.toJson(webSearchList);
		String oldJson = gson.toJson(this.webSearchList);
		this.webSearchList = webSearchList;
		// 不一样，store并返回true.
		if(!newJson.equals(oldJson)) {
			this.editor.putString(WEB_SEARCH_KEY, newJson);
			this.editor.commit();
			LogUtil.d("mydebug", "setWebSeaList change");
			LogUtil.d("mydebug", newJson);
			LogUtil.d("mydebug", oldJson);
			return true;
		}
		// 一样，不store并返回false.
		LogUtil.d("mydebug", "setWebSeaList not change");
		return false;
	}

	public int getPageMode() {
		return this.pageMode;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	private List<HotWordsBean> hotWords = null;
	/**
	 * With nothing stored, the result is a new empty list that is cached but not saved.
	 */
	public List<HotWordsBean> getHotWords() {
		if(this.hotWords==null) {
			String hotWordsStr = this.prefs.getString(HOT_WORDS_KEY, null);
			if(hotWordsStr!=null) {
				this.hotWords = JsonUtil.fromJson(hotWordsStr, new TypeToken<List<HotWordsBean>>() {}.getType());
			} else {
				this.hotWords = new ArrayList<>();
			}
		}
		return this.hotWords;
	}

	public long getInstallTime() {
		return this.prefs.getLong(INSTALL_TIME_KEY, 0);
	}

	public long getSessionStartTime() {
		return this.sessionStartTime;
	}

	public long getLastSyncTime() {
		return this.lastSyncTime;
	}

	private List<MineBean> mineBeans = null;
	/**
	 * Returns null when nothing is stored. The null is not cached, so each call reads preferences
	 * again until setMineBeans runs.
	 */
	public List<MineBean> getMineBeans() {
		if(this.mineBeans==null) {
			String mineBeansStr = this.prefs.getString(MINE_BEAN_LIST_KEY, null);
			if(mineBeansStr!=null) {
				this.mineBeans = JsonUtil.fromJson(mineBeansStr, new TypeToken<List<MineBean>>() {}.getType());
			}
		}
		return this.mineBeans;
	}

	/**
	 * Returns null when nothing is stored; a saved bean is parsed once and then cached.
	 */
	public MineFunctionBean getMineFunction() {
		if(this.mineFunction==null) {
			String mineFunctionStr = this.prefs.getString(MINE_FUNCTION_KEY, null);
			if(mineFunctionStr!=null) {
				this.mineFunction = JsonUtil.fromJson(mineFunctionStr, MineFunctionBean.class);
			}
		}
		return this.mineFunction;
	}

	public int getTextSize() {
		// Defaults to 1 when no size was saved.
		return this.prefs.getInt(TEXT_SIZE_KEY, 1);
	}

	public boolean isNotificationOn() {
		return this.prefs.getBoolean(NOTIFICATION_KEY, true);
	}

	public long getRedpointTime() {
		return this.prefs.getLong(REDPOINT_TIME_KEY, 0);
	}

	/**
	 * Returns null until setRedpoints has stored a bean; a stored bean is parsed once.
	 */
	public RedpointsBean getRedpoints() {
		if(this.redpoints==null) {
			String redpointsStr = this.prefs.getString(REDPOINTS_KEY, null);
			if(redpointsStr!=null) {
				this.redpoints = JsonUtil.fromJson(redpointsStr, RedpointsBean.class);
			}
		}
		return this.redpoints;
	}

	// 未设置时返回当前时间，但不保存
	public long getTimestamp() {
		if(this.timestamp<=0) {
			return System.currentTimeMillis();
		}
		return this.timestamp;
	}

	private String refreshToken = null;
	/**
	 * Same caching as getToken: a missing value is read again on each call.
	 */
	public String getRefreshToken() {
		if(this.refreshToken!=null) {
			return this.refreshToken;
		}
		this.refreshToken = this.prefs.getString(REFRESH_TOKEN_KEY, null);
		return this.refreshToken;
	}

	public int getSelectedNetworking() {
		// Defaults to 0 when nothing was saved.
		return this.prefs.getInt(NETWORKING_KEY, 0);
	}

	/**
	 * The parsed user is cached until setUser or clearUser. Null when no user was saved.
	 */
	public UserBean getUser() {
		if(this.user!=null) {
			return this.user;
		}
		String userJson = this.prefs.getString(USER_KEY, null);
		if(userJson!=null) {
			this.user = JsonUtil.fromJson(userJson, UserBean.class);
		}
		return this.user;
	}

	/**
	 * Never returns null: a missing or null-parsing stored value becomes a new empty list, cached
	 * but not saved.
	 */
	public List<CategoryItemBean> getCategories() {
		if(this.categories == null) {
			this.categories = readStored(CATEGORIES_KEY, new TypeToken<List<CategoryItemBean>>() {}.getType());
		}
		if (this.categories == null) {
			this.categories = new ArrayList<>();
		}
		return this.categories;
	}

	/**
	 * Returns the saved setting, else a built-in default with two channel entries. The default is
	 * cached but not saved.
	 */
	public AdSettingBean getAdSetting() {
		if(this.adSetting==null) {
			String adSettingStr = this.prefs.getString(AD_SETTING_KEY, null);
			if(adSettingStr!=null) {
				this.adSetting = JsonUtil.fromJson(adSettingStr, AdSettingBean.class);
			} else {
				adSettingStr = "{\"flash\":1,\"list\":1,\"detail\":1,\"list_interval\":\"6\",\"flash_interval\":\"600\",\"channel\":[{\"channel\":\"gdt\",\"flash\":1,\"flash_perday\":10,\"flash_weight\":1,\"flash_code\":\"GDT_FLASH_CODE\",\"list\":1,\"list_perday\":0,\"list_weight\":1,\"list_code\":\"GDT_LIST_CODE_1\\nGDT_LIST_CODE_2\",\"video\":1,\"video_perday\":0,\"video_weight\":1,\"video_code\":\"GDT_VIDEO_CODE\",\"recommend\":1,\"recommend_perday\":0,\"recommend_weight\":1,\"recommend_code\":\"GDT_RECOMMEND_CODE\",\"detail\":1,\"detail_perday\":0,\"detail_weight\":1,\"detail_code\":\"GDT_DETAIL_CODE\",\"list_code_list\":[\"GDT_LIST_CODE_1\",\"GDT_LIST_CODE_2\"],\"detail_code_list\":[\"GDT_DETAIL_CODE\"],\"flash_code_list\":[\"GDT_FLASH_CODE\"],\"video_code_list\":[\"GDT_VIDEO_CODE\"],\"recommend_code_list\":[\"GDT_RECOMMEND_CODE\"]},{\"channel\":\"csj\",\"flash\":1,\"flash_perday\":20,\"flash_weight\":1,\"flash_code\":\"CSJ_FLASH_CODE\",\"list\":1,\"list_perday\":0,\"list_weight\":1,\"list_code\":\"CSJ_LIST_CODE_1\\nCSJ_LIST_CODE_2\",\"video\":1,\"video_perday\":0,\"video_weight\":1,\"video_code\":\"CSJ_VIDEO_CODE\",\"recommend\":1,\"recommend_perday\":0,\"recommend_weight\":1,\"recommend_code\":\"CSJ_RECOMMEND_CODE\",\"detail\":1,\"detail_perday\":0,\"detail_weight\":1,\"detail_code\":\"CSJ_DETAIL_CODE\",\"list_code_list\":[\"CSJ_LIST_CODE_1\",\"CSJ_LIST_CODE_2\"],\"detail_code_list\":[\"CSJ_DETAIL_CODE\"],\"flash_code_list\":[\"CSJ_FLASH_CODE\"],\"video_code_list\":[\"CSJ_VIDEO_CODE\"],\"recommend_code_list\":[\"CSJ_RECOMMEND_CODE\"]}]}";
				this.adSetting = JsonUtil.fromJson(adSettingStr, AdSettingBean.class);
			}
		}
		return this.adSetting;
	}

	public void setPageIndex(int index) {
		this.pageIndex = index;
	}

	public void setYahooWeather(YahooWeatherBean bean) {
		this.yahooWeather = bean;
	}

	public void setFloatingBoxes(List<FloatingBox> floatingBoxes) {
		// Stores the argument as given; a null list is serialized as "null".
		this.floatingBoxes = floatingBoxes;
		Gson gson = new Gson();
		String json = gson.toJson(floatingBoxes);
		this.editor.putString(FLOATING_BOX_KEY, json);
		this.editor.commit();
	}

	public String buildShareUrl(String url) {
		// Seconds as a string. The same value goes into both the t parameter and the signed text.
		String t = "" + System.currentTimeMillis()/1000L;
		// Encodes the URL bytes in the platform default charset, with NO_WRAP so no line breaks
		// appear in the query.
		String l = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
		String a = JniUtil.getInstance().getKeyFromJNI();
		// Logged-out users are signed and linked as uid "0".
		String uid = "0";
		if(this.isLoggedIn()) {
			uid = this.getUser().getUid();
		}
		String platform = "android";
		// The signed text is the uid, seconds and encoded URL concatenated in that order; the
		// native helper computes the signature.
		String s = JniUtil.getInstance().getSignFromJNI(uid + t + l);
		return "http://app.example/share/" + uid + "?app=br&platform=" + platform +
				"&a=" + a +"&l=" + l + "&t=" + t + "&s=" + s + "";
	}

	public String getContentJs() {
		// A stored script is cached after the first read; a missing one is read again on each
		// call.
		if(this.contentJs!=null) {
			return this.contentJs;
		}
		this.contentJs = this.prefs.getString(CONTENT_JS_KEY, null);
		return this.contentJs;
	}

	public void setPrivacyAccepted(boolean accepted) {
		this.privacyAccepted = accepted;
	}

	private Map<Integer, List<String>> history = null;
	/**
	 * Loads the history map first if needed. The type must already have a list: the default map
	 * only has types 0 and 2.
	 */
	public void removeHistory(int type, String listJson) {
		if(this.history==null) {
			this.getHistory(type);
		}
		this.history.get(type).remove(listJson);
		// Saves the whole map, not just this type's list.
		this.saveHistory(type, this.history.get(type));
	}

	public void setSelectedNetworking(int type) {
		this.editor.putInt(NETWORKING_KEY, type);
		this.editor.commit();
	}

	/**
	 * Unlike the list setters, the field is only replaced when the JSON differs. Before
	 * getCurrentSearchEngine has run, oldJson is "null", so any non-null engine is written.
	 */
	public boolean setCurrentSearchEngine(WebSearchBean webSearchBean) {
		Gson gson = new Gson();
		String newJson = gson.toJson(webSearchBean);
		String oldJson = gson.toJson(this.currentSearchEngine);
		if(!newJson.equals(oldJson)) {
			this.currentSearchEngine = webSearchBean;
			this.editor.putString(SEARCH_ENGINE_KEY, newJson);
			this.editor.commit();
			LogUtil.d("mydebug", "setCurrent_search_engines change");
			LogUtil.d("mydebug", newJson);
			LogUtil.d("mydebug", oldJson);
			return true;
		} else {
			LogUtil.d("mydebug", "setCurrent_search_engines not change");
			return false;
		}
	}

	public void setContentJs(String json) {
		this.contentJs = json;
		this.editor.putString(CONTENT_JS_KEY, json);
		this.editor.commit();
	}

	public void setTextSize(int size) {
		this.editor.putInt(TEXT_SIZE_KEY, size);
		this.editor.commit();
	}

	public String getCountry() {
		// Defaults to an empty string when no country was saved.
		return this.prefs.getString(COUNTRY_KEY, "");
	}

	public void setPushToken(String token) {
		this.editor.putString(PUSH_TOKEN_KEY, token);
		this.editor.commit();
	}

	// 默认取内置列表中的第一个搜索引擎
	public WebSearchBean getCurrentSearchEngine() {
		// The stored engine, else the first built-in engine, which is not written to preferences.
		if(this.currentSearchEngine == null) {
			this.currentSearchEngine = readStored(SEARCH_ENGINE_KEY, WebSearchBean.class);
		}
		if(this.currentSearchEngine==null) {
			// The built-in default has the same entries as the search list's default. The first
			// one is used, and no resolveResourceUri runs here, so its icon keeps the raw name.
			String currentSearchEngineStr = "[{\"icon\":\"ic_nav_google\",\"name\":\"google\",\"url\":\"https://www.google.com/search?q={keyword}\"},{\"icon\":\"ic_nav_bing_s\",\"name\":\"bing\",\"url\":\"https://cn.bing.com/search?q={keyword}\"}]";
			List<WebSearchBean> list = JsonUtil.fromJson(currentSearchEngineStr, new TypeToken<List<WebSearchBean>>() {}.getType());
			this.currentSearchEngine = list.get(0);
		}
		return this.currentSearchEngine;
	}

	public String getPushToken() {
		// Defaults to an empty string when no push token was saved.
		return this.prefs.getString(PUSH_TOKEN_KEY, "");
	}

	/**
	 * Returns null until setFloatingBoxes has stored a list; a stored list is parsed once.
	 */
	public List<FloatingBox> getFloatingBoxes() {
		if(this.floatingBoxes==null) {
			String floatingBoxesStr = this.prefs.getString(FLOATING_BOX_KEY, null);
			if(floatingBoxesStr!=null) {
				this.floatingBoxes = JsonUtil.fromJson(floatingBoxesStr, new TypeToken<List<FloatingBox>>() {}.getType());
			}
		}
		return this.floatingBoxes;
	}

	public void setHotWords(List<HotWordsBean> hotWords) {
		// A fresh list is needed when the argument is the cached list itself. Clearing it and then
		// calling addAll on the same list would leave it empty.
		if(this.hotWords==null || this.hotWords==hotWords) {
			this.hotWords = new ArrayList<>();

		} else {
			// Otherwise the cached list is refilled in place, so earlier holders of getHotWords
			// see the new words.
			this.hotWords.clear();
		}
		this.hotWords.addAll(hotWords);
		Gson gson = new Gson();
		String hotWordsJson = gson.toJson(hotWords);
		this.editor.putString(HOT_WORDS_KEY, hotWordsJson);
		this.editor.commit();
	}

	public int getAppState() {
		// Defaults to 1 when no state was saved.
		return this.prefs.getInt(APP_STATE_KEY, 1);
	}

	public void setNotificationOn(boolean isChecked) {
		this.editor.putBoolean(NOTIFICATION_KEY, isChecked);
		this.editor.commit();
	}

	public void setRedpointTime(long time) {
		this.editor.putLong(REDPOINT_TIME_KEY, time);
		this.editor.commit();
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.editor.putBoolean(FIRST_LAUNCH_KEY, firstLaunch);
		this.editor.commit();
	}

	public void setCountry(String country) {
		this.editor.putString(COUNTRY_KEY, country);
		this.editor.commit();
	}

	public void setMineBeans(List<MineBean> mineBeans) {
		if(this.mineBeans!=null && this.mineBeans!=mineBeans) {
			this.mineBeans.clear();
			this.mineBeans.addAll(mineBeans);
		} else {
			this.mineBeans = mineBeans;
		}
		Gson gson = new Gson();
		String json = gson.toJson(mineBeans);
		this.editor.putString(MINE_BEAN_LIST_KEY, json);
		this.editor.commit();
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setStartupEnabled(boolean startupEnabled) {
		this.editor.putBoolean(STARTUP_KEY, startupEnabled);
		this.editor.commit();
	}

	public void clearUser() {
		// Both the field and the stored key are cleared, so getUser returns null and isLoggedIn
		// turns false.
		this.user = null;
		this.editor.remove(USER_KEY).commit();
	}

	private String resolveResourceUri(Context context, String name, String type) {
		int resourceId = context.getResources().getIdentifier(name, type, context.getPackageName());
		return "android.resource://" + context.getPackageName() + "/" + resourceId;
	}

	public void setTodaySigned(int sign) {
		// Only 1 counts as signed; every other value stores false.
		this.editor.putBoolean(TODAY_SIGN_KEY, sign==1);
		this.editor.commit();
	}

	public void setSessionStartTime(long sessionStartTime) {
		this.sessionStartTime = sessionStartTime;
	}

	public void setAdSetting(AdSettingBean adSetting) {
		// Replaces the cached setting, so getChannelSetting searches the new channel list from now
		// on.
		this.adSetting = adSetting;
		Gson gson = new Gson();
		String json = gson.toJson(adSetting);
		this.editor.putString(AD_SETTING_KEY, json);
		this.editor.commit();
	}

	public void setAppState(int state) {
		this.editor.putInt(APP_STATE_KEY, state);
		this.editor.commit();
	}

	public void setLastSyncTime(long lastSyncTime) {
		// Memory only; it resets to 0 in a new process.
		this.lastSyncTime = lastSyncTime;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Linear search by channel name through the current ad setting. Returns the first match, or
	 * null when no channel has that name.
	 */
	public AdSettingChannelBean getChannelSetting(String channel) {
		Iterator<AdSettingChannelBean> iter = this.getAdSetting().getChannel().iterator();
		while(iter.hasNext()) {
			AdSettingChannelBean channelBean = iter.next();
			if(channelBean.getChannel().equals(channel)) {
				return channelBean;
			}
		}
		return null;
	}

	public void addHistory(int type, String listJson) {
		// No history is recorded while the BROWSER_NOTHING option is on. The option is read
		// through the shared instance.
		if(!getInstance(this.appContext).isBrowserOptionEnabled(BrowserOption.BROWSER_NOTHING)) {
			if(this.history==null) {
				this.getHistory(type);
			}
			// Removing before inserting at the front moves a repeated entry to the top instead of
			// duplicating it. For example, [a, b, c] plus b gives [b, a, c].
			this.history.get(type).remove(listJson);
			this.history.get(type).add(0, listJson);
			this.saveHistory(type, this.history.get(type));
		}
	}

	// 最多保留10条
	public void saveHistory(int type, List<String> list) {
		// The list argument is only checked for null, which clears this type's stored list.
		// Otherwise the map's own list is trimmed and saved.
		if(list == null) {
			this.history.get(type).clear();
		}
		// Keeps the first ten entries. For example, size 12 clears positions 10 and 11, leaving
		// ten.
		if(this.history.get(type).size() > 10) {
			this.history.get(type).subList(10, this.history.get(type).size()).clear();
		}
		Gson gson = new Gson();
		// All types are serialized together as one map under a single key.
		String json = gson.toJson(this.history);
		this.editor.putString(HISTORY_KEY, json);
		this.editor.commit();
	}

	/**
	 * Loads the map for all types once and caches it. Types with no entry return null.
	 */
	public List<String> getHistory(int type) {
		if(this.history==null) {
			String historyStr = this.prefs.getString(HISTORY_KEY, null);
			if(historyStr!=null) {
				// The TypeToken keeps the keys as Integer, so get(type) finds entries again after
				// a reload.
				this.history = JsonUtil.fromJson(historyStr, new TypeToken<Map<Integer, List<String>>>() {}.getType());
			} else {
				// With nothing stored, only types 0 and 2 get empty lists. This default map is
				// saved by the first saveHistory call.
				this.history = new HashMap<>();
				this.history.put(0, new ArrayList());
				this.history.put(2, new ArrayList());
			}
		}
		return this.history.get(type);
	}

	public void clearTokens() {
		this.token = null;
		this.refreshToken = null;
		// Two commits; the cached fields are already null, so the getters read preferences again.
		this.editor.remove(TOKEN_KEY).commit();
		this.editor.remove(REFRESH_TOKEN_KEY).commit();
	}

	/**
	 * Both tokens are written in a single commit and cached, so getToken and getRefreshToken do
	 * not read preferences again.
	 */
	public void saveTokens(String token, String refreshToken) {
		this.token = token;
		this.refreshToken = refreshToken;
		this.editor.putString(TOKEN_KEY, token);
		this.editor.putString(REFRESH_TOKEN_KEY, refreshToken);
		this.editor.commit();
	}

	public void setUser(UserBean data) {
		// The user is cached and stored together; isLoggedIn reads this cached user.
		this.user = data;
		Gson gson = new Gson();
		String userJson = gson.toJson(data);
		this.editor.putString(USER_KEY, userJson);
		this.editor.commit();
	}

	public void setMineFunction(MineFunctionBean mineFunction) {
		this.mineFunction = mineFunction;
		Gson gson = new Gson();
		String json = gson.toJson(mineFunction);
		this.editor.putString(MINE_FUNCTION_KEY, json);
		this.editor.commit();
	}

	public void setInstallTime(long installTime) {
		this.editor.putLong(INSTALL_TIME_KEY, installTime);
		this.editor.commit();
	}

	public void setPageLoaded(boolean loaded) {
		// The flag that isPageLoaded returns.
		this.pageLoading = loaded;
	}

	public void setRedpoints(RedpointsBean redpoints) {
		// A null argument is ignored and leaves the previous redpoints in place, both cached and
		// stored.
		if(redpoints!=null) {
			this.redpoints = redpoints;
			Gson gson = new Gson();
			String redpointsJson = gson.toJson(redpoints);
			this.editor.putString(REDPOINTS_KEY, redpointsJson);
			this.editor.commit();
		}
	}

	/**
	 * Each option is stored under its enum name and defaults to false. An option without a case
	 * returns false.
	 */
	public boolean isBrowserOptionEnabled(BrowserOption option) {
		boolean result = false;
		switch(option) {
			case BROWSER_FAST:
				result = this.prefs.getBoolean(BrowserOption.BROWSER_FAST.name(), false);
				break;
			case BROWSER_NO_PICUTURE:
				result = this.prefs.getBoolean(BrowserOption.BROWSER_NO_PICUTURE.name(), false);
				break;
			case BROWSER_FULL_SCREEN:
				result = this.prefs.getBoolean(BrowserOption.BROWSER_FULL_SCREEN.name(), false);
				break;
			case BROWSER_NOTHING:
				result = this.prefs.getBoolean(BrowserOption.BROWSER_NOTHING.name(), false);
				break;
		}
		return result;
	}

	/**
	 * Each option is stored under its enum name. The commit runs even for an option without a
	 * case, writing only edits already pending on the shared editor.
	 */
	public void setBrowserOption(BrowserOption option, boolean value) {
		switch(option) {
			case BROWSER_FAST:
				this.editor.putBoolean(BrowserOption.BROWSER_FAST.name(), value);
				break;
			case BROWSER_NO_PICUTURE:
				this.editor.putBoolean(BrowserOption.BROWSER_NO_PICUTURE.name(), value);
				break;
			case BROWSER_FULL_SCREEN:
				this.editor.putBoolean(BrowserOption.BROWSER_FULL_SCREEN.name(), value);
				break;
			case BROWSER_NOTHING:
				this.editor.putBoolean(BrowserOption.BROWSER_NOTHING.name(), value);
				break;
		}
		this.editor.commit();
	}

	public void setDownloadListeners(Map<BaseViewHolder, TTAppDownloadListener> downloadListeners) {
		// Replaces the map that getDownloadListeners returns; callers holding the old map keep
		// using it.
		this.downloadListeners = downloadListeners;
	}
}
