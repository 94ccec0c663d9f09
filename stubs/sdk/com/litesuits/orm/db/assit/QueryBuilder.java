// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: a query on one entity class,
// with a WHERE clause whose values are bound as parameters ("col=?" placeholders).
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> entityClass;
    private String where;
    private Object[] whereArgs = new Object[0];

    public QueryBuilder(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs == null ? new Object[0] : whereArgs;
        return this;
    }

    public Class<T> getQueryClass() {
        return entityClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
