// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The entity sets the key itself. */
    BY_MYSELF,
    /** SQLite assigns the key when the row is first inserted (key 0 = not yet saved). */
    AUTO_INCREMENT
}
