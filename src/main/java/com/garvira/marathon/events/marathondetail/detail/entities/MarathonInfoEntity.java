package com.garvira.marathon.events.marathondetail.detail.entities;

import java.io.Serializable;

/**
 * 赛事详情
 */
public class MarathonInfoEntity implements Serializable {

    public int code;

    public String name	;//	"name": "sada", //赛事名称
    public String url	;
    public String  outUrl	;//	"outUrl": "asdasd",//外链
    public String  content	;//	"content": "asdasd",//赛事详情
    /**
     * Only status 1 enables the enroll button. The presenter maps 0 to 4 to labels, and any other
     * value gets an empty label.
     */
    public int status	;//	"status": //赛事状态（0)未开始（1)报名进行中（2)即将开赛（3)赛事进行中（4)赛事已完成
   /**
    * 0 opens the native entry list. Values above 0 use outUrl for enrolling and sharing. Negative
    * values do neither.
    */
   public int isNative;
}
