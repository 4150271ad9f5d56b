/*
 * Stand-in for AQuery's AQuery2 (com.androidquery), which no registry serves.
 * Written from this app's callers: id(view) picks an ImageView, image(url) loads the picture at the
 * URL on a background thread and shows it there.
 */
package com.androidquery.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AQuery2 {

    private final Handler main = new Handler(Looper.getMainLooper());
    private View view;

    public AQuery2(Context context) {
    }

    public AQuery2 id(View view) {
        this.view = view;
        return this;
    }

    public AQuery2 image(String url) {
        final ImageView target = (ImageView) view;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> target.setImageBitmap(bitmap));
            } catch (IOException e) {
                // The picture stays as it was, as AQuery leaves it on a failed load.
            }
        }).start();
        return this;
    }
}
