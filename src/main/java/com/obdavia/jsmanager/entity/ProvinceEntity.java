package com.obdavia.jsmanager.entity;

import com.google.gson.Gson;
import com.obdavia.jsmanager.bean.CityAreaBean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class ProvinceEntity {

    @Id
    private Long id;

    @Convert(converter = ProvinceConverter.class, columnType = String.class)
    private CityAreaBean cityAreaBean;

    public static class ProvinceConverter implements PropertyConverter<CityAreaBean, String>{

        @Override
        public CityAreaBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue,CityAreaBean.class);
        }

        @Override
        public String convertToDatabaseValue(CityAreaBean entityProperty) {
            if (entityProperty==null){
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    @Generated(hash = 1736446079)
    public ProvinceEntity(Long id, CityAreaBean cityAreaBean) {
        this.id = id;
        this.cityAreaBean = cityAreaBean;
    }

    @Generated(hash = 565560305)
    public ProvinceEntity() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public CityAreaBean getCityAreaBean() {
        return this.cityAreaBean;
    }

    public void setCityAreaBean(CityAreaBean cityAreaBean) {
        this.cityAreaBean = cityAreaBean;
    }

}
