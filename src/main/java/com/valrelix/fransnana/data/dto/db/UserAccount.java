/*
 * LiteOrm row in the USER_ACCOUNT table holding one user's profile and credentials: id, phone,
 * nickname, image, two tokens, status, shop user id, a predicted date and corp info.
 */
package com.valrelix.fransnana.data.dto.db;

import java.util.Date;

import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import unnamed.UserInfo;

@Table("USER_ACCOUNT")
public class UserAccount {

     /**
      * BY_MYSELF means the database does not generate this key, so setId must be called before the
      * row is saved.
      */
     @PrimaryKey(AssignType.BY_MYSELF)
     private long id;
     private Date predictDay;
     private UserInfo.CorpInfo corpInfo;
     private long shop_user_id;
     private int status;
     private String shop_token;
     /**
      * token, phone, nickName and image default to empty strings, while shop_token, predictDay and
      * corpInfo stay null until their setters run.
      */
     private String token = "";
     private String phone = "";
     private String nickName = "";
     private String image = "";

     public void setId(long id) {
          this.id = id;
     }

    public long getId(){
        return id;
    }

     public void setPhone(String phone) {
          this.phone = phone;
     }

     public void setPredictDay(Date predictDay) {
          this.predictDay = predictDay;
     }

     public void setCorpInfo (UserInfo.CorpInfo corpInfo) {
          this.corpInfo = corpInfo;
     }

     public String getPhone(){
        return phone;
     }

     public void setShopUserId(long shop_user_id) {
          this.shop_user_id = shop_user_id;
     }

     public void setStatus(int status) {
          this.status = status;
     }

     public void setToken(String token) {
          this.token = token;
     }

     public String getToken(){
        return token;
     }

     public void setNickName(String nickName) {
          this.nickName = nickName;
     }

     public String getNickName() {
          return nickName;
     }

     public void setImage(String image) {
          this.image = image;
     }

     public String getImage() {
          return image;
     }

     public void setShopToken(String shop_token) {
          this.shop_token = shop_token;
     }

     public long getShopUserId() {
          return shop_user_id;
     }

     public String getShopToken() {
          return shop_token;
     }

     public UserInfo.CorpInfo getCorpInfo() {
          return corpInfo;
     }
}
