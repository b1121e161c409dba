/*
 * Wraps a list of ArticlesBean; the setter keeps the given reference, and the getter returns null
 * until it is set.
 */
package com.briravel.zgt.entity.recommend;

import java.util.List;

public class NewsResponse {
    private List<ArticlesBean> zgtArticles;

    public List<ArticlesBean> getZgtArticles() {
        return zgtArticles;
    }

    public void setZgtArticles(List<ArticlesBean> zgtArticles) {
        this.zgtArticles = zgtArticles;
    }
}
