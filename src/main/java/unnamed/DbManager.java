/*
 * Caches one LiteOrm per exact file name for the life of the process, so AppContext must be
 * initialized before the first request.
 */
package unnamed;

import com.litesuits.orm.LiteOrm;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens one LiteOrm per database file name ("user.db", "location.db") and keeps it open.
 */
public final class DbManager {
    public static final DbManager INSTANCE = new DbManager();
    private final Map<String, LiteOrm> databases = new HashMap<>();

    private DbManager() {
    }

    /**
     * Synchronized, so two threads asking for a new name still get one shared instance.
     */
    public final synchronized LiteOrm getDb(String dbName) {
        LiteOrm db = databases.get(dbName);
        if (db == null) {
            db = LiteOrm.newSingleInstance(AppContext.getContext(), dbName);
            databases.put(dbName, db);
        }
        return db;
    }
}
