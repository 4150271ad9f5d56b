/*
 * A started service that does all its work in one onStartCommand call, on the main thread. It
 * reruns App.init, then posts the first extra category on the event bus under
 * InfoListPageFragment.REFRESH_DATA_TAG, then stops itself.
 */
package com.tornenor.wuxian.browser.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.view.fragment.page.InfoListPageFragment;

import org.simple.eventbus.EventBus;

/**
 * Started by a news list whose load failed with code 2: runs the start-up initialisation again, then
 * tells the lists (with the first built-in category) that they may load their category again.
 */
public class InitService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        App.init(getApplicationContext());
        EventBus.getDefault().post(AppPreferences.getInstance(this).getExtraCategories().get(0),
                InfoListPageFragment.REFRESH_DATA_TAG);
        // stopSelf(startId) stops the service only if no later start has arrived. START_NOT_STICKY
        // keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
