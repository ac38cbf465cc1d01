/*
 * Runs background preloading of resource packages, one project at a time. startPreload fetches an
 * upgrade summary, and applyUpgradeOrders fills pendingPids ordered by priority, handing built-in
 * projects to PackageUpdateManager. Each step goes through the shared handler. checkNextProject
 * asks PackageVersionManager for the local version, and the reply (message 15) either triggers a
 * server version check and download or moves on. Every failure calls onDownloadError, which
 * advances the chain. currentPid is non-null while a chain is running, and startPreload will not
 * start while it is set.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.WebappConstants;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.http.EmptyObject;
import com.qualerel.go.module.webapp.core.entity.http.resbody.GetProjectUpgradeSummaryResBody;
import com.qualerel.go.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.qualerel.go.module.webapp.core.entity.http.resbody.UpgradePackageInfoObject;
import com.qualerel.go.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.go.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.qualerel.go.module.webapp.core.entity.webservice.WebappParameter;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappDownloadListener;
import com.qualerel.go.module.webapp.core.utils.c.GetDataRequestHandler;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 资源包预加载管理
 *
 */
public class PackagePreloader implements WebappDownloadListener {
	private static PackagePreloader instance = null;
	private WebappDownloader downloader;
	private long lastCheckTime = 0;
	/**
	 * Maps project id to the bagId from the latest summary; the handler and needsRecheck treat
	 * this as the server version.
	 */
	private HashMap<String, String> bagIds = new HashMap<String, String>();

	private RequestExecutor requestClient;
	// 动态包更新类型
	private String upgradeType;
	private ArrayList<String> pendingPids = new ArrayList<String>();
	private String currentPid = null;
	public static boolean forceRecheck = true;
	/**
	 * Projects already checked. pollPendingPid skips them, and startPreload clears all of them
	 * except "12" and "29".
	 */
	private HashMap<String, String> checkedPids = new HashMap<String, String>();

	/**
	 * Sorts by numeric priority, highest first. Null entries, empty priorities or priorities that
	 * fail to parse compare as equal (0).
	 */
	Comparator<UpgradePackageInfoObject> priorityComparator = new Comparator() {
		@Override
		public int compare(Object o1, Object o2) {
			return comparePriority((UpgradePackageInfoObject) o1,
					(UpgradePackageInfoObject) o2);
		}

		public int comparePriority(UpgradePackageInfoObject dto1,
								   UpgradePackageInfoObject dto2) {
			int priority = 0;
			if (dto1 != null && dto2 != null) {
				if (!TextUtils.isEmpty(dto1.priority)
						&& !TextUtils.isEmpty(dto2.priority)) {
					try {
						int p1, p2;
						p1 = Integer.valueOf(dto1.priority);
						p2 = Integer.valueOf(dto2.priority);
						if (p1 > p2) {
							priority = -1;
						} else if (p2 > p1) {
							priority = 1;
						}
					} catch (Exception ex) {
					} catch (Throwable e) {
					}
					;
				}
			}
			return priority;
		}
	};

