/*
 * Builds a WHERE clause from name-value pairs, binds the values as arguments and returns the first
 * matching row.
 */
package unnamed;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

import kotlin.Pair;

/**
 * LiteOrm lookups by column values.
 */
public final class DbQueries {
    private DbQueries() {
    }

    /**
     * The first row of the table whose columns equal all the given values (none given: the first
     * row), or null. A column name may end with its own operator instead, as "token<>".
     */
    @SafeVarargs
    public static <T> T findFirst(LiteOrm db, Class<T> cls, Pair<String, ?>... where) {
        QueryBuilder<T> builder = new QueryBuilder<>(cls);
        if (where.length > 0) {
            StringBuilder clause = new StringBuilder();
            Object[] args = new Object[where.length];
            for (int i = 0; i < where.length; i++) {
                if (i > 0) {
                    clause.append(" AND ");
                }
                // A name ending in <, > or = keeps its own operator, and other names get =.
                // Example: ("uid", 5) and ("age>", 18) give "uid=? AND age>?" with arguments 5 and
                // 18.
                clause.append(where[i].getFirst()).append(where[i].getFirst().matches(".*[<>=]") ? "?" : "=?");
                args[i] = where[i].getSecond();
            }
            builder.where(clause.toString(), args);
        }
        // All matching rows are loaded and only the first is kept, with no ordering given.
        List<T> list = db.query(builder);
        return list.isEmpty() ? null : list.get(0);
    }
}
