/*
 * LiteOrm row in the ADD_COMMENT table. It holds a comment's text, image reference and scores,
 * together with the order goods id and user id they belong to. The id key is AUTO_INCREMENT, so
 * the database assigns it on insert.
 */
package com.valrelix.fransnana.data.dto.db;

import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

@Table("ADD_COMMENT")
public class AddComment {
    //================================
    //              column
    //===============================
    private @PrimaryKey(AssignType.AUTO_INCREMENT)
    long id;
    private long order_goods_id;
    private long user_id;
    /**
     * content and scores start as empty strings rather than null, while img stays null until
     * setImg runs.
     */
    private String content = "";
    private String img;
    private String scores = "";

	// ===========================================================
	// Getter & Setter
	// ===========================================================
    public void setOrderGoodsId(long order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public long getOrderGoodsId(){
        return order_goods_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent(){
        return content;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg(){
        return img;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getScores(){
        return scores;
    }
}