	public synchronized static PackagePreloader getInstance() {
		if (instance == null) {
			instance = new PackagePreloader();
		}
		return instance;
	}

	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Message 15 carries an UnzipPackageInfo. A server check runs only when both the local
			// version and the bagId are non-empty and different; otherwise the chain moves to the
			// next project. Message 62 is the delayed start scheduled by applyUpgradeOrders.
			switch (msg.what) {
				case 15:
					UnzipPackageInfo unzipInfo = (UnzipPackageInfo) msg.obj;
					String pid = unzipInfo.modelName;
					String localVersion = unzipInfo.localVersion;
					String serverVersion = PackagePreloader.getInstance()
							.getBagId(pid);
					if (!TextUtils.isEmpty(localVersion)
							&& !TextUtils.isEmpty(serverVersion)
							&& !localVersion.equals(serverVersion)) {
						PackagePreloader.getInstance().checkProjectVersion(pid,
								localVersion);
					} else {
						PackagePreloader.getInstance().checkNextProject();
					}
					break;
				case 62:
					LogUtils.warn("wrn package perload", "MSG_DELAY_CHECK_PROJECT");
					PackagePreloader.getInstance().checkNextProject();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 开始下载
	 *
	 * @param responseBody 更新信息
	 */
	private void startDownload(GetWebappVersionIncrementPackageResBody responseBody) {
		// Downloading needs a network type code of at least 4. Otherwise currentPid is cleared,
		// which ends the chain and lets startPreload run again.
		if (NetworkUtils.getNetworkTypeCode(WebappEnvironmentHolder.getInstance().getApplication()) >= 4) {
			if (downloader == null) {
				// The downloader is created lazily, reports to the shared handler, and uses this
				// class as its listener.
				downloader = new WebappDownloader(handler, this);
			}
			downloader.download(responseBody);
		} else {
			currentPid = null;
		}
	}

	private void applyUpgradeOrders(
			ArrayList<UpgradePackageInfoObject> upgradeSummary) {
		LogUtils.info("wrn package perload", "set orders start");
		long start = SystemClock.elapsedRealtime();
		boolean findClickPid = true;
		ArrayList<String> builtinPids = new ArrayList<String>();
		// Entries missing a project id, bagId or priority are skipped entirely, so they get no
		// bagId either.
		if (upgradeSummary != null && upgradeSummary.size() > 0) {
			Collections.sort(upgradeSummary, priorityComparator);
			for (UpgradePackageInfoObject dto : upgradeSummary) {
				String pri = dto.priority;
				if (!TextUtils.isEmpty(dto.projectId) && !TextUtils.isEmpty(dto.bagId) && !TextUtils.isEmpty(pri)) {
					bagIds.put(dto.projectId, dto.bagId);
					// 内置项目交给PackageUpdateManager处理
					if (WebappConstants.supportedLayoutTypes.contains(dto.projectId)) {
						builtinPids.add(dto.projectId);
						continue;
					}
					int priority;
					try {
						priority = Integer.valueOf(pri);
					} catch (NumberFormatException e) {
						continue;
					}
					// 首次遇到优先级低于30的项目时，先插入点击列表中的项目（最多4个）
					if (findClickPid && priority < 30) {
						ArrayList<String> list = PackageVersionManager.getInstance().getClickList();
						if (list != null && list.size() > 0) {
							int count = 0;
							for (String clickPid : list) {
								if (!TextUtils.isEmpty(clickPid) && !pendingPids.contains(clickPid)) {
									pendingPids.add(clickPid);
									count++;
									if (count > 3) {
										break;
									}
								}
							}
						}
						findClickPid = false;
					}
					// Projects with priority 0 or below are recorded in bagIds but never queued.
					if (priority > 0 && !pendingPids.contains(dto.projectId)) {
						pendingPids.add(dto.projectId);
					}
				}
			}
		}
		LogUtils.info("wrn package perload", "set orders end,time=" + (SystemClock.elapsedRealtime() - start));
		// With built-in projects, the chain starts 1 second after PackageUpdateManager reports,
		// whatever the status. Without them, it starts after 10 seconds.
		if (builtinPids.size() > 0) {
			PackageUpdateManager.getInstance().preCheckPids(builtinPids, new IComponentInitCallBack() {
				@Override
				public void onResult(IComponentInitCallBack.EStatus status) {
					if (pendingPids.size() > 0 && !"1".equals(upgradeType)) {
						handler.sendEmptyMessageDelayed(62, 1000L);
					}
				}
			});
		} else if (pendingPids.size() > 0 && !"1".equals(upgradeType)) {
			// 延迟10秒再检查
			handler.sendEmptyMessageDelayed(62, 10000L);
		}
	}

	/**
	 * 按版本检查升级服务
	 *
	 * @param modelName
	 * @param localVersion
	 */
	private void checkProjectVersion(final String modelName, final String localVersion) {
		LogUtils.info("wrn package perload", "checkSingleProjectVersion start");
		final NetRequest request = GetDataRequestHandler.buildVersionCheckRequest(modelName, localVersion);

		getRequestClient().executeAsync(request, new RequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				// Any outcome other than a parsed response body ends in onDownloadError, which
				// moves on to the next project.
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
				PackagePreloader.this.onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				//跳过该project更新，检查下一个project的更新
				PackagePreloader.this.onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
			}

			@Override
			public void onBizError(JsonResponse errorResponse, RequestInfo requestInfo) {
				// A business error of type "0" with code "0001" is recorded with
				// PackageVersionManager before the chain continues.
				if (errorResponse.getRspType().equals("0")) {
					if (errorResponse.getRspCode().equals("0001")) {
						//标记有服务器通信
						PackageVersionManager.getInstance().markServerChecked(modelName);
					}

				}

				//跳过该project更新，检查下一个project的更新
				PackagePreloader.this.onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);

			}

		});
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

	/**
	 * Errors are ignored here. Since startPreload has already set lastCheckTime, a retry can only
	 * happen after the 5-minute window.
	 */
	private void fetchUpgradeSummary() {
		LogUtils.info("wrn package perload", "getProjectUpgradeSummary start");
		EmptyObject request = new EmptyObject();
		NetRequest netRequest = RequestFactory.create(
				new ServiceRequest(WebappParameter.WEBAPP_GET_PROJECT_UPGRADE_SUMMARY), request);
		RequestExecutor client = getRequestClient();
		client.executeAsync(netRequest, new RequestCallback() {
			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				if (jsonResponse != null) {
					GetProjectUpgradeSummaryResBody responseBody = jsonResponse.getResponseBody(GetProjectUpgradeSummaryResBody.class);
					if (responseBody != null) {
						upgradeType = responseBody.upgradeType;
						applyUpgradeOrders(responseBody.upgradeSummary);
					}
				}
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
			}

			@Override
			public void onBizError(JsonResponse errorResponse, RequestInfo requestInfo) {
			}
		});
	}

	/**
	 * Removes entries from the front until one not in checkedPids appears. Returns null once the
	 * queue is exhausted.
	 */
	private String pollPendingPid() {
		String pid = null;
		if (pendingPids.size() > 0) {
			while (pendingPids.size() > 0) {
				pid = pendingPids.get(0);
				pendingPids.remove(0);
				// 已经检查过
				if (checkedPids.get(pid) != null) {
					pid = null;
				} else {
					break;
				}

			}
		}
		return pid;
	}

	private void checkNextProject() {
		// Without a network code of at least 4, currentPid is cleared and the chain stops.
		if (NetworkUtils.getNetworkTypeCode(WebappEnvironmentHolder.getInstance().getApplication()) >= 4) {
			currentPid = pollPendingPid();
			LogUtils.info("wrn package perload", "checkNextProject pid=" + currentPid);

			if (!TextUtils.isEmpty(currentPid)) {
				PackageVersionManager.getInstance().checkLocalVersionAsync(handler,
						currentPid);
			}
		} else {
			currentPid = null;
			LogUtils.info("wrn package perload", "checkNextProject network isn't wifi");
		}
	}

	/**
	 * 启动资源包校准检查
	 */
	public void startPreload(int memoryFirst) {
		// Runs only when no project is in progress and 5 minutes (300000 ms) have passed since the
		// last check, or no check has ever run.
		WebappConstants.layoutHistory.clear();
		if (TextUtils.isEmpty(currentPid)
				&& (lastCheckTime == 0 || SystemClock.elapsedRealtime()
				- lastCheckTime > 300000L)) {
			// 首先确保对应结构的本地包正常解压，然后进行更新检测
			PackageUpdateManager.getInstance().preCheckPids(null, null);
			// 联网才可以获取对应结构统计表信息
			if (NetworkUtils.getNetworkTypeCode(WebappEnvironmentHolder.getInstance().getApplication()) >= 2) {
				lastCheckTime = SystemClock.elapsedRealtime();
				pendingPids.clear();
				String[] blackList = new String[]{"12", "29"};
				// Rebuilds checkedPids so that only "12" and "29" keep their checked mark.
				HashMap<String, String> tmp = new HashMap<String, String>();
				for (String pid : blackList) {
					if (checkedPids.containsKey(pid)) {
						tmp.put(pid, "1");
					}
				}
				checkedPids = tmp;
				fetchUpgradeSummary();
			} else {
				LogUtils.info("wrn package perload", "startGetUpgradeSummary network is 2g or none");
			}
		} else {
			LogUtils.info("wrn package perload", "startGetUpgradeSummary else");
		}
	}

	/**
	 * 检查版本号，判断是否需要从服务器校验
	 *
	 * @param pid          结构名
	 * @param localVersion 本地版本号
	 * @return true-需要从服务器校验
	 */
	public boolean needsRecheck(String pid, String localVersion) {
		// Returns true if the local version is empty, 5 minutes have passed since lastCheckTime,
		// or the version differs from the stored bagId. An unknown pid gives a null bagId and
		// therefore true.
		boolean recheck = TextUtils.isEmpty(localVersion) || SystemClock.elapsedRealtime()
				- lastCheckTime >= 300000L ||
				!localVersion.equals(getBagId(pid));
		// Outside debug mode, a set forceRecheck makes the result true regardless.
		if (!WebappEnvironmentHolder.getInstance().isDebug() && PackagePreloader.forceRecheck) {
			LogUtils.warn("wrn package perload", "re check server");
			recheck = true;
		}
		return recheck;
	}


	/**
	 * 获取指定结构的bagId，用于辅助获取最新数据包
	 *
	 * @param pid 结构名
	 * @return bagId, 返回为空或零长字符串则表示获取失败
	 */
	public String getBagId(String pid) {
		String bagId = null;
		if (!TextUtils.isEmpty(pid)) {
			bagId = bagIds.get(pid);
		}
		return bagId;
	}

	/**
	 * 标记指定结构已检查，判断是否需要重新检测本地包
	 *
	 * @param pid 结构名
	 * @return true-需要检测，false-不需要检测
	 */
	public boolean markProjectChecked(String pid) {
		// Marking the pid here keeps pollPendingPid from queuing it again until startPreload
		// resets the map.
		checkedPids.put(pid, "1");

		PackageVersionManager.getInstance().setClickList(pid);

		// Returns true unless the pid is the one this preloader is currently processing.
		boolean recheck = TextUtils.isEmpty(pid) || !pid.equals(currentPid);
		if (!WebappEnvironmentHolder.getInstance().isDebug() && PackagePreloader.forceRecheck) {
			LogUtils.warn("wrn package perload", "re check local");
			recheck = true;
		}
		return recheck;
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
		// Every failure advances to the next project, so one bad project never stalls the queue.
		checkNextProject();
	}
}
