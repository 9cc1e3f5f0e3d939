/*
 * Holds one enrollment order as a plain bean: event name and dates, trade number, total fee, an
 * entry description, the registered users and the additional fees. Three public fields carry the
 * payment choices that EnrollPayAdapter reads and changes: totalPay, the coin flag and the pay
 * way. The nested UserBean, AdditionsBean and EntryBean classes are getter-and-setter holders for
 * one user, one fee line and the entry.
 */
package com.garvira.marathon.events.enroll.pays.entities;

import java.util.ArrayList;
import java.util.List;

public class EnrollRecordEntity {


    /**
     * The four dates are kept as raw long values; no conversion happens in this class.
     */
    private long matchStartDate;
    private long matchEndDate;
    private long endDate;
    private String eventName;
    private long startDate;
    /**
     * buildPayInfo takes its trade number as a parameter and does not read this field.
     */
    private String outTradeNo;
    /**
     * This is the amount before any deduction; buildPayInfo subtracts totalPay * 0.01 from it when
     * usePaopaoCoin is set.
     */
    private double totalFee;
    private EntryBean entry;
    /**
     * Starts empty because the adapter calls size() on it without a null check. A size above 2
     * makes the adapter's user block collapsible, and that flag is computed only when the record
     * is handed to the adapter, so fill the list first.
     */
    private List<UserBean> list = new ArrayList<>();
    /**
     * Also starts empty. Each element becomes one fee row in list order, and the adapter reads its
     * size without a null check.
     */
    private List<AdditionsBean> additions = new ArrayList<>();

    /**
     * Multiplied by 0.01 in buildPayInfo, so 250 takes 2.50 off totalFee.
     */
    public int totalPay;

    /**
     * Defaults to on; the adapter's togglePaopaoCoin flips it and redraws all rows.
     */
    public boolean usePaopaoCoin = true;

    /**
     * Defaults to 1; setPayWay overwrites it, while getPayWay reports -1 only when the adapter
     * holds no record.
     */
    public int payWay = 1;

    /**
     * Returns the live list, so changes made through it show up in the adapter's next count.
     */
    public List<AdditionsBean> getAdditions() {
        return additions;
    }

    public long getEndDate() {
        return endDate;
    }

    public EntryBean getEntry() {
        return entry;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the live list that the adapter indexes for user rows.
     */
    public List<UserBean> getList() {
        return list;
    }

    public long getMatchEndDate() {
        return matchEndDate;
    }

    public long getMatchStartDate() {
        return matchStartDate;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public long getStartDate() {
        return startDate;
    }

    public double getTotalFee() {
        return totalFee;
    }

    /**
     * The adapter reads sizes from the current list on every count, so a new list shifts row
     * positions at once; a null list would make those reads fail.
     */
    public void setAdditions(List<AdditionsBean> additions) {
        this.additions = additions;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Works like setAdditions; in addition, the adapter's collapsible flag is not recalculated
     * until setRecord runs again.
     */
    public void setList(List<UserBean> list) {
        this.list = list;
    }

    public void setMatchEndDate(long matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(long matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * buildPayInfo reads this value as the starting amount of the price.
     */
    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * One registered person; the adapter binds the element at position - 1 to each user row. Every
     * field is text except the new-record flag.
     */
    public static class UserBean {

        private String blood;
        private String cardId;
        private String cardType;
        private String clothSize;
        private String createDate;
        private String email;
        private String emergencyContact;
        private String emergencyPhone;
        private String eventPayId;
        private String healthCertificate;
        private String id;
        private boolean isNewRecord;
        private String location;
        private String mobileNum;
        private String name;
        private String sex;
        private String wansaizhengming;

        public String getBlood() {
            return blood;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardType() {
            return cardType;
        }

        public String getClothSize() {
            return clothSize;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEmail() {
            return email;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public String getEventPayId() {
            return eventPayId;
        }

        public String getHealthCertificate() {
            return healthCertificate;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getWansaizhengming() {
            return wansaizhengming;
        }

        /**
         * The getter for the isNewRecord flag carries a doubled "is" prefix.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setBlood(String blood) {
            this.blood = blood;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setClothSize(String clothSize) {
            this.clothSize = clothSize;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public void setEmergencyPhone(String emergencyPhone) {
            this.emergencyPhone = emergencyPhone;
        }

        public void setEventPayId(String eventPayId) {
            this.eventPayId = eventPayId;
        }

        public void setHealthCertificate(String healthCertificate) {
            this.healthCertificate = healthCertificate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setWansaizhengming(String wansaizhengming) {
            this.wansaizhengming = wansaizhengming;
        }
    }

    /**
     * One additional fee line with a name, an int count, a float price and a url; the adapter
     * binds one per fee row.
     */
    public static class AdditionsBean {

        private String name;
        private int num;
        private float price;
        private String url;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public float getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Describes the entry the order belongs to, holding limits and flags as ints, the fee as a
     * double and the ids and name as text.
     */
    public static class EntryBean {

        private int alisportsStatus;
        private int enrollMax;
        private int enrollMin;
        private int entryType;
        private String eventId;
        private double fee;
        private String id;
        private int isClose;
        private boolean isNewRecord;
        private int isSync;
        private String name;
        private int quota;
        private int validate;

        public int getAlisportsStatus() {
            return alisportsStatus;
        }

        public int getEnrollMax() {
            return enrollMax;
        }

        public int getEnrollMin() {
            return enrollMin;
        }

        public int getEntryType() {
            return entryType;
        }

        public String getEventId() {
            return eventId;
        }

        public double getFee() {
            return fee;
        }

        public String getId() {
            return id;
        }

        public int getIsClose() {
            return isClose;
        }

        public int getIsSync() {
            return isSync;
        }

        public String getName() {
            return name;
        }

        public int getQuota() {
            return quota;
        }

        public int getValidate() {
            return validate;
        }

        /**
         * The getter for the isNewRecord flag carries a doubled "is" prefix, as in UserBean.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setAlisportsStatus(int alisportsStatus) {
            this.alisportsStatus = alisportsStatus;
        }

        public void setEnrollMax(int enrollMax) {
            this.enrollMax = enrollMax;
        }

        public void setEnrollMin(int enrollMin) {
            this.enrollMin = enrollMin;
        }

        public void setEntryType(int entryType) {
            this.entryType = entryType;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsClose(int isClose) {
            this.isClose = isClose;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setIsSync(int isSync) {
            this.isSync = isSync;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public void setValidate(int validate) {
            this.validate = validate;
        }
    }
}
