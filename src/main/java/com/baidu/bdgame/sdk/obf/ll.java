/*
 * Binds to an SSO service exported by another installed app, registers a listener on it and asks
 * it for info, then reports exactly one outcome to the lm callback on the main thread: either a
 * JSON object or a "no info" signal. Flow is a(lm) to set the callback, then a() to resolve and
 * bind, then SSOConnection registers InfoListener and calls getInfo, and InfoListener or
 * TimeoutTask ends the request. The answered and cancelled flags keep later or cancelled results
 * from reaching the callback, and release() unregisters, unbinds and removes the timeout once the
 * request ends.
 */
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
  /**
   * Passed to getInfo once the service connects; being static, one value is shared by all
   * instances.
   */
  public static String a = "0";
  private Context context;
  private String action;
  private String packageName;
  private SSOConnection connection;

  /**
   * Bound to the main looper so callback delivery, release and the timeout all run on the main
   * thread even when results arrive on a binder thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * answered lets only the first outcome through; cancelled still marks a later outcome as
   * answered but drops it.
   */
  private boolean cancelled = false;
  private boolean answered = false;
  private TimeoutTask timeout;
  private lm callback;

  /**
   * Timeout in milliseconds: 15000 gives the service 15 seconds to answer before "no info" is
   * reported.
   */
  final long b = 15000;

  private ll(Context appContext, String ssoAction, String ssoPackage) {
    this.context = appContext;
    this.action = ssoAction;
    this.packageName = ssoPackage;
  }

  /**
   * Each factory wraps the application context with one fixed action/package pair, so binding does
   * not hold a reference to an activity.
   */
  public static ll a(Context context) {
    return new ll(context.getApplicationContext(), "com.baidu.searchbox.action.HandleSSOService", "com.baidu.searchbox");
  }

  public static ll b(Context context) {
    return new ll(context.getApplicationContext(), "com.baidu.appsearch.action.HandleSSOService", "com.baidu.appsearch");
  }

  public static ll c(Context context) {
    return new ll(context.getApplicationContext(), "com.baidu.tieba.sso.HandleSSOService", "com.baidu.tieba");
  }

  /**
   * Set this before a(): the notify methods skip delivery entirely when callback is null at the
   * moment they run.
   */
  public void a(lm callback) {
    this.callback = callback;
  }

  /**
   * Returns false when no service matches the action and package or bindService refuses; in that
   * case "no info" is delivered synchronously on the main thread or posted otherwise. On true the
   * result arrives later through SSOConnection, guarded by the timeout.
   */
  public boolean a() {
    Intent intent = new Intent();
    intent.setAction(action);
    intent.setPackage(packageName);
    connection = new SSOConnection();
    ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
    // The null check short-circuits, so bindService is never called for an unresolved service; the
    // intent is made explicit with the resolved class name.
    if (service == null || !context.bindService(intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name), connection, Context.BIND_AUTO_CREATE)) {
      kb.a(ll.class.getSimpleName(), "SSO: " + action + ", Result: service not found.");
      notifyNoInfo();
      postRelease();

      return false;
    } else {
      timeout = new TimeoutTask();
      handler.postDelayed(timeout, b);
    }
    return true;
  }

  /**
   * Cancels: any later result is swallowed by the cancelled check, and binding and timeout are
   * torn down at once.
   */
  public void b() {
    cancelled = true;
    release();
  }

  private void notifyNoInfo() {
    if (callback != null) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        deliverNoInfo();
      } else {
        handler.post(new Runnable() {
          @Override
          public void run() {
            ll.this.deliverNoInfo();
          }
        });
      }
    }
  }

  /**
   * First call wins: if a result came first, a later timeout sees answered already true and does
   * nothing.
   */
  private void deliverNoInfo() {
    if (!answered) {
      answered = true;

      if (callback != null && !cancelled) {
        callback.a();
      }
    }
  }

  private void notifyInfo(final JSONObject info) {
    if (callback != null) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        deliverInfo(info);
      } else {
        handler.post(new Runnable() {
          @Override
          public void run() {
            ll.this.deliverInfo(info);
          }
        });
      }
    }
  }

  private void deliverInfo(JSONObject result) {
    if (!answered) {
      answered = true;

      if (callback != null && !cancelled) {
        callback.a(result);
      }
    }
  }

  private void postRelease() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      release();
    } else {
      handler.post(new Runnable() {
        @Override
        public void run() {
          ll.this.release();
        }
      });
    }
  }

  /**
   * Safe to call repeatedly because timeout and connection are nulled, so the result path and the
   * timeout path cannot tear down twice.
   */
  private void release() {
    if (this.timeout != null) {
      handler.removeCallbacks(this.timeout);
      this.timeout = null;
    }

    if (this.connection != null) {
      try {
        // Unregisters the listener before unbinding so the service stops calling back; failures
        // are caught and the connection is dropped anyway.
        this.connection.a();
        context.unbindService(this.connection);
      } catch (Exception e) {
        e.printStackTrace();
      }

      this.connection = null;
    }
  }

  /**
   * Runs on a binder thread, which is why it goes through notifyInfo/postRelease that hop to the
   * main thread.
   */
  class InfoListener extends BaiduSSOInfoListener.Stub {
    private InfoListener() {
    }


    public void onResult(String result) throws RemoteException {
      kb.a(ll.class.getSimpleName(), "SSO: " + ll.this.action + ", Result:" + result);

      if (result != null) {
        result = result.trim();
      }

      if (!TextUtils.isEmpty(result)) {
        try {
          // nextValue may yield an array, string or number; only a JSONObject without an
          // error_code key counts, so "[1]" or {"error_code":1} both end as "no info".
          Object json = new JSONTokener(result).nextValue();
          if (json instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) json;

            if (!jsonObj.has("error_code")) {
              ll.this.notifyInfo(jsonObj);
              ll.this.postRelease();

              return;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Reached for null or blank text, parse errors, non-object values and objects carrying
      // error_code.
      ll.this.notifyNoInfo();
      ll.this.postRelease();
    }
  }

  class SSOConnection implements ServiceConnection {
    /**
     * c is created once and reused if the service reconnects; b is the remote interface, null
     * until connected or after disconnect.
     */
    private BaiduSSOInfoListener.Stub c;
    private BaiduSSOInfo b;

    private SSOConnection() {
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
      this.b = BaiduSSOInfo.Stub.asInterface(service);
      try {
        if (c == null) {
          c = new InfoListener();
        }
        // Register first so the listener is in place before getInfo can answer; any failure here
        // ends the request with "no info".
        this.b.registerCallback(this.c);
        this.b.getInfo(ll.a);
      } catch (Exception e) {
        e.printStackTrace();

        ll.this.notifyNoInfo();
        ll.this.postRelease();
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


    /**
     * Only drops the reference; no outcome is reported, so a pending request ends through the
     * timeout.
     */
    public void onServiceDisconnected(ComponentName name) {
      this.b = null;
    }
  }

  class TimeoutTask implements Runnable {
    private TimeoutTask() {
    }

    public void run() {
      kb.a(ll.class.getSimpleName(), "SSO: " + ll.this.action + ", Result: service time out.");

      // Cleared before release() so release does not try to remove the callback that is currently
      // running.
      ll.this.timeout = null;
      ll.this.notifyNoInfo();
      ll.this.postRelease();
    }
  }
}
