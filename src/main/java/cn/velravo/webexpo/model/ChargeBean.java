/*
 * Holds a payment charge as plain public fields: identifiers, live-mode, paid and refunded flags,
 * amounts, timestamps, failure details, and nested objects for credentials and refunds. It has no
 * behavior, and extra and metadata are untyped Object.
 */
package cn.velravo.webexpo.model;

public class ChargeBean {
    public String id;
    public String object;
    public long created;
    public boolean livemode;
    public boolean paid;
    public boolean refunded;

    public String app;
    public String channel;
    public int amount;
    public String currency;
    public String subject;
    public String body;
    public String order_no;
    public String client_ip;
    public Object extra;
    public long time_paid;
    public long time_expire;
    public String description;
    public String failure_code;
    public String failure_msg;
    public Object metadata;
    public Credential credential;
    public long transaction_no;
    public int amount_refunded;
    public Refunds refunds;
    public long time_settle;
    public int amount_settle;

    /**
     * Channel-specific payment data, with alipay and wx each holding the parameters of one
     * channel.
     */
    public static class Credential {
        public String object;
        public Alipay alipay;
        public Wx wx;
    }

    public static class Alipay {
        public String orderInfo;
    }

    /**
     * Field set for the wx channel, including a signature and a long timestamp.
     */
    public static class Wx {
        public String appId;
        public String nonceStr;
        public String packageValue;
        public String partnerId;
        public String prepayId;
        public String sign;
        public long timeStamp;
    }

    /**
     * Refund listing whose entries are plain strings; has_more flags entries beyond data.
     */
    public static class Refunds {
        public String object;
        public String url;
        public boolean has_more;
        public String[] data;
    }
}
