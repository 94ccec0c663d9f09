// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: argument checks.
package com.litesuits.orm.db.assit;

public class Checker {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
