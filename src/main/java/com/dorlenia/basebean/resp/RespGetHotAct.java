/*
 * Holds id, name, users_count and advert as strings plus two lists, subColumn of
 * RespShopTopicSubColumn and act_list of RespActInfo, with getters and setters. users_count is a
 * String, so numeric use needs parsing. The list getters return the stored lists themselves, or
 * null when none was set.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespGetHotAct {
  private String id;
  private String name;
  private String users_count;
  private String advert;
  private List<RespShopTopicSubColumn> subColumn;
  private List<RespActInfo> act_list;

  public List<RespActInfo> getAct_list() {
    return act_list;
  }

  public String getAdvert() {
    return advert;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public List<RespShopTopicSubColumn> getSubColumn() {
    return subColumn;
  }

  public String getUsers_count() {
    return users_count;
  }

  public void setAct_list(List<RespActInfo> act_list) {
    this.act_list = act_list;
  }

  public void setAdvert(String advert) {
    this.advert = advert;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSubColumn(List<RespShopTopicSubColumn> subColumn) {
    this.subColumn = subColumn;
  }

  public void setUsers_count(String users_count) {
    this.users_count = users_count;
  }
}
