/*
 * Checks user-entered fields and reports the first problem as a short Toast. validate walks the
 * key-tagged KVEntry values and sends each known key to a phone, name, email or card-number check,
 * stopping at the first failure.
 */
package com.garvira.marathon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.garvira.marathon.common.entities.KVEntry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils
{

	/**
	 * 校验是否是以1开头的11位手机号
	 * 
	 * @param phoneNum
	 */
	public static boolean isPhoneNumber(String phoneNum)
	{
		// matches() needs the whole string to fit: "12345678901" passes, while "1234567890" (10
		// digits) and "22345678901" fail.
		Pattern pattern = Pattern.compile("^1[0-9]{10}$");
		Matcher matcher = pattern.matcher(phoneNum);
		return matcher.matches();
	}

	/**
	 * 校验是否是合法email
	 * 
	 * @param emailStr
	 */
	public static boolean isEmail(String emailStr)
	{
		return Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();
	}

	/**
	 * 是否是真实的身份证号
	 * 
	 * @param identifyId
	 * @return
	 */
	public static boolean isIdentifyCardId(String identifyId)
	{
		return IdcardUtils.validateCard(identifyId);
	}

	/**
	 * 验证数据是否合法
	 * 
	 * @param context
	 * @param isIdentifyCard
	 * @param values
	 * @return
	 */

	public static boolean validate(Context context, boolean isIdentifyCard,
			KVEntry... values)
	{
		boolean result = true;
		for (KVEntry item : values)
		{
			// A switch on a String throws NullPointerException when the key is null. Keys other
			// than the four listed are skipped.
			switch (item.getKey())
			{
			case "mobileNum":
				if (!ValidateUtils.isPhoneNumber(item.getValue()))
				{
					Toast.makeText(context, "手机号码有误，亲－＿－", Toast.LENGTH_SHORT)
							.show();
					result = false;
					// Returning at the first failure means only one Toast is shown per call.
					return result;
				}
				break;
			case "name":
				if (TextUtils.isEmpty(item.getValue()))
				{
					Toast.makeText(context, "姓名不能为空，亲－＿－", Toast.LENGTH_SHORT)
							.show();
					result = false;
					return result;
				}
				break;
			case "email":
				if (!ValidateUtils.isEmail(item.getValue()))
				{
					Toast.makeText(context.getApplicationContext(),
							"Email有误，亲－＿－", Toast.LENGTH_SHORT).show();
					result = false;
					return result;
				}
				break;
			case "cardId":
				// With isIdentifyCard false, any non-empty value passes. With it true, only the
				// identity-card check applies.
				if (!isIdentifyCard && TextUtils.isEmpty(item.getValue()))
				{
					Toast.makeText(context, "证件号不能为空，亲－＿－", Toast.LENGTH_SHORT)
							.show();
					result = false;
					return result;
				}
				if (isIdentifyCard && !isIdentifyCardId(item.getValue()))
				{
					Toast.makeText(context, "请填写正确的身份证号，亲－＿－", Toast.LENGTH_SHORT)
							.show();
					result = false;
					return result;
				}
				break;
			default:
				break;
			}

		}
		// Returns true when every known key passed, including a call with no values.
		return result;
	}

}
