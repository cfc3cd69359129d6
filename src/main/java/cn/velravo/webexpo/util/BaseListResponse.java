package cn.velravo.webexpo.util;

import cn.velravo.webexpo.model.ListResult;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * A page of a listing reply (code, msg, list, pagination), read through getters.
 */
public class BaseListResponse<T> extends ListResult<T> {

    public int getCode() {
        return code;
    }

    public ArrayList<T> getList() {
        return list == null ? null : new ArrayList<>(list);
    }

    public Pagination getPagination() {
        return pagination;
    }
}
