/*
 * Keeps one SQLiteOpenHelper over app.db, which has two tables: user holds accounts and im_user
 * holds IM users' names, avatars and sex. getInstance hands out the helper and builds a new one
 * when the application object has changed. User rows are written with insertUser and read through
 * queryUsers. IM rows go through the inner IMUserBeanDao, which uses the same helper's
 * connections. Both writes replace any existing row with the same customerId.
 */
package base.lib.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.IMUserBean;
import com.syrenex.duoju.module.db.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: the signed-in users and the IM users' names and avatars.
 */
public class DbManager extends SQLiteOpenHelper {

    /**
     * Replaced, not reused, once its context is no longer the current application object.
     */
    private static DbManager sInstance;
    /**
     * Created together with the helper, so a replaced helper comes with a new DAO; a DAO fetched
     * earlier still writes through the old helper.
     */
    private final IMUserBeanDao mIMUserBeanDao = new IMUserBeanDao();

    private final Context mContext;

    private DbManager(Context context) {
        super(context, "app.db", null, 1);
        mContext = context;
    }

    /** One helper per application instance. */
    public static synchronized DbManager getInstance() {
        // Compares by reference: the helper is rebuilt whenever MsApplication.getInstance()
        // returns a different object than the one it was built with.
        if (sInstance == null || sInstance.mContext != MsApplication.getInstance()) {
            sInstance = new DbManager(MsApplication.getInstance());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // customerId is the primary key in both tables, which lets the inserts below replace a row
        // instead of adding a second one.
        db.execSQL("CREATE TABLE user (customerId TEXT PRIMARY KEY, phoneNum TEXT, pwd TEXT, nickName TEXT, headUrl TEXT)");
        db.execSQL("CREATE TABLE im_user (customerId TEXT PRIMARY KEY, headUrl TEXT, nickName TEXT, sexType TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, so every stored user and IM user is lost before
        // the empty schema is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS im_user");
        onCreate(db);
    }

    public List<UserBean> getAllUsers() {
        // A null selection with null arguments selects every row of user.
        return queryUsers(null, null);
    }

    /** The user whose id is the stored "app_user_id", or null when nobody is signed in. */
    public UserBean getLoginUser() {
        List<UserBean> users = queryUsers("customerId = ?", new String[]{MsApplication.getSp().getString("app_user_id", "")});
        // customerId is the primary key, so at most one row matches and get(0) is that row.
        return users.isEmpty() ? null : users.get(0);
    }

    public void insertUser(UserBean user) {
        ContentValues values = new ContentValues();
        values.put("customerId", user.customerId);
        values.put("phoneNum", user.phoneNum);
        values.put("pwd", user.pwd);
        values.put("nickName", user.nickName);
        values.put("headUrl", user.headUrl);
        // CONFLICT_REPLACE removes a row with the same customerId and inserts this one in its
        // place.
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<UserBean> queryUsers(String selection, String[] args) {
        List<UserBean> users = new ArrayList<>();
        // try-with-resources closes the cursor even when a lookup throws; getColumnIndexOrThrow
        // throws if a column name is missing.
        try (Cursor c = getReadableDatabase().query("user", null, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                UserBean user = new UserBean();
                user.customerId = c.getString(c.getColumnIndexOrThrow("customerId"));
                user.phoneNum = c.getString(c.getColumnIndexOrThrow("phoneNum"));
                user.pwd = c.getString(c.getColumnIndexOrThrow("pwd"));
                user.nickName = c.getString(c.getColumnIndexOrThrow("nickName"));
                user.headUrl = c.getString(c.getColumnIndexOrThrow("headUrl"));
                users.add(user);
            }
        }
        return users;
    }

    public IMUserBeanDao getIMUserBeanDao() {
        return mIMUserBeanDao;
    }

    /** The IM users' table. */
    public class IMUserBeanDao {
        /**
         * IMUserBeanDao is a non-static inner class, so this call and load use the outer helper's
         * getWritableDatabase and getReadableDatabase.
         */
        public void insertOrReplace(IMUserBean user) {
            ContentValues values = new ContentValues();
            values.put("customerId", user.customerId);
            values.put("headUrl", user.headUrl);
            values.put("nickName", user.nickName);
            values.put("sexType", user.sexType);
            getWritableDatabase().insertWithOnConflict("im_user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public IMUserBean load(String customerId) {
            try (Cursor c = getReadableDatabase().query("im_user", null, "customerId = ?", new String[]{customerId}, null, null, null)) {
                // No row for customerId gives null rather than an empty bean.
                if (!c.moveToFirst()) {
                    return null;
                }
                // Reads by position. A query with null columns returns the table's columns in
                // declared order (customerId, headUrl, nickName, sexType), and they are passed to
                // the constructor in that order.
                return new IMUserBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
            }
        }
    }
}
