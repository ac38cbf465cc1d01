/*
 * Makes startup popups show one at a time in queue order. start fills the queue, and each popup
 * registers a show listener. Once every unfinished queued key has a listener and no key is active,
 * the earliest queued listener is fired. markFinished drops that listener and checks again.
 */
package com.qualerel.go.module.update;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdatePopupManager {

  private boolean bombScreenShown = false;

  // 当前显示出来的对话框的key
  private String activeKey = null;

  private HashMap<String, DialogInterface.OnShowListener> listeners =
      new HashMap<String, DialogInterface.OnShowListener>();

  private List<String> queue = new ArrayList<String>();

  private List<String> finished = new ArrayList<String>();

  private static class ManagerHolder {
    public static final UpdatePopupManager INSTANCE = new UpdatePopupManager();
  }

  private UpdatePopupManager() {}

  public static UpdatePopupManager getInstance() {
    return ManagerHolder.INSTANCE;
  }

  private void showNextIfReady() {
    if (queue.size() == 0) {
      return;
    }

    // Fires only when all unfinished keys have registered. For example, after start(true),
    // registering updateadv alone compares 2-0 with 1 and waits. Registering bombScreen as well
    // then fires bombScreen first. activeKey is cleared only by reset or setActiveKey.
    if ((queue.size() - finished.size()) == listeners.size() && TextUtils.isEmpty(activeKey)) {
      for (String queueItem : queue) {
        if (listeners.containsKey(queueItem)) {
          listeners.get(queueItem).onShow(null);
          break;
        }
      }
    }
  }

  public void enqueue(String key) {
    queue.add(key);
  }

  public void showIfIdle(String key, DialogInterface.OnShowListener l) {
    if (TextUtils.isEmpty(activeKey)) {
      // Clears the queue and all listeners, so any queued popups are dropped in favour of this
      // one.
      reset();
      activeKey = key;
      l.onShow(null);
    }
  }

  public void start(boolean bombScreenShown) {
    reset();
    this.bombScreenShown = bombScreenShown;
    if (bombScreenShown) {
      queue.add("bombScreen");
    }
    queue.add("updateadv");
  }

  public void reset() {
    listeners.clear();
    queue.clear();
    finished.clear();
    activeKey = null;
    bombScreenShown = false;
  }

  public void setActiveKey(String key) {
    activeKey = key;
  }

  public void register(String key, DialogInterface.OnShowListener l) {
    listeners.put(key, l);
    showNextIfReady();
  }

  public void markFinished(String key) {
    finished.add(key);
    listeners.remove(key);
    showNextIfReady();
  }

}
