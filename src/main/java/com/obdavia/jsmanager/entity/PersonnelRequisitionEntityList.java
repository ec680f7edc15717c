/*
 * Wraps a list of PersonnelRequisitionEntity, which stays null until setList is called.
 */
package com.obdavia.jsmanager.entity;

import java.util.List;

public class PersonnelRequisitionEntityList {

    /**
     * Package-private, so same-package code can bypass the accessors.
     */
    List<PersonnelRequisitionEntity> list;

    public List<PersonnelRequisitionEntity> getList() {
        return list;
    }

    public void setList(List<PersonnelRequisitionEntity> list) {
        this.list = list;
    }

}
