/*
 * Record of three string values, src_id, created_at and item, with getters, setters and a
 * toString.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

public class FavorsResponseBean {

    private String src_id;
    /**
     * Kept as text, so any ordering or arithmetic by time needs parsing first.
     */
    private String created_at;


    /**
     * item is a plain String, so any structure inside it stays unparsed here. toString prints it
     * without the quotes used for the other two fields.
     */
    private String item;

    public String getCreated_at() {
        return created_at;
    }

    public String getItem() {
        return item;
    }

    public String getSrc_id() {
        return src_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setSrc_id(String src_id) {
        this.src_id = src_id;
    }

    @Override
    public String toString() {
        return "FavorsResponseBean{" +
                "src_id='" + src_id + '\'' +
                ", item=" + item +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
