/*
 * Holds the fields of one order record, each behind a getter and setter with no logic between
 * them. Several groups share the class: dinner and shop fields, custom-order fields prefixed
 * customOrder_, payment fields prefixed pay_, and a final block of goods fields. Nothing links the
 * groups, so an instance may fill some and leave the rest at their defaults. Those defaults are
 * null for objects and the boxed Integer fields, and 0 for the int, long and float ones.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

public class NewOrderDataBean{

    /**
     * orderType is an int, so it reads 0 when never set, and a stored 0 cannot be told apart from
     * an unset value.
     */
    private String orderId;
    private int orderType;

    private String dinner_imageurl;
    /**
     * maxCount and minCount are Strings, so comparing them needs parsing first; compared as text,
     * "10" sorts before "9".
     */
    private String maxCount;
    private String minCount;

    private String dinner_title;
    /**
     * perPrice is a String while dinner_price, order_promoprice and order_totalPrice are floats.
     * Floats hold binary approximations, so a value such as 0.1 is not stored exactly.
     */
    private String perPrice;
    /**
     * order_status and order_statusName are set through separate setters; neither one updates the
     * other.
     */
    private int order_status;
    private String order_statusName;
    private String allOrderCount;
    private String dinner_datetime;
    private float   dinner_price;

    /**
     * A separate int from order_status; both default to 0.
     */
    private int order_customMadeOrderStatus;
    private String shop_shopName;
    /**
     * order_count is an int whereas allOrderCount is a String; neither is derived from the other
     * here.
     */
    private int order_count;
    private float  order_promoprice;
    private String shop_headImageurl; //厨师头像
    /**
     * Distinct from shop_shopName; each has its own accessors, and setting one leaves the other
     * unchanged.
     */
    private String shop_name;


    /**
     * Reads alipayOrderId, which is declared just below; Java lets methods use fields declared
     * later in the class body.
     */
    public String getAlipayOrderId() {
        return alipayOrderId;
    }

    public void setAlipayOrderId(String alipayOrderId) {
        this.alipayOrderId = alipayOrderId;
    }

    private String alipayOrderId;

    private String customMadeOrderId;
    /**
     * The three customOrder_ lists are stored and returned by reference, so edits made through a
     * getter change this bean.
     */
    private ArrayList<AddressBean> customOrder_address;
    /**
     * A long that reads 0 when unset; the setters never convert between it and
     * customOrder_createtimeString.
     */
    private long customOrder_createtime;
    private String customOrder_createtimeString;
    private String customOrder_crmDealTimeString;
    private ArrayList<TimeBean> customOrder_time;
    private ArrayList<NewCustomOrderDinnerDataBean> customOrder_dinner;




    /**
     * An int code that reads 0 when never set.
     */
    private int customOrder_timeType;
    /**
     * timeStr and addressStr are set independently of customOrder_time and customOrder_address;
     * nothing here builds the strings from the lists.
     */
    private String timeStr;
    private String addressStr;

    private float order_totalPrice;
    private String type;

    /**
     * All pay_ fields are Strings, including pay_wxtimestamp, and are only stored and returned;
     * none is checked or combined here.
     */
    private String pay_alipayId;

    private String pay_wxid;
    private String pay_wxnoncestr;
    private String pay_wxsign;
    private String pay_wxtimestamp;

    public String getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(String allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    /**
     * Returns the same list object held in the field, or null if setCustomOrder_dinner was never
     * called.
     */
    public ArrayList<NewCustomOrderDinnerDataBean> getCustomOrder_dinner() {
        return customOrder_dinner;
    }

    public void setCustomOrder_dinner(ArrayList<NewCustomOrderDinnerDataBean> customOrder_dinner) {
        this.customOrder_dinner = customOrder_dinner;
    }

    public String getCustomMadeOrderId() {
        return customMadeOrderId;
    }

    public void setCustomMadeOrderId(String customMadeOrderId) {
        this.customMadeOrderId = customMadeOrderId;
    }

    public ArrayList<AddressBean> getCustomOrder_address() {
        return customOrder_address;
    }

    public void setCustomOrder_address(ArrayList<AddressBean> customOrder_address) {
        this.customOrder_address = customOrder_address;
    }

    /**
     * Returns the raw long; any date formatting is left to the caller.
     */
    public long getCustomOrder_createtime() {
        return customOrder_createtime;
    }

    public void setCustomOrder_createtime(long customOrder_createtime) {
        this.customOrder_createtime = customOrder_createtime;
    }

    public String getCustomOrder_createtimeString() {
        return customOrder_createtimeString;
    }

    public void setCustomOrder_createtimeString(String customOrder_createtimeString) {
        this.customOrder_createtimeString = customOrder_createtimeString;
    }

    public String getCustomOrder_crmDealTimeString() {
        return customOrder_crmDealTimeString;
    }

    public void setCustomOrder_crmDealTimeString(String customOrder_crmDealTimeString) {
        this.customOrder_crmDealTimeString = customOrder_crmDealTimeString;
    }

    /**
     * Returns the live customOrder_time list, so adding a TimeBean through it changes this bean.
     */
    public ArrayList<TimeBean> getCustomOrder_time() {
        return customOrder_time;
    }

    public void setCustomOrder_time(ArrayList<TimeBean> customOrder_time) {
        this.customOrder_time = customOrder_time;
    }



    /**
     * Returns the stored text as is; no date parsing or formatting happens here.
     */
    public String getDinner_datetime() {

        return dinner_datetime;
    }

    public void setDinner_datetime(String dinner_datetime) {
        this.dinner_datetime = dinner_datetime;
    }

    /**
     * Returns 0.0f if never set, the same as an explicit zero price.
     */
    public float getDinner_price() {
        return dinner_price;
    }

    public void setDinner_price(float dinner_price) {
        this.dinner_price = dinner_price;
    }

    public String getDinner_title() {
        return dinner_title;
    }

    public void setDinner_title(String dinner_title) {
        this.dinner_title = dinner_title;
    }

    public String getDinner_imageurl() {
        return dinner_imageurl;
    }

    public void setDinner_imageurl(String dinner_imageurl) {
        this.dinner_imageurl = dinner_imageurl;
    }

    /**
     * Returns the text as stored. Integer.parseInt on it throws NumberFormatException for null,
     * empty or non-numeric text.
     */
    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getMinCount() {
        return minCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getOrder_customMadeOrderStatus() {
        return order_customMadeOrderStatus;
    }

    public void setOrder_customMadeOrderStatus(int order_customMadeOrderStatus) {
        this.order_customMadeOrderStatus = order_customMadeOrderStatus;
    }

    public float getOrder_promoprice() {
        return order_promoprice;
    }

    public void setOrder_promoprice(float order_promoprice) {
        this.order_promoprice = order_promoprice;
    }

    /**
     * Returns the numeric code only; the matching text lives in order_statusName.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_statusName() {
        return order_statusName;
    }

    public void setOrder_statusName(String order_statusName) {
        this.order_statusName = order_statusName;
    }

    public float getOrder_totalPrice() {
        return order_totalPrice;
    }

    public void setOrder_totalPrice(float order_totalPrice) {
        this.order_totalPrice = order_totalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns 0 for an instance where setOrderType was never called.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPerPrice() {
        return perPrice;
    }

    public void setPerPrice(String perPrice) {
        this.perPrice = perPrice;
    }

    public String getShop_headImageurl() {
        return shop_headImageurl;
    }

    public void setShop_headImageurl(String shop_headImageurl) {
        this.shop_headImageurl = shop_headImageurl;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_shopName() {
        return shop_shopName;
    }

    public void setShop_shopName(String shop_shopName) {
        this.shop_shopName = shop_shopName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getCustomOrder_timeType() {
        return customOrder_timeType;
    }

    public void setCustomOrder_timeType(int customOrder_timeType) {
        this.customOrder_timeType = customOrder_timeType;
    }

    public String getPay_alipayId() {
        return pay_alipayId;
    }

    public void setPay_alipayId(String pay_alipayId) {
        this.pay_alipayId = pay_alipayId;
    }

    /**
     * Returns the stored string or null; no signing or encoding is done here.
     */
    public String getPay_wxid() {
        return pay_wxid;
    }

    public void setPay_wxid(String pay_wxid) {
        this.pay_wxid = pay_wxid;
    }

    public String getPay_wxnoncestr() {
        return pay_wxnoncestr;
    }

    public void setPay_wxnoncestr(String pay_wxnoncestr) {
        this.pay_wxnoncestr = pay_wxnoncestr;
    }

    public String getPay_wxsign() {
        return pay_wxsign;
    }

    public void setPay_wxsign(String pay_wxsign) {
        this.pay_wxsign = pay_wxsign;
    }

    public String getPay_wxtimestamp() {
        return pay_wxtimestamp;
    }

    public void setPay_wxtimestamp(String pay_wxtimestamp) {
        this.pay_wxtimestamp = pay_wxtimestamp;
    }

    /**
     * 以下是store的字段
     */
    private Integer goodsStatus; //store商品状态

    private String goodsTitle; //订单的商品的标题
    private String properties_image;  //商品图片
    private String goodsItemTitle;  //商品条目名
    private Integer goodsSellerId;  //卖家id
    private String goodsSellerName;  //卖家名字(不是id)
    private String goodsSellerShopName;  //卖家店铺名
    private String goodsSellerHeadImageurl;  //卖家头像链接
    private String createtime; //购买时间
    private String themeTitle;


    /**
     * Returns a boxed Integer that is null until set; unboxing that null into an int throws a
     * NullPointerException.
     */
    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getProperties_image() {
        return properties_image;
    }

    public void setProperties_image(String properties_image) {
        this.properties_image = properties_image;
    }

    public String getGoodsItemTitle() {
        return goodsItemTitle;
    }

    public void setGoodsItemTitle(String goodsItemTitle) {
        this.goodsItemTitle = goodsItemTitle;
    }

    /**
     * Also a boxed Integer that may be null. Compare values with equals, since == on two Integer
     * objects can compare identities.
     */
    public Integer getGoodsSellerId() {
        return goodsSellerId;
    }

    public void setGoodsSellerId(Integer goodsSellerId) {
        this.goodsSellerId = goodsSellerId;
    }

    public String getGoodsSellerName() {
        return goodsSellerName;
    }

    public void setGoodsSellerName(String goodsSellerName) {
        this.goodsSellerName = goodsSellerName;
    }

    public String getGoodsSellerShopName() {
        return goodsSellerShopName;
    }

    public void setGoodsSellerShopName(String goodsSellerShopName) {
        this.goodsSellerShopName = goodsSellerShopName;
    }

    public String getGoodsSellerHeadImageurl() {
        return goodsSellerHeadImageurl;
    }

    public void setGoodsSellerHeadImageurl(String goodsSellerHeadImageurl) {
        this.goodsSellerHeadImageurl = goodsSellerHeadImageurl;
    }

    /**
     * createtime is a String, distinct from customOrder_createtime, which is a long; the two are
     * set separately.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }
}
