/*
 * Holds the user's app settings with their starting values: article text size, push, audio and
 * shake switches, a click-download flag and a checked flag. Most switches have two setters, setX
 * and setIsX, that write the same field, so callers using either naming get the same result.
 */
package com.garvira.marathon.mine.settings.entities;

public class AppConfigEntity
{

  /**
   * Starts at 45 in the constructor. No range is enforced by the setter.
   */
  private int articleTextSizeValue;
  /**
   * Not set in the constructor, so it starts as false.
   */
  private boolean isChecked;
//是否允许消息推送
  private boolean isPushEnable;
  private boolean isAudioEnable;
//是否允许摇一摇
  private boolean isShakeEnable;
  /**
   * An int flag rather than a boolean. It starts at 0.
   */
  private int isClickDownload;

  /**
   * Defaults: push, audio and shake on, click-download 0, text size 45.
   */
  public AppConfigEntity()
  {
      this.isPushEnable = true;
      this.isAudioEnable = true;
      this.isShakeEnable = true;
      this.isClickDownload = 0;
      this.articleTextSizeValue = 45;
  }

  public int getArticleTextSizeValue() {
    return this.articleTextSizeValue;
  }

  public int getIsClickDownload() {
    return this.isClickDownload;
  }

  public boolean isAudioEnable() {
    return this.isAudioEnable;
  }

  public boolean isChecked() {
    return this.isChecked;
  }

  public boolean isPushEnable() {
    return this.isPushEnable;
  }

  public boolean isShakeEnable() {
    return this.isShakeEnable;
  }

  public void setArticleTextSizeValue(int articleTextSizeValue) {
    this.articleTextSizeValue = articleTextSizeValue;
  }

  public void setAudioEnable(boolean isAudioEnable) {
    this.isAudioEnable = isAudioEnable;
  }

  public void setChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

  /**
   * Same field as setAudioEnable. The other setIs/set pairs below also share their fields.
   */
  public void setIsAudioEnable(boolean isAudioEnable) {
    this.isAudioEnable = isAudioEnable;
  }

  public void setIsChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

  public void setIsClickDownload(int isClickDownload) {
    this.isClickDownload = isClickDownload;
  }

  public void setIsPushEnable(boolean isPushEnable) {
    this.isPushEnable = isPushEnable;
  }

  public void setIsShakeEnable(boolean isShakeEnable) {
    this.isShakeEnable = isShakeEnable;
  }

  public void setPushEnable(boolean isPushEnable) {
    this.isPushEnable = isPushEnable;
  }

  public void setShakeEnable(boolean isShakeEnable)
  {
    this.isShakeEnable = isShakeEnable;
  }
}
