/*
 * Keeps draft comment data for order items in the local user.db, one AddComment row per current
 * user and orderGoodsId. Each save looks up that row, creates it with the two ids if absent, sets
 * one field and saves it. This lets content, scores and photos be filled at different times.
 * removePhoto treats the img field as a comma-separated list.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import com.valrelix.fransnana.data.dto.db.AddComment;

public final class UserOrderStore {
    private static final String DB_NAME = "user.db";
    public static final UserOrderStore INSTANCE = new UserOrderStore();

    private UserOrderStore() {
    }

    /**
     * Sets only the two key ids; other fields stay unset until a saver fills one.
     */
    private final AddComment createUserOrder(long orderGoodsId) {
        AddComment createModel = new AddComment();
        createModel.setOrderGoodsId(orderGoodsId);
        createModel.setUserId(AccountManager.INSTANCE.getUserId());
        return createModel;
    }

    /**
     * Matches both user_id and order_goods_id, so another user's draft for the same item is never
     * returned; yields null when there is none.
     */
    public final AddComment getUserOrder(long orderGoodsId) {
        return (AddComment) DbQueries.findFirst(DbManager.INSTANCE.getDb(DB_NAME), AddComment.class, TuplesKt.to("user_id", Long.valueOf(AccountManager.INSTANCE.getUserId())), TuplesKt.to("order_goods_id", Long.valueOf(orderGoodsId)));
    }

    /**
     * Deletes every AddComment row, for all users, not just the current one.
     */
    public final void clearAll() {
        DbManager.INSTANCE.getDb(DB_NAME).deleteAll(AddComment.class);
    }

    /**
     * Passes save the loaded object when one exists, or the new one otherwise; content replaces
     * any earlier text.
     */
    public final void saveContent(long orderGoodsId, String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        AddComment userOrder = getUserOrder(orderGoodsId);
        if (userOrder == null) {
            userOrder = createUserOrder(orderGoodsId);
        }
        userOrder.setContent(content);
        DbManager.INSTANCE.getDb(DB_NAME).save(userOrder);
    }

    public final void saveScores(long orderGoodsId, String scores) {
        Intrinsics.checkParameterIsNotNull(scores, "scores");
        AddComment userOrder = getUserOrder(orderGoodsId);
        if (userOrder == null) {
            userOrder = createUserOrder(orderGoodsId);
        }
        userOrder.setScores(scores);
        DbManager.INSTANCE.getDb(DB_NAME).save(userOrder);
    }

    /**
     * Replaces the whole img string; adding one photo means passing the full combined list.
     */
    public final void savePhotos(long orderGoodsId, String photos) {
        Intrinsics.checkParameterIsNotNull(photos, "photos");
        AddComment userOrder = getUserOrder(orderGoodsId);
        if (userOrder == null) {
            userOrder = createUserOrder(orderGoodsId);
        }
        userOrder.setImg(photos);
        DbManager.INSTANCE.getDb(DB_NAME).save(userOrder);
    }

    /**
     * Does nothing when no draft exists. It first removes every occurrence of photo followed by a
     * comma, then any bare occurrence, which catches an entry with no trailing comma. Example:
     * removing a.jpg from "a.jpg,b.jpg" leaves "b.jpg", while removing b.jpg leaves "a.jpg,".
     */
    public final void removePhoto(long orderGoodsId, String photo) {
        Intrinsics.checkParameterIsNotNull(photo, "photo");
        AddComment userOrder = getUserOrder(orderGoodsId);
        if (userOrder != null && userOrder != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("img===");
            stringBuilder.append(userOrder.getImg());
            // Logs img before and after the edit.
            LogUtil.debug(stringBuilder.toString(), new Object[0]);
            String it = userOrder.getImg();
            String str = "";
            String it2 = StringsKt.replace(it, photo + ",", str, false);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("");
            stringBuilder2.append(photo);
            userOrder.setImg(StringsKt.replace(it2, stringBuilder2.toString(), str, false));
            String str2 = "img===";
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(str2);
            stringBuilder3.append(userOrder.getImg());
            LogUtil.debug(stringBuilder3.toString(), new Object[0]);
            DbManager.INSTANCE.getDb(DB_NAME).save(userOrder);
        }
    }
}
