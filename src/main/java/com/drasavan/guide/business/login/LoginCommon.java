/*
 * Static helpers for verification-code timing. getCaptchaTime records the send moment in shared
 * preferences and returns a 60-second countdown, and getResidueTime reads that moment back to
 * compute the seconds left. A separate in-memory timestamp serves as a token string that stays the
 * same for about a minute of repeated sends.
 */
package com.drasavan.guide.business.login;

import com.garravex.mobile.widget.storage.CCSharedPre;

import java.util.concurrent.TimeUnit;

public final class LoginCommon {

  //默认国家区号
  public static final int DEFAULT_AREACODE = 86;
  private static final String SP_PARAMS_CAPTCHA_LAST_COUNTDOWN_TIME = "captcha_last_countdown_time";
  private static long oneMinuteSameCaptchaTimeStamp;

  private LoginCommon() {

  }

  private static void generateSameCaptchaTimeStamp() {
    oneMinuteSameCaptchaTimeStamp = System.currentTimeMillis();
  }

  public static int getCaptchaTime() {
    CCSharedPre.getIns().saveLong(SP_PARAMS_CAPTCHA_LAST_COUNTDOWN_TIME, System.currentTimeMillis());
    return 60;
  }
  public static int getResidueTime() {
    long lastTime = CCSharedPre.getIns().getLong(SP_PARAMS_CAPTCHA_LAST_COUNTDOWN_TIME);
    long currentTime = System.currentTimeMillis();
    // Elapsed time is in whole seconds, truncated. If the code was sent 25.4 s ago, this gives 25
    // and the method returns 35. After more than 60 s it returns 0.
    long residueTime = (currentTime - lastTime) / TimeUnit.SECONDS.toMillis(1);
    if (residueTime > 60) {
      return 0;
    } else {
      return (int) (60 - residueTime);
    }

  }

  public static String getSameCpatChaToken() {
    return String.valueOf(oneMinuteSameCaptchaTimeStamp);
  }

  public static void resetCaptchaTimeStamp() {
    oneMinuteSameCaptchaTimeStamp = 0L;
  }

  /**
   * If no timestamp exists, one is created. If the timestamp is over 60 s old, it is only reset to
   * 0, so a new one is made on the following call.
   */
  public static void saveSameCaptchaTimeStamp() {
    if (oneMinuteSameCaptchaTimeStamp == 0L) {
      generateSameCaptchaTimeStamp();
    } else {
      long timeInterval = System.currentTimeMillis() - oneMinuteSameCaptchaTimeStamp;
      if (timeInterval > 60 * 1000L) {
        oneMinuteSameCaptchaTimeStamp = 0L;
      }
    }
  }

}
