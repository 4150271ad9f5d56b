/*
 * Holds three lists of loosely typed rows, channel, exchange and info, each row being a
 * string-to-object map. Only info gets processing: getInfo joins its values into one string. The
 * other two lists are returned as stored.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;
import java.util.Map;

public class ExchangeBean {

    private List<Map<String, Object>> channel;
    private List<Map<String, Object>> exchange;
    private List<Map<String, Object>> info;

    public List<Map<String, Object>> getChannel() {
        return channel;
    }

    public List<Map<String, Object>> getExchange() {
        return exchange;
    }


    // Concatenates the "value" entry of every info item.
    public String getInfo() {

        // Precondition: info must be non-null, and every item must map "value" to a non-null
        // object, or the call throws NullPointerException. An empty list returns "". Values "a"
        // and "b" give "ab", with no separator.
        String result = "";

        for (Map<String, Object> item : info) {
            result += item.get("value").toString();
        }

        return result;
    }

    public void setChannel(List<Map<String, Object>> channel) {
        this.channel = channel;
    }

    public void setExchange(List<Map<String, Object>> exchange) {
        this.exchange = exchange;
    }

    public void setInfo(List<Map<String, Object>> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Log output from this method carries the label ExchangeMainBean, not ExchangeBean.
        return "ExchangeMainBean{" +
                "channel=" + channel +
                ", exchange=" + exchange +
                ", info=" + info +
                '}';
    }
}
