/*
 * Static helpers around the Vibrator service: both Vibrate overloads fetch it from the given
 * Context and store it in a shared field that stop cancels later, while virateCancle cancels
 * through a fresh lookup.
 */
package com.jallerio.yongche.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 类说明:震动工具类
 *
 */
public class VibrateUtil{
 private static Vibrator vib;
 /**
  * 功能说明:震动指定时间
  *
  */
 public static void Vibrate(Context con, long milliseconds) {
  vib=(Vibrator) con.getSystemService(Context.VIBRATOR_SERVICE);
  vib.vibrate(milliseconds);
 }

 /**
  * 功能说明:按照指定规律震动
  *
  */
 public static void Vibrate(Context con,long[] pattern,boolean isRepeat){
  vib=(Vibrator) con.getSystemService(Context.VIBRATOR_SERVICE);
  // A true isRepeat repeats from index 1 of the pattern; -1 plays it once.
  vib.vibrate(pattern,isRepeat?1:-1);
 }


 public static void stop(){
  if (vib != null) {
   vib.cancel();
  }
 }
 public static void virateCancle(Context context) {
  Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  vib.cancel();
 }
    
}
