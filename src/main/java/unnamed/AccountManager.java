/*
 * Keeps the signed-in user's account as process-wide static state and mirrors every change into
 * the user.db database through DbManager. refreshAccount loads the first stored row whose token is
 * not empty and sets the logged-in flag from it. saveAccount sets both the account and the flag
 * directly, and logout empties the token, saves and drops the flag. The getters return an empty
 * string, zero or null while logged out. The setters and bindShop read the account whatever the
 * flag says, so refreshAccount or saveAccount must have set an account first.
 */
package unnamed;

import kotlin.TuplesKt;
import com.litesuits.orm.LiteOrm;
import com.valrelix.fransnana.data.dto.db.UserAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountManager {
    /**
     * Gate for every getter. It becomes true only in saveAccount, or in refreshAccount when the
     * row it finds has a non-empty token, and logout resets it.
     */
    private static boolean loggedIn;
    public static AccountManager INSTANCE;
    /**
     * Stays null until saveAccount or a refreshAccount that finds a row sets it. Logout keeps the
     * object and only empties its token.
     */
    private static UserAccount account;
    /**
     * Every read and write here goes to this database; CityConfigManager uses the same name.
     */
    private static String dbName = "user.db";

    static {
        INSTANCE = new AccountManager();
    }

    private AccountManager() {
    }

    /**
     * Returns 0 when logged out. When logged in the account field is always set, because both
     * places that set loggedIn to true assign the account first.
     */
    public final long getUserId() {
        if (!loggedIn) {
            return 0;
        }
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        return account.getId();
    }

    /**
     * Sets the shop id and token on the in-memory account, then saves the whole object, so other
     * fields changed on it earlier are written too. loggedIn is not checked, so after logout this
     * still writes to the kept account.
     */
    public final void bindShop(long shopUserId, @NotNull String shopToken) {
        Intrinsics.checkParameterIsNotNull(shopToken, "shop_token");
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        account.setShopUserId(shopUserId);
        UserAccount account2 = AccountManager.account;
        if (account2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        account2.setShopToken(shopToken);
        LiteOrm open = DbManager.INSTANCE.getDb(dbName);
        UserAccount account3 = AccountManager.account;
        if (account3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        open.save(account3);
    }

    /**
     * Replaces the in-memory account and saves it, and only then marks the user logged in. If the
     * save throws, the field already points at the new account but the flag keeps its old value.
     */
    public final void saveAccount(@NotNull UserAccount userAccount) {
        Intrinsics.checkParameterIsNotNull(userAccount, "account");
        account = userAccount;
        DbManager.INSTANCE.getDb(dbName).save(userAccount);
        loggedIn = true;
    }

    /**
     * Same change-then-save pattern as bindShop, applied to the avatar image.
     */
    public final void setAvatar(@NotNull String image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        account.setImage(image);
        LiteOrm open = DbManager.INSTANCE.getDb(dbName);
        UserAccount account2 = AccountManager.account;
        if (account2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        open.save(account2);
    }

    /**
     * Returns an empty string when logged out. When logged in, a null nickname on the account ends
     * in a NullPointerException rather than an empty string.
     */
    @NotNull
    public final String getNickName() {
        String str;
        if (!loggedIn) {
            str = "";
        } else {
            UserAccount account = AccountManager.account;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("account");
            }
            str = account.getNickName();
        }
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return str;
    }

    public final void setNickName(@NotNull String nickName) {
        Intrinsics.checkParameterIsNotNull(nickName, "nickName");
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        account.setNickName(nickName);
        LiteOrm open = DbManager.INSTANCE.getDb(dbName);
        UserAccount account2 = AccountManager.account;
        if (account2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        open.save(account2);
    }

    /**
     * Same logged-out fallback as getNickName; a null image while logged in also throws.
     */
    @NotNull
    public final String getAvatar() {
        String str;
        if (!loggedIn) {
            str = "";
        } else {
            UserAccount account = AccountManager.account;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("account");
            }
            str = account.getImage();
        }
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return str;
    }

    /**
     * Same rule as getNickName, applied to the login token.
     */
    @NotNull
    public final String getToken() {
        String str;
        if (!loggedIn) {
            str = "";
        } else {
            UserAccount account = AccountManager.account;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("account");
            }
            str = account.getToken();
        }
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return str;
    }

    /**
     * Falls back to an empty string both when logged out and when no shop token has been set yet.
     */
    @NotNull
    public final String getShopToken() {
        if (loggedIn) {
            UserAccount account = AccountManager.account;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("account");
            }
            String shopToken = account.getShopToken();
            if (shopToken != null) {
                return shopToken;
            }
        }
        return "";
    }

    /**
     * Returns 0 when logged out; otherwise it returns the id last set by bindShop or loaded with
     * the account.
     */
    public final long getShopId() {
        if (!loggedIn) {
            return 0;
        }
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        return account.getShopUserId();
    }

    /**
     * Null either when logged out or when the account carries no corp info.
     */
    @Nullable
    public final UserInfo.CorpInfo getMembership() {
        if (!loggedIn) {
            return null;
        }
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        return account.getCorpInfo();
    }

    /**
     * True only when logged in and the corp info exists with an id above zero. An id of 0 or a
     * negative id counts as not a member.
     */
    public final boolean isMember() {
        boolean member = false;
        if (!loggedIn) {
            return false;
        }
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        if (account.getCorpInfo() != null) {
            UserAccount account2 = AccountManager.account;
            if (account2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("account");
            }
            UserInfo.CorpInfo corpInfo = account2.getCorpInfo();
            if (corpInfo == null) {
                Intrinsics.throwNpe();
            }
            if (corpInfo.getId() > 0) {
                member = true;
            }
        }
        return member;
    }

    /**
     * Empties the token before saving. A later refreshAccount skips rows with an empty token, so
     * it then finds nothing and leaves the user logged out. Throws if no account was ever set.
     */
    public final void logout() {
        UserAccount account = AccountManager.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        account.setToken("");
        LiteOrm open = DbManager.INSTANCE.getDb(dbName);
        UserAccount account2 = AccountManager.account;
        if (account2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        open.save(account2);
        loggedIn = false;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Reads the phone from the first stored row whatever its token, so it still answers after
     * logout. Any failure is logged and reported as null.
     */
    @Nullable
    public final String loadPhone() {
        try {
            UserAccount userAccount = (UserAccount) DbQueries.findFirst(DbManager.INSTANCE.getDb(dbName), UserAccount.class);
            if (userAccount != null) {
                return userAccount.getPhone();
            }
        } catch (Exception e) {
            LogUtil.error((Throwable) e, "");
        }
        return null;
    }

    /**
     * Returns the caught exception instead of throwing it, and returns null on success. When no
     * row matches, the previous in-memory account is kept but loggedIn becomes false.
     */
    @Nullable
    public final Exception refreshAccount() {
        try {
            // The condition pair selects only a row whose token differs from the empty string.
            UserAccount userAccount = (UserAccount) DbQueries.findFirst(DbManager.INSTANCE.getDb(dbName), UserAccount.class, TuplesKt.to("token<>", ""));
            if (userAccount != null) {
                account = userAccount;
            }
            String token;
            // logged in only while the stored account has a non-empty token
            boolean hasToken = userAccount != null && (token = userAccount.getToken()) != null && token.length() > 0;
            loggedIn = hasToken;
            return null;
        } catch (Exception e) {
            LogUtil.error((Throwable) e, "");
            return e;
        }
    }
}
