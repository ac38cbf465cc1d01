/*
 * Drives one in-app upgrade from the server answer to the installer launch. checkUpdate stores the
 * answer and builds the FileRequest. Depending on the type, it either shows the upgrade dialog
 * (forced or prompted) or starts a background download at once. The dialog's button registers the
 * two broadcast receivers and starts the download, and downloadListener then routes progress,
 * error, finish and cancel to the private handlers, which update UpdateNotifier, the progress
 * dialog and toasts. Dialog timing is negotiated with the shared UpdatePopupManager under the key
 * "updateadv", and a verified file is handed to the package installer.
 */
package com.qualerel.go.module.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.download.DownloadListener;
import com.qualerel.download.DownloadManager;
import com.qualerel.download.FileRequest;
import com.qualerel.download.entity.DownloadInfo;
import com.qualerel.exception.ServiceException;
import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.update.entity.resbody.GetUpInfoResBody;
import com.qualerel.lib.core.encode.digest.FileDigest;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * App升级处理
 */
public class AppUpdateController {

  /**
   * 升级信息
   */
  private GetUpInfoResBody upgradeInfo = null;

  /**
   * 升级样式
   */
  private int upgradeType = 0;

  /**
   * 升级下载任务
   */
  private FileRequest downloadTask = null;

  /**
   * Id returned by DownloadManager for the latest download start; each restart overwrites it.
   */
  private String requestId = null;

  /**
   * Set from outside through setDeferred; while true, showAdvertOrUpdate takes its immediate-show
   * path once and clears the flag.
   */
  private boolean deferred = false;

  /**
   * Becomes true when dialogShowListener runs while not deferred; after that, a non-forced check
   * marks the popup finished instead of registering it again.
   */
  private boolean dialogShown = false;

  private AppUpgradeDialog upgradeDialog;

  private DownloadProgressDialog progressDialog;

  private Context context;

  /**
   * Sticky result of registering connectivityReceiver; unregisterReceivers uses it, together with
   * the receiver, as the sign that the registration is still active.
   */
  private Intent connectivityFilterIntent = null;

  private ConnectivityReceiver connectivityReceiver = null;

  /**
   * Same role for the tap receiver; contentClickReceiver itself is nulled on unregistration, which
   * marks it as removed.
   */
  private Intent contentClickIntent = null;
  private ContentClickReceiver contentClickReceiver = null;

  /**
   * Run by UpdatePopupManager with a null dialog when the upgrade popup's turn comes; it shows the
   * real dialog and then resets the manager, dropping whatever else was queued.
   */
  private DialogInterface.OnShowListener dialogShowListener = new DialogInterface.OnShowListener() {
    @Override
    public void onShow(DialogInterface dialog) {
      if (!deferred) {
        dialogShown = true;
      }
      upgradeDialog.show();
      UpdatePopupManager.getInstance().reset();
    }
  };

  /**
   * In background mode (isSilentDownload), progress and errors produce no UI, while finish and
   * cancel are handled in every mode, so a silently downloaded file still goes through
   * verification and install.
   */
  private DownloadListener downloadListener = new DownloadListener() {

    @Override
    public void onProgress(String serialNumber, long finishedLength, long contentLength,
        int percent) {
      if (!isSilentDownload()) {
        onDownloadProgress(finishedLength, contentLength);
      }
    }

    @Override
    public void onFinish(String serialNumber, String savePath) {
      onDownloadFinished(savePath);
    }

    @Override
    public void onError(String serialNumber, ServiceException exception) {
      if (!isSilentDownload()) {
        onDownloadError(exception);
      }
    }

    @Override
    public void onCancel(String serialNumber) {
      onDownloadAborted();
    }
  };


  public AppUpdateController(Context context) {
    this.context = context;
  }

  /**
   * App 升级文件下载进度更新
   */
  private void onDownloadProgress(long finishedLength, long contentLength) {
    // Lengths are cast to int for the notification; the same pair drives the dialog percent below,
    // e.g. 1,000,000 of 4,000,000 bytes gives 25.
    UpdateNotifier.getInstance().updateProgress(context, upgradeInfo.latestVersionNum,
        (int) finishedLength, (int) contentLength);

    if (null != progressDialog) {
      progressDialog.setProgress((int) (finishedLength / (float) contentLength * 100));
    }
  }


