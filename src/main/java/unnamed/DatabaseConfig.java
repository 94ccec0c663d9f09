/*
 * Holds the settings for opening a LiteOrm database: context, file name, schema version, debug
 * flag and upgrade listener.
 */
package unnamed;

import com.litesuits.orm.db.assit.Checker;
import com.litesuits.orm.db.assit.SQLiteHelper;

import android.content.Context;

/**
 * 数据库配置
 */
public class DatabaseConfig {

    /**
     * 应用上下文
     */
    public Context context;

    /**
     * 数据库名称
     */
    public String dbName = "liteorm.db";

    /**
     * 数据库版本号
     */
    public int dbVersion = 1;

    /**
     * 数据库更新监听器
     */
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public boolean debug = false;

    public DatabaseConfig(Context context, String dbName) {
        // Short form: debug off, version 1, no upgrade listener.
        this(context, dbName, false, 1, null);
    }

    public DatabaseConfig(Context context, String dbName, boolean debug, int dbVersion,
                          SQLiteHelper.OnUpdateListener onUpdateListener) {

        // The application context is kept instead of the one passed in, so the config does not
        // hold an activity alive.
        this.context = context.getApplicationContext();

        // An empty name keeps the default file name.
        if (!Checker.isEmpty(dbName)) {
            this.dbName = dbName;

        }
        // Versions of 1 or below, including 0 and negatives, leave the default of 1.
        if (dbVersion > 1) {
            this.dbVersion = dbVersion;
        }

        this.debug = debug;
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public String toString() {
        return "DataBaseConfig [mContext=" + context + ", mDbName=" + dbName + ", mDbVersion="
                + dbVersion + ", mOnUpdateListener=" + onUpdateListener + "]";
    }
}
