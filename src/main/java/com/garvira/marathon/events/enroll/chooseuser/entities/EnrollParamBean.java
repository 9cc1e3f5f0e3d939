/*
 * Describes one enrollment form field as the server sends it: a form type, the key under which a
 * user's answer is stored, a display name and, for choice fields, the allowed option names. The
 * model checks a stored value against these options when the type is select.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnrollParamBean implements Serializable{

    private String formType;
    private String key;
    private String name;

    private List<SecondListBean> secondList;//下级一些选项

    /**
     * Flattens options to their names in list order; a null input yields an empty list, and an
     * option with a null name adds a null entry.
     */
    public static List<String> SecondToStringList(List<SecondListBean> secondListBeanList){
        List<String> secondList = new ArrayList<>();
        if (secondListBeanList != null){
            for (SecondListBean secondListBean :secondListBeanList){
                secondList.add(secondListBean.name);
            }
        }
        return secondList;
    }


    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondListBean> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<SecondListBean> secondList) {
        this.secondList = secondList;
    }

    public static class SecondListBean implements Serializable{
        public String name;
    }
}
