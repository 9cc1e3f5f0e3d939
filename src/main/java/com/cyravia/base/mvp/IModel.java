package com.cyravia.base.mvp;

/**
 * 所有 Model 的标记接口
 */
public interface IModel {
}
