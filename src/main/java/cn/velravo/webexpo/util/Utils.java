/*
 * Static helpers shared across the app's screens. They read the signed-in user from the
 * application singleton, format timestamps given in seconds, and fill views with company, person
 * and banner data. They also open screens (booth map, location, sign-in, QR scanner), query the
 * greenDAO table of offline QR scans, keep the printer setting in per-user preferences and pull
 * fields out of scanned QR strings. The class keeps no state of its own, but several helpers read
 * static state held elsewhere: MainTabActivity.sEvent, MainTabActivity.sLocalProjects and
 * ContactsFragment.sFriendList. Many branches depend on the build flavor in
 * Constants.APP_FLAVOR_2.
 */
package cn.velravo.webexpo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.BaseFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.GlideImageLoader;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.LocationActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.boothmap.BoothmapDescActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;
import cn.velravo.webexpo.fragment.ContactsFragment;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.NewsItem;

import com.aigestudio.wheelpicker.utils.DateWheelUtils;
import com.aigestudio.wheelpicker.utils.OnWheelInfoSaveListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvonex.common.utils.MActivityUtil;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.NetworkUtils;

public class Utils {
    public static final String KEY_USER = "key_user";

    //Constants for offline qr code sync
    public static final int MAX_CACHE_COUNT = 800;

    /**
     * Favorite type codes run 1 to 4 (event, exhibitor, product, news), so 0 is not a valid
     * favorite type.
     */
    public static final int FAVORITE_TYPE_EVENT = 1;
    public static final int FAVORITE_TYPE_EXHIBITOR = 2;
    public static final int FAVORITE_TYPE_PRODUCT = 3;
    public static final int FAVORITE_TYPE_NEWS = 4;
    /**
     * Key names for the project, event and sub-schedule currently chosen in the butler screens.
     */
    public static final String BUTLER_CURRENT_PROJECT_SOCIAL_ID = "butler_current_project";
    public static final String BUTLER_CURRENT_EVENT = "butler_current_event";
    public static final String BUTLER_CURRENT_SUB_SCHEDULE = "butler_current_sub_schedule";

    //Constants for booth reserve and signin
    public static final int SATAUS_RESERVED = 1;
    /**
     * Scope filter values: 0 to 2 cover all, ongoing and finished, while SCOPE_ALL_INCLUDE_OFFLINE
     * (100) and SCOPE_FIRST (-2) sit outside that range so they cannot clash with it.
     */
    public static final int SCOPE_FINISHED = 2;
    public static final int SCOPE_ONGOING = 1;
    public static final int SCOPE_ALL = 0;
    public static final int SCOPE_ALL_INCLUDE_OFFLINE = 100;
    public static final int SCOPE_FIRST = -2;

    //Constants for time schedule type
    public static final int SCHEDULE_TYPE_MEMO = 0;
    public static final int SCHEDULE_TYPE_FLIGHT = 1;
    public static final int SCHEDULE_TYPE_TRAIN = 2;
    public static final int SCHEDULE_TYPE_PICKUP = 3;
    public static final int SCHEDULE_TYPE_CAR = 4;
    public static final int SCHEDULE_TYPE_HOTEL = 5;
    public static final int SCHEDULE_TYPE_FOOD = 6;
    public static final int SCHEDULE_TYPE_SEAT = 7;

    //Contants for Order
    public static final int ORDER_TYPE_TICKET = 0;
    public static final int ORDER_TYPE_PRODUCT = 1;

    /**
     * Expiry flag values: 1 means the order has expired and 0 means it has not.
     */
    public static final int ORDER_EXPIRED = 1;
    public static final int ORDER_NOT_EXPIRED = 0;

    /**
     * Paid (100) and pay-offline (4) are separate status codes, so a check for one does not match
     * the other.
     */
    public static final int ORDER_STATUS_PAYED = 100;
    public static final int ORDER_STATUS_PAY_OFFLINE = 4;

    //preference key
    public static final String PREFERENCE_KEY_INVITOR_LIST = "invitor_list";

    //Constants for news
    public static final int NEWS_CHANNEL_TOP = 1;
    /**
     * News channel ids follow NEWS_CHANNEL_TOP, running 1 to 4.
     */
    public static final int NEWS_CHANNEL_EXHIBITION = 2;
    public static final int NEWS_CHANNEL_INDUSTRY = 3;
    public static final int NEWS_CHANNEL_EXHIBITOR = 4;

