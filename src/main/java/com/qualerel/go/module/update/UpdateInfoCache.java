/*
 * Fetches the upgrade answer from the server and keeps the last successful one both in memory and
 * in a temporary cache group, so it can be read before a new request returns. The lazily created
 * singleton loads any stored copy when first used. requestUpdateInfo sends the request through the
 * calling BaseActivity and, on success, stores the parsed body before forwarding it to the
 * caller's callback.
 */
package com.qualerel.go.module.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.update.entity.reqbody.GetUpInfoReqBody;
import com.qualerel.go.module.update.entity.resbody.GetUpInfoResBody;
import com.qualerel.go.module.update.entity.webservice.UpdateParameter;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.SystemUtils;

public class UpdateInfoCache {
  /**
   * 缓存用的key
   */
  private static final String CACHE_KEY =
      "pre_" + UpdateParameter.GET_APP_UP_GINFO.serviceName();

  /**
   * 缓存的升级信息
   */
  private GetUpInfoResBody cachedInfo;

  /**
   * 缓存对象
   */
  private CacheHandler cache;

  /**
   * Holder idiom: the instance is created on the first getInstance call, and class initialization
   * makes that creation happen once.
   */
  private static class CacheHolder {
    public static final UpdateInfoCache INSTANCE = new UpdateInfoCache();
  }

  private UpdateInfoCache() {
    cache = CacheManager.with(CustomApplication.getApplication()).useTemporary()
        .setGroup("fejson");

    // Starts from whatever the cache already holds, possibly null.
    cachedInfo = getCachedInfo();
  }

  public static UpdateInfoCache getInstance() {
    return CacheHolder.INSTANCE;
  }

  private void setCachedInfo(GetUpInfoResBody resBody) {
    // A null body is ignored, so an empty success never wipes the stored answer.
    if (null != resBody) {
      cachedInfo = resBody;
      saveCache();
    }
  }

  private void saveCache() {
    if (null != cachedInfo) {
      cache.setKey(CACHE_KEY).writeObject(cachedInfo);
    }
  }

  /**
   * Returns the installed versionCode as text, or an empty string when the package lookup fails.
   */
  public String getVersionCode(Context context) {
    PackageManager manager = context.getPackageManager();
    String version = "";
    try {
      version = "" + manager.getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      ExceptionLogger.printStackTrace(e);
    }
    return version;
  }

  public void requestUpdateInfo(Context context, RequestCallback callback) {
    GetUpInfoReqBody reqBody = new GetUpInfoReqBody();
    reqBody.versionNumber = ClientConfig.version;
    reqBody.versionType = "android";
    reqBody.systemCode = "tcgo";
    // Several version views go to the server: the configured version, the versionCode and the
    // versionName.
    reqBody.VersionCode = getVersionCode(context);
    reqBody.outVersionNumber = SystemUtils.getVersionName(context);

    NetRequest request =
        RequestFactory.create(new ServiceRequest(
                UpdateParameter.GET_APP_UP_GINFO),
            reqBody, GetUpInfoResBody.class);
    HotelRequestContext requestContext = new HotelRequestContext() {
      @Override
      public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
        if (null != callback) {
          callback.onBizError(jsonResponse, requestInfo);
        }
      }

      @Override
      public void onCanceled(CancelInfo cancelInfo) {
        if (null != callback) {
          callback.onCanceled(cancelInfo);
        }
      }

      @Override
      public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        if (null != callback) {
          callback.onError(errorInfo, requestInfo);
        }
      }

      @Override
      public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        // Cached before the caller sees success, so getCachedInfo already returns the new body
        // inside the callback.
        GetUpInfoResBody body = (GetUpInfoResBody) response.getPreParseResponseBody();
        setCachedInfo(body);
        if (null != callback) {
          callback.onSuccess(response, requestInfo);
        }
      }
    };
    ((BaseActivity) context).sendRequest(request, requestContext);
  }

  public GetUpInfoResBody getCachedInfo() {
    // Reads from storage only while nothing is in memory; once set, the in-memory copy wins.
    if (null == cachedInfo) {
      cachedInfo = (GetUpInfoResBody) cache.setKey(CACHE_KEY).read(
          new TypeToken<GetUpInfoResBody>() {
          }.getType());
    }

    return cachedInfo;
  }

}
