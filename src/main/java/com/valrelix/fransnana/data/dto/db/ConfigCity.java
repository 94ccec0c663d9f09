/*
 * LiteOrm row in the CONFIG_CITY table that pairs a city code and name with its province code and
 * name.
 */
package com.valrelix.fransnana.data.dto.db;

import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * The key uses BY_MYSELF, so it is not generated; callers supply it through setId before saving.
 */
@Table("CONFIG_CITY")
public class ConfigCity {
    //================================
    //              column
    //===============================
    private @PrimaryKey(AssignType.BY_MYSELF)
    int id;
    /**
     * The codes are boxed Long, so they can be null when unset, unlike the primitive id.
     */
    private Long cityCode;
    private String cityName;
    private Long provinceCode;
    private String provinceName;

	// ===========================================================
	// Getter & Setter
	// ===========================================================
    public void setId(int id) {
        this.id = id;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
