/*
 * Holds a greenDAO property converter between a raw List and a String column, whose two conversion
 * methods return null for every input.
 */
package com.obdavia.jsmanager.entity;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CityAreaEntity {



    /**
     * This inner class is non-static, so an instance needs an enclosing CityAreaEntity.
     */
    public class GreenConverter implements PropertyConverter<List,String> {


        @Override
        public List convertToEntityProperty(String databaseValue) {
            return null;
        }

        @Override
        public String convertToDatabaseValue(List entityProperty) {
            return null;
        }
    }


}
