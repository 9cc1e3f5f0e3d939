package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.io.Serializable;

/**
 * 报名时，其他费用选择
 */
public class EnrollOtherFeeEntity implements Serializable{

}
