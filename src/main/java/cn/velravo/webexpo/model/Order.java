/*
 * Generic order record whose goods list holds items of type T, a subtype of the nested Good. The
 * person field arrives as raw JSON that may be one object or an array. getPerson parses it lazily
 * into personList and caches the result there. creator is kept as raw JSON beside creatorList,
 * which is only initialized here. currency defaults to CNY.
 */
package cn.velravo.webexpo.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

/**
 * 订单基类
 */
public class Order<T extends Order.Good> {
    public static final int ORDER_TYPE_EXHIBITION = 1;// 展览订单
    public static final int ORDER_TYPE_SERVICE = 2;//  服务订单

    public long id;
    public long orgid;
    public long ctime;
    public long cuid;
    public long mtime;
    public String sn;
    public String title;
    public String subject;
    public String summary;
    public int type;
    public int status;
    public int source;
    public long companyid;
    public long salesuid;
    public long rcmduid;
    public long promosid;
    public long dealamount;
    public long deduction;
    public long discount;
    public String promocode;
    public long couponid;
    public int paysource;
    public int paystatus;
    public long paytime;
    public int refundsource;
    public int payamount;
    public int refundstatus;
    public long amount;
    public long refundtime;
    public int refundamount;
    public String address;
    public String cellphone;
    public String zipcode;
    public String telephone;
    public String invoicetitle;

    public String email;
    public int invoicetype;
    public String realname;
    public String corp;
    public String certno;
    public String invoicememo;
    public int numgoods;
    public int numpiece;
    public int offamount;
    public String adminmemo;
    public String extdata;
    public Company company;
    public String currency = "CNY";// 缺省类型为人民币

    public JsonElement creator;
    public List<Person> creatorList = new ArrayList<>();
    public JsonElement person;
    public ArrayList<Person> personList = new ArrayList<>();

    /**
     * Returns the first cached person when personList is non-empty. Otherwise it rebuilds the list
     * from person: a JSON object becomes a one-element list, and any other non-null element is
     * parsed as a Person array. It returns null when nothing is found. While the list stays empty,
     * each call parses person again.
     */
    public Person getPerson() {
        if (personList != null && personList.size() > 0) {
            return personList.get(0);
        }

        personList = new ArrayList<>();
        if (person != null && person.isJsonObject()) {
            personList.add(new Gson().fromJson(person, Person.class));
        } else if (person != null) {
            personList = new Gson().fromJson(person, new TypeToken<List<Person>>() {
            }.getType());
            // Gson yields null for a JSON null element, so the list is reset to empty before
            // size() is called below.
            if (personList == null || personList.size() == 0) {
                personList = new ArrayList<>();
            }
        }
        return personList.size() == 0 ? null : personList.get(0);
    }

    // 订单商品
    public List<T> goods = new ArrayList<>();

    /**
     * 商品
     */
    public static class Good {
        public long id;
        /**
         * Quantity starts at 1 when not set.
         */
        public int num = 1;
    }
}
