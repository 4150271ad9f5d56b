/*
 * Plain record of five values: a string id, a long ts, a sign string, an int bean and a desc. It
 * has getters, setters and a toString. No method here checks or computes sign from the other
 * fields.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

public class ExposeBean {

    private String id;
    /**
     * A long, so values beyond the int range fit. It defaults to 0 when never set.
     */
    private long ts;
    private String sign;
    private int bean;
    private String desc;

    public int getBean() {
        return bean;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public long getTs() {
        return ts;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        return "ExposeBean{" +
                "id='" + id + '\'' +
                ", ts=" + ts +
                ", sign='" + sign + '\'' +
                ", bean=" + bean +
                ", desc='" + desc + '\'' +
                '}';
    }
}
