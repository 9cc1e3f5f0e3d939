/*
 * Declares user operations: sending a code to a mobile number, logging in, updating nickname,
 * gender and birth, and reading the current user.
 */
package com.garvira.marathon.service.facade;

import com.garvira.marathon.service.domain.CommonResult;
import com.garvira.marathon.service.domain.User;

public interface UserFacade {

	//获取动态密码
	CommonResult preCodeSend(String mobile);
	
	CommonResult login(String mobile,String password,String verifyCode);
	
	CommonResult updateNickName(String nickName);
	
	CommonResult updateGender(int gender);
	
	CommonResult updateBirth(String birth);
	
	User currentUser();
	
}