    //Constants for user role.
    public static final String ROLE_MANAGER = "manager";
    public static final String ROLE_CONTACTOR = "contactor";
    /**
     * Status codes are not in workflow order: confirm is 2, signed 3, faced 4 and partner 5, while
     * cancel and revoke are negative.
     */
    public static final int STATUS_PENGDING = 0;
    public static final int STATUS_CONFIRM = 2;
    public static final int STATUS_CANCEL = -1;
    public static final int STATUS_REVOKE = -2;
    public static final int STATUS_PARTNER = 5;
    public static final int STATUS_FACED = 4;
    public static final int STATUS_SIGNED = 3;
    /**
     * TYPE_ALL (1000) lies well above every other type code here (0 to 50), so it cannot be
     * mistaken for a real type.
     */
    public static final int TYPE_AUDIENCE = 0;
    public static final int TYPE_TEMPORARY = 1;
    public static final int TYPE_EXHIBITION_WORKER = 2;
    public static final int TYPE_ALL = 1000;
    public static final int TYPE_ATTEND_GUEST = 10;
    public static final int TYPE_IMPORTANT_GUEST = 20;
    public static final int TYPE_WORKER = 50;

    /**
     * Returns the signed-in user's name, or an empty string when no user object exists. getPrinter
     * and savePrinter use this value to pick their preference store.
     */
    public static String getUserName() {
        return WebExpoApplication.getInstance().getUser_2() != null ? WebExpoApplication.getInstance().getUser_2().userName : "";
    }

    /**
     * Builds a path inside the "FriendAppraise" folder on external storage. The folder is created
     * when canExecute reports false, which is the case when it does not exist yet. The result of
     * mkdirs is ignored, and only the path is returned; the file itself is never created.
     */
    public static String getPath(String tag) {
        File imageDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FriendAppraise");
        if (!imageDirectory.canExecute())
            imageDirectory.mkdirs();
        File file = new File(imageDirectory, tag);
        return file.toString();
    }

    /**
     * Returns 0 when no user object exists. hasSignedIn instead treats id -1 as signed out, so a
     * user object holding -1 is returned here as -1.
     */
    public static long getUserId() {
        if (WebExpoApplication.getInstance().getUser_2() != null) {
            return WebExpoApplication.getInstance().getUser_2().id;
        }
        return 0;
    }

    /**
     * Inputs are Unix seconds, multiplied by 1000 for the millisecond formatter. The start shows
     * the year and the end omits it, which suits ranges that fall in one year.
     */
    public static String getDateString(long start, long end) {
        return Utility.getDateTimeByMillisecond(start * 1000, new SimpleDateFormat("yyyy年MM月dd日 HH:mm")) +
                " - " + Utility.getDateTimeByMillisecond(end * 1000, new SimpleDateFormat("MM月dd日 HH:mm"));
    }

