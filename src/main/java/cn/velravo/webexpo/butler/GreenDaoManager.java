/*
 * Keeps one GreenDao DaoMaster and DaoSession for each account key, cached in a static map.
 * getInstance takes the key from the current project's social_id, or else from getUser_2's
 * userName, or else from the app name string. It opens that key's database the first time the key
 * is requested. The database file name also includes MainTabActivity.sCompanyId, but the cache key
 * does not. Once a key is cached, later calls return the database opened with the company id that
 * was current at that time.
 */
package cn.velravo.webexpo.butler;

import android.pattern.util.LogUtil;
import android.pattern.util.Utility;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.gen.DaoMaster;
import cn.velravo.webexpo.butler.model.gen.DaoSession;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import java.util.HashMap;

/**
 * Manager of GreenDao
 * 负责管理DaoMaster以及DaoSession
 */
public class GreenDaoManager {
    /**
     * Keyed by the id that getInstance resolves. No method here removes entries.
     */
    private static HashMap<String, GreenDaoManager> mInstanceMap = new HashMap<>();
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    
    private GreenDaoManager(String id) {
        DaoMaster.DevOpenHelper devHelper = new DaoMaster.DevOpenHelper(WebExpoApplication.getInstance(), Utility.getPackageName(WebExpoApplication.getInstance()) + "_" + id + "_" + MainTabActivity.sCompanyId + "_QR-upload-db", null);
        LogUtil.d("dbg GreenDaoManager name:" + Utility.getPackageName(WebExpoApplication.getInstance()) + "_" + id + "_" + MainTabActivity.sCompanyId + "_QR-upload-db");
        // getWritableDatabase opens or creates the file named above, so building a manager does
        // disk work on the calling thread.
        mDaoMaster = new DaoMaster(devHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }
    
    public static GreenDaoManager getInstance() {
        ProjectLocal projectLocal = MainTabActivity.getCurrentProject();
        String id = WebExpoApplication.getInstance().getResources().getString(R.string.app_name);
        if (projectLocal != null) {
            id = projectLocal.social_id;
        } else if (WebExpoApplication.getInstance().getUser_2() != null) {
            id = WebExpoApplication.getInstance().getUser_2().userName;
        }
        
        LogUtil.d("dbg GreenDaoManager id:" + id);
        GreenDaoManager instance = mInstanceMap.get(id);
        if (instance == null) {
            instance = new GreenDaoManager(id);
            mInstanceMap.put(id, instance);
        }
        
        return instance;
    }
    
    public DaoMaster getMaster() {
        return mDaoMaster;
    }
    
    public DaoSession getSession() {
        return mDaoSession;
    }
    
    public QrOffLineDao getQrOfflineDao() {
        return mDaoSession.getQrOffLineDao();
    }
    
    /**
     * Replaces the shared session, so later getSession and getQrOfflineDao calls use the new one.
     * Sessions that callers already hold are left as they are.
     */
    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
