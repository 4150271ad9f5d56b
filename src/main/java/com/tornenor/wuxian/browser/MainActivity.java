/*
 * Activity hosting the screens in one container. On first creation it adds the first extra
 * category's news list, and it stays registered on the EventBus for share requests while it lives.
 * Back presses go first to a WebPageFragment's history, then to a BaseFragment's own handler, then
 * to the default.
 */
package com.tornenor.wuxian.browser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tornenor.base.ui.BaseFragment;
import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.event.message.ShareEvent;
import com.tornenor.wuxian.browser.view.fragment.page.InfoListPageFragment;
import com.tornenor.wuxian.browser.view.fragment.page.WebPageFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The launcher: one container for the screens; the back key asks the top screen first (a web page
 * goes back in its history).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on re-creation because the fragment manager restores the fragments itself;
        // adding again would stack a second list.
        if (savedInstanceState == null) {
            // The news list of the first built-in category, as page 1: the page index is also the
            // type of the ads fillAds places in it (list ads).
            getSupportFragmentManager().beginTransaction().add(R.id.container, InfoListPageFragment.newInstance(1,
                    new Gson().toJson(AppPreferences.getInstance(this).getExtraCategories().get(0)))).commit();
        }
        // Registered for the activity's lifetime and matched by unregister in onDestroy, so shares
        // arrive only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * What a page asks to share goes to the system share sheet.
     */
    @Subscriber(tag = "MainActivity.SHARE_TAG")
    private void share(ShareEvent event) {
        // Only the title and content go into the intent; the event's description and media are not
        // read here.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, event.getTitle())
                .putExtra(Intent.EXTRA_TEXT, event.getContent());
        // A null chooser title leaves the system's default heading.
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void onBackPressed() {
        // findFragmentById returns the fragment added last to the container, which is the one
        // BaseFragment.start put on top.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        if (top instanceof WebPageFragment && ((WebPageFragment) top).goBackIfPossible()) {
            return;
        }
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return;
        }
        // Neither handled it, so the default pops the fragment back stack or finishes the
        // activity.
        super.onBackPressed();
    }
}
