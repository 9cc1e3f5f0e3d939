/*
 * A serializable holder for one user's profile: plain fields with getters and setters and no logic
 * of its own. FragmentInfo caches an instance in AppPrefs and passes it to
 * UserProfileModifyActivity as a Serializable extra under "data". It reads the same key back from
 * the result. FragmentInfo's updateProfile reads only nick, image, sex, age, runningCode, lv,
 * totalJifen and nextLvJifen. The other fields are carried along unchanged by that code.
 */
package com.garvira.marathon.mine.info.entities;

import java.io.Serializable;

public class UserProfileEntity implements Serializable
{
    /**
     * Kept fixed so that data serialized from this class still deserializes after the class
     * changes. Changing the value makes data written under the old value fail to read back.
     */
    private static final long serialVersionUID = 8709604531385629798L;
    private int    code;
    /**
     * Held as text, not a number of years. FragmentInfo passes it to DateUtils.yearsSince with the
     * pattern "yyyy-MM-dd", so it is read as a date in that format.
     */
    private String age;
    private String phone;
    private String location;
    private String entryType;
    private String emergencyPhone;
    private String email;
    private String identify_code;
    private String sessionid;
    /**
     * FragmentInfo shows the woman icon for 0 and the man icon for 1, and sets no icon for any
     * other value. Since an int defaults to 0, an instance that never had setSex called renders
     * with the woman icon.
     */
    private int sex;
    private String clothSize;
    private String cardType;
    private String isDefault;
    private String nick;
    private String event;
    private String msg;
    private String province;
    private String blood;
    private String cardId;
    private String city;
    private String name;
    private String count;
    private String joinFull;

    private String accountId;
    private String country;
    private String mobile;
    private String area;
    private String emergencyContact;
    private String mobileNum;
    /**
     * Shown after the ID prefix in FragmentInfo's ppIdLabel. It defaults to 0 when the server
     * omits it.
     */
    private int    runningCode;
    private String birthday;
    /**
     * Together with totalJifen and nextLvJifen, this drives the level row in FragmentInfo. The
     * labels show lv and lv + 1. The bar width is screen width * totalJifen / nextLvJifen. The tip
     * shows nextLvJifen - totalJifen. Example: on a 1080 px screen with totalJifen 150 and
     * nextLvJifen 300, the bar animates to 540 px and the tip reads 150. A nextLvJifen of 0 gives
     * a bar of width 0.
     */
    private int    lv;
    private int    totalJifen;
    private int    nextLvJifen;
    /**
     * Avatar URL. FragmentInfo skips loading it when it is null or empty. onModifyImgSuccess
     * overwrites it with a newly uploaded URL.
     */
    private String image;

    /**
     * Leaves every String field null and every int field 0.
     */
    public UserProfileEntity()
    {

    }

    /**
     * Sets only the session and mobile. All other fields keep their defaults, including sex 0.
     */
    public UserProfileEntity(String sessionid, String mobile)
    {
        this.sessionid = sessionid;
        this.mobile = mobile;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public String getAge()
    {
        return age;
    }

    public String getArea()
    {
        return area;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public String getBlood()
    {
        return blood;
    }

    public String getCardId()
    {
        return cardId;
    }

    public String getCardType()
    {
        return cardType;
    }

    public String getCity()
    {
        return city;
    }

    public String getClothSize()
    {
        return clothSize;
    }

    public int getCode()
    {
        return code;
    }

    public String getCount()
    {
        return count;
    }

    public String getCountry()
    {
        return country;
    }

    public String getEmail()
    {
        return email;
    }

    public String getEmergencyContact()
    {
        return emergencyContact;
    }

    public String getEmergencyPhone()
    {
        return emergencyPhone;
    }

    public String getEntryType()
    {
        return entryType;
    }

    public String getEvent()
    {
        return event;
    }

    public String getIdentify_code()
    {
        return identify_code;
    }

    public String getImage()
    {
        return image;
    }

    public String getIsDefault()
    {
        return isDefault;
    }

    public String getJoinFull()
    {
        return joinFull;
    }

    public String getLocation()
    {
        return location;
    }

    public int getLv()
    {
        return lv;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getMobileNum()
    {
        return mobileNum;
    }

    public String getMsg()
    {
        return msg;
    }

    public String getName()
    {
        return name;
    }

    public int getNextLvJifen()
    {
        return nextLvJifen;
    }

    public String getNick()
    {
        return nick;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getProvince()
    {
        return province;
    }

    public int getRunningCode()
    {
        return runningCode;
    }

    public String getSessionid()
    {
        return sessionid;
    }

    public int getSex()
    {
        return sex;
    }

    public int getTotalJifen()
    {
        return totalJifen;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setAge(String age)
    {
        this.age = age;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public void setBlood(String blood)
    {
        this.blood = blood;
    }

    public void setCardId(String cardId)
    {
        this.cardId = cardId;
    }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setClothSize(String clothSize)
    {
        this.clothSize = clothSize;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEmergencyContact(String emergencyContact)
    {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyPhone(String emergencyPhone)
    {
        this.emergencyPhone = emergencyPhone;
    }

    public void setEntryType(String entryType)
    {
        this.entryType = entryType;
    }

    public void setEvent(String event)
    {
        this.event = event;
    }

    public void setIdentify_code(String identify_code)
    {
        this.identify_code = identify_code;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setIsDefault(String isDefault)
    {
        this.isDefault = isDefault;
    }

    public void setJoinFull(String joinFull)
    {
        this.joinFull = joinFull;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public void setLv(int lv)
    {
        this.lv = lv;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setMobileNum(String mobileNum)
    {
        this.mobileNum = mobileNum;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNextLvJifen(int nextLvJifen)
    {
        this.nextLvJifen = nextLvJifen;
    }

    public void setNick(String nick)
    {
        this.nick = nick;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setRunningCode(int runningCode)
    {
        this.runningCode = runningCode;
    }

    public void setSessionid(String sessionid)
    {
        this.sessionid = sessionid;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setTotalJifen(int totalJifen)
    {
        this.totalJifen = totalJifen;
    }
}
