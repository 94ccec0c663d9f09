/*
 * City record that is both a LiteOrm row in the City table and a Parcelable, so it can be stored
 * locally and passed between Android components. The public constructor fills the four data
 * fields. The Parcel constructor and writeToParcel move all five fields in one shared order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.valrelix.fransnana.data.dto.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

@Table("City")
public class City implements Parcelable {
    //================================
    //              column
    //===============================
    private @PrimaryKey(AssignType.AUTO_INCREMENT)
    int id;
    private int city_code;
    private int belong_code;
    private int b_city_code;
    private String city_name;

    /**
     * Takes belongCode first and cityCode second, the reverse of the field and parcel order, so
     * argument order needs checking at call sites. id keeps 0 here, since the AUTO_INCREMENT key
     * comes from the database.
     */
    public City(int belongCode, int cityCode, int bCityCode, String cityName) {
        this.city_code = cityCode;
        this.belong_code = belongCode;
        this.b_city_code = bCityCode;
        this.city_name = cityName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    protected City(Parcel in) {
        id = in.readInt();
        city_code = in.readInt();
        belong_code = in.readInt();
        b_city_code = in.readInt();
        city_name = in.readString();
    }

    public int getCityCode() {
        return city_code;
    }

    /*
    * 上级code
    * */
    public int getBelongCode() {
        return belong_code;
    }
    /*
    * 分编码
    * */
    public int getBCityCode() {
        return b_city_code;
    }

    public String getCityName() {
        return city_name;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel parcel) {
            return new City(parcel);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(city_code);
        parcel.writeInt(belong_code);
        parcel.writeInt(b_city_code);
        parcel.writeString(city_name);
    }

    @Override
    public String toString() {
        return "City{" +
                "id=" + id +
                ", city_code=" + city_code +
                ", belong_code=" + belong_code +
                ", b_city_code=" + b_city_code +
                ", city_name='" + city_name + '\'' +
                '}';
    }
}
