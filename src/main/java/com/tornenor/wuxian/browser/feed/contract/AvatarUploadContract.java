/*
 * Pairs a presenter that uploads image files, given as varargs, or updates a profile with a view
 * that shows the new avatar URL, the profile or an error.
 */
package com.tornenor.wuxian.browser.feed.contract;

import java.io.File;

public interface AvatarUploadContract {

    interface View {
        void showAvatar(String avatarUrl);

        void showProfile(String nickname, String gender, String avatar);

        void showError(int code, String message);
    }

    interface Presenter {
        void uploadAvatar(File... imageFiles);

        void updateProfile(String nickname, String gender, String avatar);
    }
}
