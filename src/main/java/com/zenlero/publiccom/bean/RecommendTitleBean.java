package com.zenlero.publiccom.bean;

import java.util.List;

/**
 * A top-level category of /Djdrama/catelist "cate", with its sub-categories.
 */
public class RecommendTitleBean {
    public String id;
    public String name;
    public List<RecommendTitleSonBean> catetwo;

    public List<RecommendTitleSonBean> getCatetwo() {
        return catetwo;
    }
}
