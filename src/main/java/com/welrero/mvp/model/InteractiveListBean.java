package com.welrero.mvp.model;

import java.util.List;

/**
 * The interactive ads the lottery can open.
 */
public class InteractiveListBean {
    private List<LinksBean> links;

    public List<LinksBean> getLinks() {
        return links;
    }

    public void setLinks(List<LinksBean> links) {
        this.links = links;
    }

    /**
     * One interactive ad: its id and page link.
     */
    public static class LinksBean {
        private String id;
        private String link;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
