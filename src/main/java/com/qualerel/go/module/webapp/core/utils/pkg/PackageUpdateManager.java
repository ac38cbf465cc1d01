/*
 * Checks and updates built-in resource packages, processing queued project ids one at a time and
 * notifying waiting callers when the queue drains. preCheckPids adds ids and callbacks under lock
 * and starts the chain if it is idle. checkNextProject asks PackageVersionManager for the local
 * version, and message 15 either starts a server version check and download or advances. An empty
 * queue posts a _success status (message 63), which runs and clears every queued callback.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.os.Handler;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.WebappConstants;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.qualerel.go.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.go.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappDownloadListener;
import com.qualerel.go.module.webapp.core.utils.c.GetDataRequestHandler;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 资源自动更新管理
 *
 */
public class PackageUpdateManager implements WebappDownloadListener {

	private static PackageUpdateManager instance = null;

	private WebappDownloader downloader;

	private  RequestExecutor requestClient;

	public static synchronized PackageUpdateManager getInstance() {
		if (instance == null) {
			instance = new PackageUpdateManager();
		}
		return instance;
	}

	/**
	 * 需要更新和校验的projects
	 */
	private Vector<String> pendingPids = new Vector<String>();
	/**
	 * Callers waiting for the current queue to drain. All of them are invoked and cleared together
	 * by handleStatusMessage.
	 */
	private Vector<IComponentInitCallBack> callbacks = new Vector<IComponentInitCallBack>();
	private String currentPid = null;

	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 15: {
					// Caches the reported local version before comparing it with the preloader's
					// bagId. Only non-empty, differing versions trigger a server check.
					UnzipPackageInfo unzipInfo = (UnzipPackageInfo) msg.obj;
					String pid = unzipInfo.modelName;
					String localVersion = unzipInfo.localVersion;
					PackageUpdateManager.getInstance().saveLocalVersion(pid, localVersion);
					String serverVersion = PackagePreloader.getInstance().getBagId(pid);
					if (!TextUtils.isEmpty(localVersion) && !TextUtils.isEmpty(serverVersion) && !localVersion.equals(serverVersion)) {
						PackageUpdateManager.getInstance().checkProjectVersion(pid, localVersion);
					} else {
						PackageUpdateManager.getInstance().checkNextProject();
					}
				}
				break;
				case 62:
					PackageUpdateManager.getInstance().checkNextProject();
					break;
				case 63: {
					// 通知等待中的回调
					PackageUpdateManager.getInstance().handleStatusMessage(msg);
				}
				break;
				default:
					break;
			}
		}
	};


	private void handleStatusMessage(android.os.Message msg) {
		// A missing or non-status obj counts as _fail. _downNetLimit does not notify anyone; it
		// skips to the next project, so callbacks keep waiting until the queue drains.
		IComponentInitCallBack.EStatus status = IComponentInitCallBack.EStatus._fail;
		if (msg.obj != null) {
			if (msg.obj instanceof IComponentInitCallBack.EStatus) {
				status = (IComponentInitCallBack.EStatus) msg.obj;
			}
		}
		if (status != IComponentInitCallBack.EStatus._downNetLimit) {
			synchronized (lock) {
				for (IComponentInitCallBack callFunc : callbacks) {
					if (callFunc != null) {
						callFunc.onResult(status);

						LogUtils.warn("wrn component", "status:" + status + " call back name:" + callFunc.toString());

					}
				}
				callbacks.clear();
			}
		} else {
			checkNextProject();
		}
	}

	/**
	 * 开始下载
	 *
	 * @param responseBody 更新信息
	 */
	private void startDownload(GetWebappVersionIncrementPackageResBody responseBody) {
		if (NetworkUtils.getNetworkTypeCode(WebappEnvironmentHolder.getInstance().getApplication()) >= 4) {
			if (downloader == null) {
				downloader = new WebappDownloader(handler, this);
			}
			downloader.download(responseBody);
		} else {
			// On a weak network the failure goes through the status message, which advances the
			// queue instead of downloading.
			sendStatus(IComponentInitCallBack.EStatus._downNetLimit);
		}
	}

	private void sendStatus(IComponentInitCallBack.EStatus _downNetLimit) {
		// The 1 ms delay posts the status to the handler rather than notifying callbacks inside
		// the current call.
		handler.sendMessageDelayed(handler.obtainMessage(63, _downNetLimit), 1L);
	}


	//缓存本地版本信息，加速
	private HashMap<String, String> localVersions = new HashMap<String, String>();

	private void saveLocalVersion(String modelName, String localVersion) {
		localVersions.put(modelName, localVersion);
	}

	/**
	 * 获取请求服务
	 *
	 * @return 请求客户端
	 */
	private RequestExecutor getRequestClient() {
		if (requestClient == null) {
			requestClient = RequestManagerHolder.getInstance();
		}
		return requestClient;
	}

	private Object lock = new Object();//状态锁，防止竞争

	/**
	 * 按版本检查升级服务
	 *
	 * @param modelName
	 * @param localVersion
	 */
	private void checkProjectVersion(final String modelName, final String localVersion) {
		LogUtils.info("wrn checkSingleProjectVersion", "checkSingleProjectVersion start");
		final NetRequest request = GetDataRequestHandler.buildVersionCheckRequest(modelName, localVersion);

		getRequestClient().executeAsync(request, new RequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				if (jsonResponse != null) {
					GetWebappVersionIncrementPackageResBody responseBody = jsonResponse.getResponseBody(GetWebappVersionIncrementPackageResBody.class);
					if (responseBody != null) {
						responseBody._isUpdate = true;
						responseBody._modelName = modelName;
						responseBody._localVersion = localVersion;

						startDownload(responseBody);
						return;
					}
				}
				//跳过该project更新，检查下一个project的更新
				PackageUpdateManager.this.onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				//跳过该project更新，检查下一个project的更新
				PackageUpdateManager.this.onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
			}

			@Override
			public void onBizError(JsonResponse errorResponse, RequestInfo requestInfo) {
				if (errorResponse.getRspType().equals("0")) {
					if (errorResponse.getRspCode().equals("0001")) {
						//标记有服务器通信
						PackageVersionManager.getInstance().markServerChecked(modelName);
					}

				}
				//跳过该project更新，检查下一个project的更新
				PackageUpdateManager.this.onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);

			}

		});
	}

	/**
	 * callback以队列保存，支持多个调用同时等待
	 *
	 * @param pids
	 * @param callback
	 */
	public void preCheckPids(ArrayList<String> pids, IComponentInitCallBack callback) {
		synchronized (lock) {
			// With no pids given and no project in progress, the supported layout types are used.
			// Ids are appended without removing duplicates.
			if (currentPid == null && (pids == null || pids.size() == 0)) {
				//未指定时使用默认的项目列表
				pids = new ArrayList<String>();
				for (String s : WebappConstants.supportedLayoutTypes) {
					pids.add(s);
				}
			}

			LogUtils.info("wrn component", "ltPreCheckPids add before:" + pendingPids.toString());

			if (pids != null) {
				pendingPids.addAll(pids);
			}

			LogUtils.info("wrn component", "ltPreCheckPids add finish:" + pendingPids.toString());

			if (callback != null) {
				callbacks.add(callback);
			}

			// Only an idle manager starts the chain; otherwise the new ids wait for the running
			// chain to reach them.
			if (currentPid == null) {
				checkNextProject();
			}

		}
	}

	private HashMap<String, String> completedPids = new HashMap();


	/**
	 * 依次取出待检查的project
	 */
	private String pollPendingPid() {
		// Removes entries from the front, skipping any found in completedPids. Returns null when
		// nothing is left.
		String pid = null;
		if (pendingPids.size() > 0) {
			while (pendingPids.size() > 0) {
				pid = pendingPids.get(0);
				pendingPids.remove(0);
				// 已经成功
				if (completedPids.get(pid) != null) {
					pid = null;
				} else {
					break;
				}
			}
		}
		return pid;
	}

	private void checkNextProject() {
		currentPid = pollPendingPid();
		LogUtils.info("wrn component", "checkNextProject pid=" + currentPid);

		if (!TextUtils.isEmpty(currentPid)) {
			PackageVersionManager.getInstance().checkLocalVersionAsync(handler, currentPid);
		} else {
			// An empty queue counts as success, so calling preCheckPids on an idle manager with
			// nothing to check still notifies its callback.
			sendStatus(IComponentInitCallBack.EStatus._success);

			LogUtils.info("wrn component", "unzip all finish");
		}
	}

	/**
	 * 更新下载类型
	 */
	@Override
	public void onUpdateType(PackageUpdateInfo.EUpdateType updateType) {

	}

	/**
	 * 下载通知信息
	 */
	@Override
	public void onMessage(String msg) {
	}

	@Override
	public void onDownloadError(WebappDownloader.DownLoadErrType downLoadErrType) {
		checkNextProject();
	}


}
