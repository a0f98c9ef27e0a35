/*
 * Writes msg to the Android log at info level under tag.
 */
package com.baidu.bdgame.sdk.obf;

import android.util.Log;

public class kb {
  public static void a(String tag, String msg) {
    Log.i(tag, msg);
  }
}
