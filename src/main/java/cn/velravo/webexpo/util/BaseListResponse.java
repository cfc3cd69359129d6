package cn.velravo.webexpo.util;

import cn.velravo.webexpo.model.ListResult;

import java.util.List;

import network.user.model.Pagination;

/**
 * A page of a listing reply (code, msg, list, pagination), read through getters.
 */
public class BaseListResponse<T> extends ListResult<T> {

    public int getCode() {
        return code;
    }

    public List<T> getList() {
        return list;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
