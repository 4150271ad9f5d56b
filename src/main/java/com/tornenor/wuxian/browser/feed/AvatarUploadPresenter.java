/*
 * Uploads avatar images as multipart parts and updates profile fields through the app API. Each
 * method builds its request body, composes the shared scheduler and result transformers, and
 * registers the subscription. The profile callback is also given the submitted nickname, gender
 * and avatar, so it has them when the reply arrives.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.AvatarUploadContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;

public class AvatarUploadPresenter extends BasePresenter<AvatarUploadContract.View> implements AvatarUploadContract.Presenter {

    @Override
    public void uploadAvatar(File... imageFiles) {
        Map<String, RequestBody> photos = new HashMap<>();
        // With no files the map stays empty: a multipart body needs a part, so nothing is sent and
        // the error reaches the callback.
        for (File imageFile : imageFiles) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            // The key closes the quoted field name "avatar" and appends a filename attribute taken
            // from the file. Two files with the same name produce the same key, so in the HashMap
            // the later file replaces the earlier one and only one is sent.
            photos.put("avatar\"; filename=\"" + imageFile.getName(), photoRequestBody);
        }
        Subscription s =  ApiClient.getAppApi().uploadAvatar(photos)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new AvatarUploadCallback(this));
        addSubscribe(s);
    }

    @Override
    public void updateProfile(String nickname, String gender, String avatar) {
        // Null arguments are put into the map as they are.
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("avatar", avatar);
        Subscription s = ApiClient.getAppApi().updateProfile(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ProfileUpdateCallback(this, nickname, gender, avatar));
        addSubscribe(s);
    }

}
