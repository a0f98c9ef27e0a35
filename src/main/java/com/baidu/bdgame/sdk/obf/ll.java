package com.baidu.bdgame.sdk.obf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.sumeru.sso.aidl.BaiduSSOInfo;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ll {
  public static String a = "0";
  private Context c;
  private String d;
  private String k;
  private b h;

  private Handler f = new Handler(Looper.getMainLooper());

  private boolean i = false;
  private boolean j = false;
  private c g;
  private lm e;

  final long b = 15000;

  private ll(Context appContext, String ssoAction, String ssoPackage) {
    this.c = appContext;
    this.d = ssoAction;
    this.k = ssoPackage;
  }

  public static ll a(Context context) {
    return new ll(context.getApplicationContext(), "com.baidu.searchbox.action.HandleSSOService", "com.baidu.searchbox");
  }

  public static ll b(Context context) {
    return new ll(context.getApplicationContext(), "com.baidu.appsearch.action.HandleSSOService", "com.baidu.appsearch");
  }

  public static ll c(Context context) {
    return new ll(context.getApplicationContext(), "com.baidu.tieba.sso.HandleSSOService", "com.baidu.tieba");
  }

  public void a(lm callback) {
    this.e = callback;
  }

  public boolean a() {
    Intent intent = new Intent();
    intent.setAction(d);
    intent.setPackage(k);
    h = new b();
    ResolveInfo service = c.getPackageManager().resolveService(intent, 0);
    if (service == null || !c.bindService(intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name), h, Context.BIND_AUTO_CREATE)) {
      kb.a(ll.class.getSimpleName(), "SSO: " + d + ", Result: service not found.");
      c();
      e();

      return false;
    } else {
      g = new c();
      f.postDelayed(g, b);
    }
    return true;
  }

  public void b() {
    i = true;
    f();
  }

  private void c() {
    if (e != null) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        d();
      } else {
        f.post(new Runnable() {
          @Override
          public void run() {
            ll.this.d();
          }
        });
      }
    }
  }

  private void d() {
    if (!j) {
      j = true;

      if (e != null && !i) {
        e.a();
      }
    }
  }

  private void a(final JSONObject info) {
    if (e != null) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        b(info);
      } else {
        f.post(new Runnable() {
          @Override
          public void run() {
            ll.this.b(info);
          }
        });
      }
    }
  }

  private void b(JSONObject result) {
    if (!j) {
      j = true;

      if (e != null && !i) {
        e.a(result);
      }
    }
  }

  private void e() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      f();
    } else {
      f.post(new Runnable() {
        @Override
        public void run() {
          ll.this.f();
        }
      });
    }
  }

  private void f() {
    if (this.g != null) {
      f.removeCallbacks(this.g);
      this.g = null;
    }

    if (this.h != null) {
      try {
        this.h.a();
        c.unbindService(this.h);
      } catch (Exception e) {
        e.printStackTrace();
      }

      this.h = null;
    }
  }

  class a extends BaiduSSOInfoListener.Stub {
    private a() {
    }


    public void onResult(String result) throws RemoteException {
      kb.a(ll.class.getSimpleName(), "SSO: " + ll.this.d + ", Result:" + result);

      if (result != null) {
        result = result.trim();
      }

      if (!TextUtils.isEmpty(result)) {
        try {
          Object json = new JSONTokener(result).nextValue();
          if (json instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) json;

            if (!jsonObj.has("error_code")) {
              ll.this.a(jsonObj);
              ll.this.e();

              return;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      ll.this.c();
      ll.this.e();
    }
  }

  class b implements ServiceConnection {
    private BaiduSSOInfoListener.Stub c;
    private BaiduSSOInfo b;

    private b() {
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
      this.b = BaiduSSOInfo.Stub.asInterface(service);
      try {
        if (c == null) {
          c = new a();
        }
        this.b.registerCallback(this.c);
        this.b.getInfo(ll.a);
      } catch (Exception e) {
        e.printStackTrace();

        ll.this.c();
        ll.this.e();
      }
    }

    public void a() {
      if (this.b != null) {
        try {
          this.b.unregisterCallback(this.c);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }


    public void onServiceDisconnected(ComponentName name) {
      this.b = null;
    }
  }

  class c implements Runnable {
    private c() {
    }

    public void run() {
      kb.a(ll.class.getSimpleName(), "SSO: " + ll.this.d + ", Result: service time out.");

      ll.this.g = null;
      ll.this.c();
      ll.this.e();
    }
  }
}