  /**
   * App 升级文件下载失败
   */
  private void onDownloadError(ServiceException exception) {
    if (null != progressDialog) {
      progressDialog.dismiss();
    }

    // Only an IOException cause counts as a network failure; that choice picks both the status
    // text and which message the toast shows.
    boolean isNetError =
        (null != exception.getCause()) && (exception.getCause() instanceof IOException);

    Intent contentClick = new Intent("action.update.CONTENT_CLICK");
    // Tapping the failure notice broadcasts action.update.CONTENT_CLICK, which
    // ContentClickReceiver turns into a new download of the same task; ConnectivityReceiver builds
    // the identical intent with the same request code, so FLAG_UPDATE_CURRENT reuses one
    // PendingIntent.
    PendingIntent pending =
        PendingIntent.getBroadcast(context, 6666, contentClick,
            PendingIntent.FLAG_UPDATE_CURRENT);

    String errorChecked =
        context.getString(R.string.homepage_upgrade_download_error, upgradeInfo.latestVersionNum);
    String errorStatus = context.getString(
        isNetError ? R.string.homepage_net_error : R.string.homepage_download_error);
    UpdateNotifier.getInstance().showStatus(errorChecked, errorStatus,
        pending);

    // Network failures toast the short status; other failures toast the version-specific message.
    ToastUtils.showToast(isNetError ? errorStatus : errorChecked,
        context);

    reportResult("-2");

    // The failure notice's tap retries the download through contentClickReceiver, so it stays.
    unregisterReceivers(false);
  }

