package com.garvira.marathon.common.entities;

import com.cyravia.base.bean.BaseResponse;

/**
 * 接口返回结构（code、msg、data），与 BaseResponse 相同
 */
public class NextResponse<T> extends BaseResponse<T> {
}
