package com.obdavia.jsmanager.entity;

import com.google.gson.Gson;
import com.obdavia.jsmanager.bean.ShopTypeBean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * description： 商家类型
 */
@Entity()
public class ShopTypeEntity {
    @Id
    private Long id;

    @Convert(converter = ShopTypeEntity.ShopTypeConverter.class, columnType = String.class)
    private ShopTypeBean mShopTypeBean;

    public static class ShopTypeConverter implements PropertyConverter<ShopTypeBean, String> {

        @Override
        public ShopTypeBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, ShopTypeBean.class);
        }

        @Override
        public String convertToDatabaseValue(ShopTypeBean entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    @Generated(hash = 1544961000)
    public ShopTypeEntity(Long id, ShopTypeBean mShopTypeBean) {
        this.id = id;
        this.mShopTypeBean = mShopTypeBean;
    }

    @Generated(hash = 1526768411)
    public ShopTypeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ShopTypeBean getMShopTypeBean() {
        return this.mShopTypeBean;
    }

    public void setMShopTypeBean(ShopTypeBean mShopTypeBean) {
        this.mShopTypeBean = mShopTypeBean;
    }

}
