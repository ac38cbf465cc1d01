/*
 * Handles the close button of CommonWebDialog by finishing that activity, wrapped in the NBS
 * click-trace calls.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
  /**
   * The activity this listener finishes, fixed in the constructor.
   */
  final CommonWebDialog dialog;

  CloseClickListener(CommonWebDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The close call runs between trace enter and exit, so it counts as one traced click.
    dialog.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
