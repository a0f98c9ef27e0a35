package com.baidu.bdgame.sdk.obf;

import org.json.JSONObject;

/** The answer of ll.a(): the SSO info, or a() when there is none. */
public interface lm {
  void a();

  void a(JSONObject info);
}
