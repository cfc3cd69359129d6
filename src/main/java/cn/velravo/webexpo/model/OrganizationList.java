/*
 * Maps string keys to Organization entries in a ConcurrentHashMap, which rejects null keys and
 * values.
 */
package cn.velravo.webexpo.model;

import cn.velravo.webexpo.butler.model.Organization;

import java.util.concurrent.ConcurrentHashMap;

public class OrganizationList {
    public ConcurrentHashMap<String, Organization> list;
}
