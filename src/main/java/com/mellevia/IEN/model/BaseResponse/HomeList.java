/*
 * Pairs a HomeData.HomeDataType tag with a raw list of items, so one container type can carry any
 * home section while the tag tells readers what the elements are.
 */
package com.mellevia.IEN.model.BaseResponse;

import com.mellevia.IEN.model.HomeData;

import java.util.List;

public class HomeList extends BaseModel {

    HomeData.HomeDataType type;
    List listData;

    public HomeList(HomeData.HomeDataType type, List listData) {
        this.type = type;
        this.listData = listData;
    }

    public List getListData() {
        return listData;
    }

    public void setListData(List listData) {
        this.listData = listData;
    }

    public HomeData.HomeDataType getType() {
        return type;
    }

    public void setType(HomeData.HomeDataType type) {
        this.type = type;
    }
}