    /**
     * Same seconds-based convention, using a fixed year-month-day hour:minute pattern.
     */
    public static String getDateString(long time) {
        return getDateString(time, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    }

    public static String getDateString(long time, SimpleDateFormat format) {
        return Utility.getDateTimeByMillisecond(time * 1000, format);
    }

    public static String getTimeString(long start, long end) {
        return Utility.getDateTimeByMillisecond(start * 1000, new SimpleDateFormat("HH:mm")) + "-"
                + Utility.getDateTimeByMillisecond(end * 1000, new SimpleDateFormat("HH:mm"));
    }

    /**
     * Picks a relative label by comparing formatted strings in the default time zone. If the day
     * matches today, the result is "今天 " (today) plus HH:mm. If only the year matches, it is MM-dd
     * HH:mm. Otherwise it is the full date and time. All candidate strings are computed first,
     * even though only one is returned.
     */
    public static String getTime(long time) {
        long time1 = time * 1000;
        String date = Utility.getDateTimeByMillisecond(time1, new SimpleDateFormat("MM-dd HH:mm"));
        String date1 = Utility.getDateTimeByMillisecond(time1, new SimpleDateFormat("yyyy-MM-dd"));
        String year0 = Utility.getDateTimeByMillisecond(time1, new SimpleDateFormat("yyyy"));
        String date3 = Utility.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        String year1 = Utility.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy"));
        if (TextUtils.equals(date1, date3)) {
            return "今天 " + Utility.getDateTimeByMillisecond(time1, new SimpleDateFormat("HH:mm"));
        } else if (TextUtils.equals(year0, year1)) {
            return date;
        } else {
            return Utility.getDateTimeByMillisecond(time1, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Unlike TextUtils.isEmpty, a string of only whitespace counts as empty here because of
     * trim().
     */
    public static boolean isStringNotEmpty(String a) {
        return a != null && !"".equals(a.trim());
    }

    /**
     * Keeps the first ticket with the highest price because the comparison is strict, so among
     * equal prices the earliest in the list wins. Returns null when the list is null or empty;
     * event itself must not be null.
     */
    public static Admission.Ticket getMaxPriceTicket(EventItem event) {
        Admission.Ticket maxPriceTicket = null;
        if (event.ticketlist != null && event.ticketlist.size() > 0) {
            for (Admission.Ticket ticket : event.ticketlist) {
                if (maxPriceTicket == null || ticket.price > maxPriceTicket.price) {
                    maxPriceTicket = ticket;
                }
            }
        }

        return maxPriceTicket;
    }

    /**
     * Mirror of getMaxPriceTicket: the earliest of the equally cheapest tickets is returned, or
     * null for a null or empty list.
     */
    public static Admission.Ticket getMinimumPriceTicket(EventItem event) {
        Admission.Ticket minPriceTicket = null;

        if (event.ticketlist != null && event.ticketlist.size() > 0) {
            for (Admission.Ticket ticket : event.ticketlist) {
                if (minPriceTicket == null || ticket.price < minPriceTicket.price) {
                    minPriceTicket = ticket;
                }
            }
        }

        return minPriceTicket;
    }

    /**
     * Sums prices into an int and narrows the running total after each addition. The total is
     * widened to long only on return, and an absent or empty list gives 0.
     */
    public static long getTotalPrice(EventItem event) {
        int totalPrice = 0;
        if (event.ticketlist != null && event.ticketlist.size() > 0) {
            for (Admission.Ticket ticket : event.ticketlist) {
                totalPrice = (int) (totalPrice + ticket.price);
            }
        }
        return totalPrice;
    }

    /**
     * Does nothing for a null company; otherwise the logo load is handed to NetworkUtils and the
     * name is set at once.
     */
    public static void setCompanyLogoAndName(Company company, TextView textView, ImageView imageView) {
        if (company != null) {
            NetworkUtils.displayPicture(company.logourl, imageView);
            textView.setText(company.fullname);
        }
    }

    /**
     * Prefers the Chinese company record and falls back to the English one. textView may be null,
     * in which case only the logo is set. When both records are null, neither view is touched.
     */
    public static void setCompanyLogoAndName(Exhibitor exhibitor, TextView textView, ImageView imageView) {
        if (exhibitor.company_zh != null) {
            NetworkUtils.displayPictureWithoutResize(exhibitor.company_zh.logourl, R.drawable.exhibition_logo, imageView);
            if (textView != null)
                textView.setText(exhibitor.company_zh.fullname);
        } else if (exhibitor.company_en != null) {
            NetworkUtils.displayPictureWithoutResize(exhibitor.company_en.logourl, R.drawable.exhibition_logo, imageView);
            if (textView != null)
                textView.setText(exhibitor.company_en.fullname);
        }
    }

    /**
     * The logo uses the same Chinese-then-English preference. Each name view is shown only when
     * its own language record has a non-empty full name, so both, one or neither may end up
     * visible.
     */
    public static void setCompanyLogoAndName(Exhibitor exhibitor, TextView textViewZh, TextView textViewEn, ImageView imageView) {
        if (exhibitor.company_zh != null) {
            NetworkUtils.displayPictureWithoutResize(exhibitor.company_zh.logourl, R.drawable.exhibition_logo, imageView);
        } else if (exhibitor.company_en != null) {
            NetworkUtils.displayPictureWithoutResize(exhibitor.company_en.logourl, R.drawable.exhibition_logo, imageView);
        }

        if (exhibitor.company_zh != null && !TextUtils.isEmpty(exhibitor.company_zh.fullname)) {
            textViewZh.setText(exhibitor.company_zh.fullname);
            textViewZh.setVisibility(View.VISIBLE);
        } else {
            textViewZh.setVisibility(View.GONE);
        }

        if (exhibitor.company_en != null && !TextUtils.isEmpty(exhibitor.company_en.fullname)) {
            textViewEn.setText(exhibitor.company_en.fullname);
            textViewEn.setVisibility(View.VISIBLE);
        } else {
            textViewEn.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for an empty plate. Otherwise it opens the booth map with a hall label derived
     * from the plate. A dash wins for every flavor: "3-A12" gives "Hall 3". Without a dash, two
     * flavors pass the plate unchanged. BIGDATA keeps the text before the first "G", and every
     * other flavor prefixes that text with "Hall ", so "5G20" gives "Hall 5". A plate with no "G"
     * keeps its whole text.
     */
    public static void viewBoothMap(Activity activity, String doorPlate) {
        LogUtil.d("zhengpp boothid:" + doorPlate);
        if (!TextUtils.isEmpty(doorPlate)) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 0);
            if (doorPlate.contains("-")) {
                bundle.putString("hallno", "Hall " + doorPlate.split("-")[0]);
            } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN
                    || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
                bundle.putString("hallno", doorPlate);
            } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
                bundle.putString("hallno", "" + doorPlate.split("G")[0]);
            } else {
                bundle.putString("hallno", "Hall " + doorPlate.split("G")[0]);
            }
            MActivityUtil.startActivity(activity, BoothmapDescActivity.class, bundle);
        }
    }

    /**
     * Reads the venue coordinates from a string-array resource, with longitude at index 0 and
     * latitude at index 1. A non-numeric entry makes Double.valueOf throw before the screen opens.
     */
    public static void viewExhibitionLocation(BaseActivity activity) {
        Bundle bundle = new Bundle();
        String[] split = activity.getResources().getStringArray(R.array.location_coordinate);
        bundle.putDouble("longtitude", Double.valueOf(split[0]));
        bundle.putDouble("latitude", Double.valueOf(split[1]));
        bundle.putString("title", "");
        bundle.putString("address", activity.getString(R.string.exhibition_address));
        activity.startActivity(LocationActivity.class, bundle);
    }

    /**
     * An event is expired only when closetime is set (non-zero) and the current time in seconds is
     * past it. The event held in MainTabActivity.sEvent is never reported expired. sEvent must be
     * non-null whenever the first checks pass.
     */
    public static boolean isEventExpired(EventItem event) {
        if (event != null && event.closetime != 0 && (System.currentTimeMillis() / 1000) > event.closetime) {
            if (event.id != MainTabActivity.sEvent.id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens sign-in with request code 122 and passes setRoot as "key_show_main". The caller is
     * finished only when setRoot is true and it is the main tab or PDA scan screen, so sign-in
     * takes their place on the back stack.
     */
    public static void signIn(BaseActivity activity, boolean setRoot) {
        Bundle args = new Bundle();
        args.putBoolean("key_show_main", setRoot);
        activity.startActivityForResult(SignInActivity.class, args, 122);
        if (setRoot
                && (activity instanceof MainTabActivity
                || activity instanceof PdaScanActivity
        ))
            activity.finish();
    }

    /**
     * Signed in means a user object exists and its id is not -1; see getUserId for the 0 returned
     * when no object exists.
     */
    public static boolean hasSignedIn() {
        return BaseApplication.getInstance().getUser_2() != null
                && BaseApplication.getInstance().getUser_2().id != -1L;
    }

    /**
     * Adds every fragment to fragment_container once and hides all but the first, so tab switches
     * only toggle visibility and each fragment keeps its state. tabTitles and mFragments must line
     * up by index, and mFragments must be non-empty. commitAllowingStateLoss lets these commits
     * run even after the activity saved its state.
     */
    public static void updateActionBarTabUI(final BaseActivity activity, String[] tabTitles, final Fragment[] mFragments) {
        FragmentTransaction commitTransaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            commitTransaction.add(R.id.fragment_container, fragment);
            commitTransaction.hide(fragment);
        }
        commitTransaction.show(mFragments[0]);
        commitTransaction.commitAllowingStateLoss();

        activity.mTopView.setTabLayout(tabTitles, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On each selection every fragment is hidden and the one at the tab's position is
                // shown, so exactly one is visible afterwards.
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

                for (Fragment fragment : mFragments) {
                    fragmentTransaction.hide(fragment);
                }

                fragmentTransaction.show(mFragments[tab.getPosition()]);

                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds parallel image and title lists in the same order, so banner slide i pairs cover i
     * with title i. Style, the 5000 ms (5 s) delay, loader and data are all set before start().
     */
    public static void updateBanner(List<NewsItem> newsItems, Banner mBanner) {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (NewsItem item : newsItems) {
            images.add(item.coverurl);
            titles.add(item.title);
            LogUtil.d("zhengzjs item.coverurl:" + item.coverurl + " screenwidth:" + BaseActivity.mScreenWidth + " 1dp:" + PixelUtil.dp2px(1.0F));
        }
        mBanner.setBannerStyle(3);
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.start();
    }

    /**
     * Linear search of the static friend list held by ContactsFragment, comparing each id's
     * decimal text with friendId. Returns the first match, or null when none matches.
     */
    public static Person getFriend(String friendId) {
        for (Person person : ContactsFragment.sFriendList) {
            if (TextUtils.equals(person.id + "", friendId)) {
                return person;
            }
        }

        return null;
    }

    /**
     * Picks the badge view by flavor: three flavors use new_message_tab_2 and the rest use
     * new_message. A count of zero or less hides the badge; otherwise it shows the number. The
     * view is returned so callers can adjust it further.
     */
    public static TextView updateUnreadImMessageCount(BaseActivity activity, int count) {
        TextView unreadMessageCount = null;

        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED) {
            unreadMessageCount = (TextView) activity.findViewById(R.id.new_message_tab_2);
        } else {
            unreadMessageCount = (TextView) activity.findViewById(R.id.new_message);
        }

        if (count > 0) {
            unreadMessageCount.setVisibility(View.VISIBLE);
            unreadMessageCount.setText(count + "");
        } else {
            unreadMessageCount.setVisibility(View.GONE);
        }

        return unreadMessageCount;
    }

    /**
     * Joins company and title with a space: company "X" and title "Y" give "X Y". When only the
     * title is set, the result starts with a space, and a null person gives an empty string.
     */
    public static String getCompanyAndTitle(Person person) {
        if (person == null) return "";
        String companyAndTitle = "";
        if (person.company != null) {
            companyAndTitle = person.company;
        }

        if (person.title != null) {
            companyAndTitle += " " + person.title;
        }

        return companyAndTitle;
    }

    /**
     * Shows realname when it is non-empty and falls back to fullname; a null person clears the
     * view.
     */
    public static void setNameView(TextView nameView, Person person) {
        if (person == null) {
            nameView.setText("");
            return;
        }

        LogUtil.d("zheng person realname:" + person.realname + " fullname:" + person.fullname);


        if (!TextUtils.isEmpty(person.realname)) {
            nameView.setText(person.realname);
        } else {
            nameView.setText(person.fullname);
        }
    }

    /**
     * Same realname-then-fullname rule as setNameView, returned as a string.
     */
    public static String getName(Person person) {
        if (person == null) return "";

        if (!TextUtils.isEmpty(person.realname)) {
            return person.realname;
        } else {
            return person.fullname;
        }
    }

    /**
     * Each tag is followed by one space, so ["a","b"] gives "a b " with a trailing space; a null
     * list gives an empty string.
     */
    public static String getTags(ArrayList<String> tabs) {
        if (tabs == null) return "";
        String allTags = "";
        for (String tab :
                tabs) {
            allTags += (tab + " ");
        }

        return allTags;
    }

    /**
     * Request code 1000 identifies the scan result in the caller's onActivityResult.
     */
    public static void startQRScan(Activity activity) {
        Intent scanIntent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(scanIntent, 1000);
    }

    /**
     * Starting through the fragment makes the scan result come back to the fragment's own
     * onActivityResult, again with code 1000.
     */
    public static void startQRScan(BaseFragment fragment) {
        Intent scanIntent = new Intent(fragment.mActivity, CaptureActivity.class);
        fragment.startActivityForResult(scanIntent, 1000);
    }

    /**
     * Expands the raw company JSON into company_zh and company_en. Only a JSON object is handled;
     * any other shape leaves both fields as they were. Fields already set are never cleared, only
     * overwritten.
     */
    public static void assembleCompanyInfo(Exhibitor exhibitor) {
        if (exhibitor.company == null) {
            return;
        }

        if (exhibitor.company.isJsonObject()) {
            JsonObject companyObject = exhibitor.company.getAsJsonObject();
            if (companyObject.has("zh-cn")) {
                exhibitor.company_zh = new Gson().fromJson(companyObject.get("zh-cn"), Company.class);
            }

            // The "en" value may be an object or an array. For an array only the first element is
            // used, and an empty array leaves elementEn null, which Gson turns into a null
            // company_en.
            if (companyObject.has("en")) {
                LogUtil.d("zheng en:" + companyObject.get("en"));
                JsonElement elementEn = null;
                if (companyObject.get("en").isJsonObject()) {
                    elementEn = companyObject.get("en");
                } else {
                    JsonArray jsonArray = companyObject.get("en").getAsJsonArray();
                    if (jsonArray.size() > 0) {
                        elementEn = jsonArray.get(0);
                    }
                }
                exhibitor.company_en = new Gson().fromJson(elementEn, Company.class);
            }

            // An object with neither language key is treated as a single company and stored as the
            // Chinese record.
            if (!companyObject.has("zh-cn") && !companyObject.has("en")) {
                exhibitor.company_zh = new Gson().fromJson(companyObject, Company.class);
                LogUtil.d("assembleCompanyInfo to default zh-cn");
            }
        }
    }

    /**
     * Returns at most MAX_CACHE_COUNT (800) cached codes, ordered so that those scanned offline
     * most often come first.
     */
    public static List<QrOffLine> getCachedQRList() {
        List<QrOffLine> list = GreenDaoManager.getInstance().getQrOfflineDao()
                .queryBuilder().limit(MAX_CACHE_COUNT).orderDesc(QrOffLineDao.Properties.OfflineScanCount).build().list();

        return list;
    }

    /**
     * Counts cached codes scanned offline at least once, loading the matching rows into memory
     * just to take the size.
     */
    public static int getOfflineScanCount() {
        List<QrOffLine> list = GreenDaoManager.getInstance().getQrOfflineDao()
                .queryBuilder().where(QrOffLineDao.Properties.OfflineScanCount.gt(0)).build().list();

        return list.size();
    }

    /**
     * Total number of cached rows, found by loading the whole table.
     */
    public static int getTotalScanCount() {
        List<QrOffLine> list = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder().build().list();

        return list.size();
    }

    /**
     * Searches the static project list on MainTabActivity, comparing social_id with the decimal
     * text of socialId. Returns the first match, or null.
     */
    public static ProjectLocal getProject(long socialId) {
        for (ProjectLocal local : MainTabActivity.sLocalProjects) {
            if (TextUtils.equals(local.social_id, socialId + "")) {
                return local;
            }
        }

        return null;
    }

    /**
     * Reads the printer saved by savePrinter from the current user's preference store under
     * "printer" and parses it from JSON.
     */
    public static Printer getPrinter() {
        String printer = Preferences.getInstance(getUserName()).getString("printer");
        return new Gson().fromJson(printer, Printer.class);
    }

    /**
     * Stores the printer as JSON in the preference store named by the current user name, so each
     * user keeps a separate setting.
     */
    public static void savePrinter(Printer printer) {
        Preferences.getInstance(getUserName()).putString("printer", new Gson().toJson(printer));
    }

    /**
     * True only for the two PDA flavors.
     */
    public static boolean isPdaMode() {
        return Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA;
    }

    public static String getEventIdFromQrCode(String qrcode) {
        try {
            String eventInfo = qrcode.split("\\?")[0];
            String eventId = eventInfo.split("//")[1];
            return eventId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the segment after the first "n=", up to any later "n=". "...?sn=ABC" gives "ABC";
     * with no "n=" the index lookup throws and an empty string is returned.
     */
    public static String getPrinterSnFromQrCode(String qrcode) {
        try {
            String printerSN = qrcode.split("n=")[1];
            return printerSN;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A number counts as an emergency extension when it is 8 or 9 characters long, starts with
     * "DC" or passes the cibas check; empty or null input is never one.
     */
    public static boolean isEmergencyNo(String remoteNo) {
        if (!TextUtils.isEmpty(remoteNo)
                && (remoteNo.length() == 8                              //普通分机号
                || remoteNo.length() == 9
                || remoteNo.startsWith("DC")
                || isCibasEmergencyNo(remoteNo))) {
            return true;
        }
        return false;
    }

    //cibas分机号为以7,4,2,3,5,6开头的8位数字
    private static boolean isCibasEmergencyNo(String remoteNo) {
        if (TextUtils.equals("1467721000", "1467720996")
                && !TextUtils.isEmpty(remoteNo)
                && remoteNo.length() == 8
                && Utility.isNumeric(remoteNo)
                && (remoteNo.startsWith("7")
                || remoteNo.startsWith("4")
                || remoteNo.startsWith("2")
                || remoteNo.startsWith("3")
                || remoteNo.startsWith("5")
                || remoteNo.startsWith("6"))
                ) {
            return true;
        }
        return false;
    }

    /**
     * Same realname-then-fullname rule as getName, but a null person is not guarded and throws.
     */
    public static String getPersonName(Person person) {
        String name = "";
        if(!TextUtils.isEmpty(person.realname)){
            name = person.realname;
        }else{
            name = person.fullname;
        }
        return name;
    }

    /**
     * Sharing is offered in every flavor except GMIC_SYDNEY.
     */
    public static boolean showShare() {
        return (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.GMIC_SYDNEY);
    }

    /**
     * Defaults the shown date to year-month-day.
     */
    public static void selectTime(BaseActivity activity, View view, final Calendar calendar, final TextView tvDate) {
        selectTime(activity,view,calendar,tvDate,new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * Hides the keyboard so the wheel is not covered. Calendar months are 0-based but the wheel is
     * 1-based, so March goes in as 2 + 1 = 3 and comes back as "3", which is stored as 3 - 1 = 2.
     * The caller's Calendar is changed in place, and set() keeps its time of day. Non-numeric
     * wheel values make Integer.valueOf throw.
     */
    public static void selectTime(BaseActivity activity, View view, final Calendar calendar, final TextView tvDate, final SimpleDateFormat sdf) {
        Utility.hideSoftInput(activity);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DateWheelUtils.showWheelView(view, new OnWheelInfoSaveListener() {
            @Override
            public void onWheelInfoSave(String year, String month, String day) {
                int yearInt = Integer.valueOf(year);
                int monthInt = Integer.valueOf(month);
                int dayInt = Integer.valueOf(day);
                LogUtil.d("zhengzj year:" + yearInt + " month:" + monthInt + " day:" + dayInt);
                calendar.set(yearInt, monthInt - 1, dayInt);
                tvDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis(), sdf));
            }

            // The index/value form of the callback does nothing; only the year/month/day form
            // updates the calendar and the text view.
            @Override
            public void onWheelInfoSave(int index, String value) {

            }
        }, year, month, day);
    }



    /**
     * Maps ticket status codes to labels: -1 discarded, 0 valid, 1 used. Any other code is
     * labelled invalid.
     */
    public static String getTicketStatus(int status) {
        String str = null;
        switch (status) {
            case -1:
                str = "已废弃";
                break;
            case 0:
                str = "有效";
                break;
            case 1:
                str = "已使用";
                break;
            default:
                str = "无效";
                break;
        }
        return str;
    }

    /**
     * Uses the default avatar as the placeholder.
     */
    public static void displayAvatar(Context context, ImageView view, String url, int mWidth) {
        displayAvatar(context,view,url,mWidth,R.drawable.default_avatar);
    }

    /**
     * Loads the image resized to an mWidth-by-mWidth square, center-cropped and made circular,
     * showing res while it loads. An empty or null url skips Picasso and sets the default avatar
     * directly.
     */
    public static void displayAvatar(Context context, ImageView view, String url, int mWidth, int res) {
        if(!TextUtils.isEmpty(url)){
        Picasso.with(context)
                .load(url)
                .placeholder(res)
                .resize(mWidth,mWidth)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(view);
        }else{
            view.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Returns true when the field is empty and shows its hint as a toast, prefixed with "请输入"
     * (please enter) unless the hint already contains it, so a hint "X" becomes "请输入X". Callers
     * can stop a submit on true; when the field is filled, nothing is shown and false is returned.
     */
    public static boolean isEmpty(TextView textView){
        if(TextUtils.isEmpty(textView.getText().toString())){
            String hint = textView.getHint().toString();
            if(!hint.contains("请输入")){
                hint = "请输入" + hint;
            }
            WebExpoApplication.showCustomToast(hint);
            return true;
        }
        return false;
    }

    /**
     * Lets a message be shown only when it is non-null and contains none of four fragments: the
     * re-login prompt, the login error, SSLHandshakeException and the not-implemented text.
     */
    public static boolean allowToast(String string) {
        return string != null && !string.contains("重新登录") && !string.contains("登录异常") && !string.contains("SSLHandshakeException") && !string.contains("未实现");
    }
}