  /**
   * Not cancelable, so only the supplied back listener reacts to Back while a forced download
   * runs; dismissal releases the popup slot.
   */
  private void createProgressDialog(final BackPressListener backPressListener) {
    progressDialog = new DownloadProgressDialog(context);
    progressDialog.setCancelable(false);
    progressDialog.setBackListener(backPressListener);
    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        UpdatePopupManager.getInstance().setActiveKey(null);
      }
    });
  }

  /**
   * App 升级文件下载完成
   */
  private void onDownloadFinished(String filePath) {
    if (null != progressDialog) {
      progressDialog.dismiss();
    }

    // Removes the download notification and clears the notifier's builder, so later progress or
    // status calls do nothing until showStart runs again.
    UpdateNotifier.getInstance().cancel();

    //校验文件
    if (isFileValid(filePath, upgradeInfo.skipVerifySha1, upgradeInfo.contentEncryption)) {
      // Install is attempted only when isFileValid passes; either way, both receivers are removed
      // afterwards.
      installApk(filePath);
      reportResult("0");
    } else {
      ToastUtils.showToast(context.getString(R.string.homepage_upgrade_check_error),
          context);
      reportResult("-1");
    }

    unregisterReceivers();
  }

  /**
   * 升级数据成功之后调用，显示升级对话框
   *
   * @param forceUpgrade 是否强制升级
   */
  private void showUpgradeDialog(boolean forceUpgrade, BackPressListener backPressListener) {
    //如果已经有升级对话框在显示，将它取消
    if ((null != upgradeDialog) && upgradeDialog.isShowing()) {
      // A still-visible earlier dialog is dismissed and dropped before the new one is built, so
      // only one upgrade dialog exists.
      upgradeDialog.dismiss();
      upgradeDialog = null;
    }

    buildUpgradeDialog(forceUpgrade, backPressListener);
    // Building only prepares the dialog; when it appears is left to the popup negotiation.
    showAdvertOrUpdate(forceUpgrade);
  }

  /**
   * Passes when a flag equal to one switches verification off, when no digest is supplied, or when
   * FileDigest matches the file; the checks short-circuit, so the file is read only in the last
   * case.
   */
  private boolean isFileValid(String filePath, String skipSha1Value,
      String contentEncryptValue) {
    return StringFlags.isOne(skipSha1Value)
        || TextUtils.isEmpty(contentEncryptValue)
        || FileDigest.verify(filePath, contentEncryptValue);
  }

  /**
   * 安装apk
   */
  private void installApk(String path) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // NEW_TASK lets the installer start from a non-Activity context; any failure to start it,
      // such as no handler for the APK type, only shows a toast.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(Uri.fromFile(new File(path)),
          "application/vnd.android.package-archive");
      context.startActivity(intent);
    } catch (Exception e) {
      ToastUtils.showToast(context.getString(R.string.homepage_upgrade_install_error),
          context);
    }
  }

  private void showAdvertOrUpdate(boolean forceUpgrade) {
    // Non-forced, non-deferred dialogs wait their turn in the popup queue; once already shown,
    // they are only marked finished, which lets the next queued popup appear instead of repeating
    // this one.
    if (!forceUpgrade && !deferred) {
      if (dialogShown) {
        UpdatePopupManager.getInstance().markFinished("updateadv");
      } else {
        UpdatePopupManager.getInstance().register("updateadv",
            dialogShowListener);
      }

    } else {
      // Forced or deferred: clear the flag and show right away, but only if no other popup holds
      // the active key; otherwise nothing is shown.
      deferred = false;
      UpdatePopupManager.getInstance().showIfIdle("updateadv",
          dialogShowListener);

    }
  }

  private void buildUpgradeDialog(final boolean forceUpgrade,
      final BackPressListener backPressListener) {
    upgradeDialog = new AppUpgradeDialog(context, upgradeInfo.upgradeTips,
        upgradeInfo.upgradeBtnText,
        !forceUpgrade,
        upgradeInfo.localtionVersionNum, upgradeInfo.latestVersionNum);
    upgradeDialog.setCancelable(true);
    String upgradeTitle = TextUtils.isEmpty(upgradeInfo.upgradeTitle) ?
        context.getString(R.string.homepage_upgrade_dialog_title_default,
            upgradeInfo.latestVersionNum)
        : upgradeInfo.upgradeTitle;
    upgradeDialog.setDialogTitle(upgradeTitle);
    upgradeDialog.setColorHex(upgradeInfo.upgradeBtnTextColor);
    if (forceUpgrade) {
      // A forced dialog cannot be cancelled; Back goes to the caller's listener instead.
      upgradeDialog.setCancelable(false);
      upgradeDialog.setBackPressListener(backPressListener);
    }
    upgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        // Showing claims the popup slot, so UpdatePopupManager shows nothing else meanwhile.
        UpdatePopupManager.getInstance().setActiveKey("updateadv");
      }
    });

    upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // Only a non-forced dialog releases the slot on dismiss; a forced one keeps it held, and
        // the progress dialog releases it on its own dismiss.
        if (!forceUpgrade) {
          UpdatePopupManager.getInstance().setActiveKey(null);
        }
      }
    });

    upgradeDialog.setRightButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Receivers are registered before the download starts, so network changes and retry taps
        // during the download are seen.
        registerReceivers();

        requestId =
            DownloadManager.getInstance().download(downloadTask, downloadListener);
        upgradeDialog.dismiss();

        // The context must be an Activity here, or the cast throws; the label has the form
        // gx_<local>_<latest>_1, e.g. gx_3.1_3.2_1.
        EventTracker.trackEventValue((Activity) context, "v_1001",
            "gx_" + upgradeInfo.localtionVersionNum + "_" +
                upgradeInfo.latestVersionNum + "_" + "1");

        // Forced upgrades block with a reusable progress dialog; others run behind a notification
        // and a toast.
        if (forceUpgrade) {
          if (null == progressDialog) {
            createProgressDialog(backPressListener);
          }
          progressDialog.showCentered();
        } else {
          UpdateNotifier.getInstance().showStart(upgradeInfo.latestVersionNum);

          String startText = context.getString(R.string.homepage_upgrading_background);
          ToastUtils.showToast(startText, context);
        }
      }
    });
  }

  /**
   * True for the background type, whose download starts without a dialog, receivers or start
   * notification.
   */
  private boolean isSilentDownload() {
    return upgradeType == GetUpInfoResBody.UPGRADE_TYPE_BACKGROUND;
  }

  private void registerReceivers() {
    connectivityReceiver = new ConnectivityReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Both receivers go on the application context, so they keep working after the dialog's
    // Activity goes away, and they must be removed through the same context.
    connectivityFilterIntent =
        context.getApplicationContext().registerReceiver(connectivityReceiver,
            intentFilter);

    contentClickReceiver = new ContentClickReceiver();
    IntentFilter contentClick =
        new IntentFilter("action.update.CONTENT_CLICK");
    contentClickIntent =
        context.getApplicationContext().registerReceiver(contentClickReceiver,
            contentClick);

  }

  private void reportResult(String errcode) {
    //结果上报，当前为空实现
  }

  /**
   * 下载被取消
   */
  private void onDownloadAborted() {
    UpdateNotifier.getInstance().cancel();
    unregisterReceivers();
  }

  public void unregisterReceivers() {
    unregisterReceivers(true);
  }

  private void unregisterReceivers(boolean contentClick) {
    // Each field is cleared before its unregister call, so a second call skips that branch;
    // exceptions, e.g. from a receiver that is not registered, are only logged.
    if ((null != connectivityReceiver) && (null != connectivityFilterIntent)) {
      try {
        connectivityFilterIntent = null;
        context.getApplicationContext().unregisterReceiver(connectivityReceiver);
      } catch (Exception e) {
        ExceptionLogger.printStackTrace(e);
      }
    }

    // With contentClick false, as after a download error, the tap receiver stays so the failure
    // notice can still restart the download.
    if (contentClick && (null != contentClickReceiver)) {
      try {
        contentClickIntent = null;
        context.getApplicationContext().unregisterReceiver(contentClickReceiver);
        contentClickReceiver = null;
      } catch (Exception e) {
        ExceptionLogger.printStackTrace(e);
      }
    }
  }

  /**
   * Null data, or an answer saying no upgrade is needed, leaves every field unchanged.
   */
  public void checkUpdate(GetUpInfoResBody data, final BackPressListener backPressListener) {
    if (null == data) {
      return;
    }

    // A missing or non-numeric type parses to 0.
    this.upgradeType = StringParser.parseIntOr(data.upgradeType, 0);
    if (StringFlags.isZero(data.isNeedUpgrade) || upgradeType == GetUpInfoResBody.UPGRADE_TYPE_NONE) {
      return;
    }

    //只处理强制(type=1)、提示(type=2)、后台(type=3)三个升级类型
    upgradeInfo = data;

    // The file name embeds latestVersionNum, e.g. version 3.2 gives a name ending in
    // _update_3.2.apk, so files of different versions do not collide.
    String apkFileName =
        String.format("tongchenggo_update_%s.apk", upgradeInfo.latestVersionNum);

    // The file is saved under TCGO/load in external storage; every later restart and
    // DownloadManager.getDownloadInfo reuse this same request object.
    downloadTask = new FileRequest.Builder()
        .url(upgradeInfo.downloadUrl)
        .dir(new File(Environment.getExternalStorageDirectory(), "TCGO/load").getPath())
        .fileName(apkFileName).build();

    switch (upgradeType) {
      case GetUpInfoResBody.UPGRADE_TYPE_FORCE://强制更新
        showUpgradeDialog(true, backPressListener);
        break;
      case GetUpInfoResBody.UPGRADE_TYPE_NOT_FORCE://提示更新
        showUpgradeDialog(false, backPressListener);
        break;
      case GetUpInfoResBody.UPGRADE_TYPE_BACKGROUND://后台更新
        // The background type downloads without a dialog; other types match no case and do
        // nothing.
        DownloadManager.getInstance().download(downloadTask, downloadListener);
        break;
    }


  }

  public void setDeferred(boolean deferred) {
    this.deferred = deferred;
  }

  /**
   * 网络状态监听
   */
  private class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      handleNetworkChange(context);
    }

    /**
     * Acts only on a task that exists and whose download is known and incomplete; a network type
     * of 0 is ignored.
     */
    private void handleNetworkChange(Context context) {
      if ((null == upgradeInfo) || (null == downloadTask)) {
        return;
      }

      //只处理尚未下载完成的任务
      DownloadInfo info =
          DownloadManager.getInstance().getDownloadInfo(downloadTask);
      if ((null == info) || (info.getFinishedLength() >= info.getTotalLength())) {
        return;
      }

      int networkType = NetworkUtils.getNetworkType(context);
      if (networkType != 0) {
        // Types below 4 only post a paused notice whose tap restarts the download; higher types
        // restart it at once.
        if (networkType < 4) {//提示下载暂停
          Intent contentClick = new Intent("action.update.CONTENT_CLICK");
          PendingIntent pending =
              PendingIntent.getBroadcast(context, 6666, contentClick,
                  PendingIntent.FLAG_UPDATE_CURRENT);

          String pause =
              context.getString(R.string.homepage_upgrade_download_pause,
                  upgradeInfo.latestVersionNum);
          String error = context.getString(R.string.homepage_upgrade_net_change);
          UpdateNotifier.getInstance().showPausedStatus(pause, error, pending);
        } else {//继续下载
          requestId =
              DownloadManager.getInstance().download(downloadTask, downloadListener);
        }
      }
    }
  }

  /**
   * Restarts the stored download task whenever the notice's tap broadcast arrives.
   */
  private class ContentClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      requestId =
          DownloadManager.getInstance().download(downloadTask, downloadListener);
    }
  }
}
