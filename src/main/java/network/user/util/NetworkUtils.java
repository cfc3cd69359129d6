/*
 * Loads images into ImageViews with Picasso, and keeps the login name and password in preferences
 * in encrypted form. When the URL is null or empty, the display methods show a local drawable at
 * once; otherwise that drawable is the placeholder while the remote image loads. The resizing
 * variants scale to a square of the given size, 50 dp by default. saveAccountInfo writes both
 * values under the NetworkConfig keys, and getAccountInfo and hasValidAccount read them back
 * decrypted.
 */
package network.user.util;

import android.pattern.BaseApplication;
import android.pattern.util.Encryption;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import network.user.R;

public class NetworkUtils {

    /**
     * 50 dp converted to pixels once, when the class loads.
     */
    public static final int DEFAULT_PICTURE_SIZE = PixelUtil.dp2px(50);

    public static void displayAvatar(String imageUrl, int gender, ImageView imageView) {
        displayAvatar(imageUrl, gender, imageView, DEFAULT_PICTURE_SIZE);
    }

    /**
     * Gender 1 picks the male drawable, and any other value, including 0, picks the female one.
     */
    public static void displayAvatar(String imageUrl, int gender, ImageView imageView, int size) {
        int resourceId = R.drawable.male;
        if (gender == 1) {
            resourceId = R.drawable.male;
        } else {
            resourceId = R.drawable.female;
        }
        displayPicture(imageUrl, resourceId, imageView, size);
    }

    public static void displayPicture(String imageUrl, int resourceId, ImageView imageView) {
        displayPicture(imageUrl, resourceId, imageView, DEFAULT_PICTURE_SIZE);
    }

    /**
     * Crops to a size by size square and then applies CircleTransformation; e.g. size 100 gives a
     * 100 by 100 image.
     */
    public static void displayPicture(String imageUrl, int resourceId, ImageView imageView, int size) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(BaseApplication.getInstance()).load(imageUrl).placeholder(resourceId).resize(size, size).centerCrop().
                    transform(new CircleTransformation()).into(imageView);
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    /**
     * Loads at the image's own size, with no resize, crop or transformation.
     */
    public static void displayPictureWithoutResize(String imageUrl, int resourceId, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(BaseApplication.getInstance()).load(imageUrl).placeholder(resourceId).into(imageView);
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    public static void displayPicture(String imageUrl, ImageView imageView) {
        displayPicture(imageUrl, imageView, DEFAULT_PICTURE_SIZE, R.drawable.default_img);
    }

    public static void displayPicture(String imageUrl, ImageView imageView, int size) {
        displayPicture(imageUrl, imageView, size, R.drawable.default_img);
    }

    /**
     * Resizes to size by size without centerCrop, so a non-square image is stretched rather than
     * cropped.
     */
    public static void displayPicture(String imageUrl, ImageView imageView, int size, int defaultResourceId) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(BaseApplication.getInstance()).load(imageUrl).placeholder(defaultResourceId).resize(size, size).into(imageView);
        } else {
            imageView.setImageResource(defaultResourceId);
        }
    }

    public static void saveAccountInfo(String username, String password) {
        String encryptUserName = Encryption.encrypt(username);
        String encryptPassword = Encryption.encrypt(password);
        Preferences.getInstance().putString(NetworkConfig.KEY_LOGIN_USERNAME, encryptUserName);
        Preferences.getInstance().putString(NetworkConfig.KEY_LOGIN_PASSWORD, encryptPassword);
    }

    /**
     * True only when both decrypted values are non-empty. getAccountInfo always returns two
     * entries, so both get calls stay in range.
     */
    public static boolean hasValidAccount() {
        ArrayList<String> accountInfo = getAccountInfo();
        String userName = accountInfo.get(0);
        String password = accountInfo.get(1);
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a two-element list with the name at index 0 and the password at index 1. A value
     * that is missing from preferences comes back as the empty default and is not passed to
     * decrypt.
     */
    public static ArrayList<String> getAccountInfo() {
        ArrayList<String> accountInfoList = new ArrayList<>();
        String encryptUserName = Preferences.getInstance().getString(NetworkConfig.KEY_LOGIN_USERNAME, "");
        String encryptPassword = Preferences.getInstance().getString(NetworkConfig.KEY_LOGIN_PASSWORD, "");
        String userName = encryptUserName;
        if (!TextUtils.isEmpty(encryptUserName)) {
            userName = Encryption.decrypt(encryptUserName);
        }
        String password = encryptPassword;
        if (!TextUtils.isEmpty(encryptPassword)) {
            password = Encryption.decrypt(encryptPassword);
        }
        accountInfoList.add(userName);
        accountInfoList.add(password);
        return accountInfoList;
    }
}
