/*
 * Wraps a list of PersonQualificationInfo entries on top of JsonBase_V3; the list is returned by
 * reference and is null until setList is called.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.PersonQualificationInfo;

import java.util.List;

public class JsonPersonalQualifications extends JsonBase_V3 {
     private List<PersonQualificationInfo> list;

    public List<PersonQualificationInfo> getList() {
        return list;
    }

    public void setList(List<PersonQualificationInfo> list) {
        this.list = list;
    }
}
