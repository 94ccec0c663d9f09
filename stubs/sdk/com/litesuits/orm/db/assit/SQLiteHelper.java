// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: the database helper's
// upgrade listener type (no member of it is called).
package com.litesuits.orm.db.assit;

public class SQLiteHelper {
    public interface OnUpdateListener {
    }
}
