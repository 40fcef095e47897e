/*
 * Measures one network request from when its command ID or name is set until its result code
 * arrives. It then sends the timing, result and context as a "network" event, unless remote config
 * has turned such events off.
 */
package com.qualatec.cloudcampus.module.report;

import com.qualatec.cloudcampus.DeviceInfo;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.report.core.ReportEvent2;

public class NetworkRecord {
    public int cmdId;
    public String requestName;
    public long startTime;
    public long endTime;
    public int retCode;

    public void setCmdId(int cmdId) {
        // Both setters restart the clock, so whichever of them is called last marks the start.
        this.startTime = System.currentTimeMillis();
        this.cmdId = cmdId;
    }

    public void setRequestName(String name) {
        this.startTime = System.currentTimeMillis();
        this.requestName = name;
    }

    public void reportResult(int retCode) {
        this.retCode = retCode;
        this.endTime = System.currentTimeMillis();
        // "during" is endTime minus startTime: a name set at 1000 ms and a result at 1250 ms gives
        // 250. The flag is read on every call, so a change to it applies to the next result.
        if (EventReporter.getInstance().shouldReportNetwork)
            EventReporter.getInstance().onEvent(new ReportEvent2("network")
                    .put("cmdID", cmdId)
                    .put("requestName", requestName)
                    .put("timestamp", startTime)
                    .put("during", endTime - startTime)
                    .put("retCode", retCode)
                    .put("netType", DeviceInfo.netType)
                    .put("userId", AccountManager.getInstance().getUserId())
            );
    }
}
