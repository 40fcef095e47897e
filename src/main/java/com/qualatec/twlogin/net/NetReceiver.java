/*
 * Broadcast receiver that re-reads the connection type each time a broadcast arrives. It keeps
 * ReportAction's network type current for reports.
 */
package com.qualatec.twlogin.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.report.ReportAction;
import com.qualatec.twlogin.utils.DLog;
import com.qualatec.twlogin.utils.NetworkUtils;

public class NetReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    updateNetworkType();
  }

  /**
   * Can also be called directly. It writes and logs only when the detected type differs from the
   * stored one.
   */
  public static void updateNetworkType() {
    NetworkUtils.NetType type = NetworkUtils.getConnectedType(TWLoginManager.getContext());
    if( type != ReportAction.netType){
      ReportAction.netType = type;
      DLog.i("twloginReport", "net changed to " + ReportAction.netType);
    }
  }
}
