/*
 * Times each API call and records its outcome as a ReportBean, then uses the static reportType to
 * decide whether to upload it at once, queue it until the next ping, or drop it. All instances
 * share one static Vector of pending reports and one cache file in the app files directory. Beans
 * queued outside a connected ping are also appended to that file as JSON lines, and syncReport
 * reloads the file into the vector. Each instance expects start first, then one of success or
 * failure.
 */
package com.qualatec.twlogin.report;

import com.google.gson.Gson;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.net.NetManager;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.twlogin.net.model.business.PingRsp;
import com.qualatec.twlogin.net.model.business.ReportRsp;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.twlogin.utils.DLog;
import com.qualatec.twlogin.utils.NetworkUtils;
import com.qualatec.twlogin.utils.ThreadHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class ReportAction {
    public static final String TAG = "twloginReport";
    /**
     * netType and IP are static and set from outside; every report copies whatever values they
     * hold when it is handled.
     */
    public static NetworkUtils.NetType netType = NetworkUtils.NetType.NETWORKTYPE_UNKNOW;
    public static String IP = "0";
    /**
     * Shared formatter that turns startTime into the bean's time text.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final int REPORT_NONE = 0;
    public static final int REPORT_RIGHT_NOW = 1;
    public static final int REPORT_IN_CACHE_PING = 2;

    /**
     * The default mode holds reports until a ping call is itself reported while the device is
     * connected.
     */
    public static int reportType = REPORT_IN_CACHE_PING;

    /**
     * One bean per instance, filled in stages: start sets the time and API name, and success or
     * failure sets the tag and other.
     */
    private ReportBean bean;

    // 待上报的数据
    private static Vector<ReportBean> reports = new Vector<>();


    public ReportAction(){
        bean = new ReportBean();
    }

    private long startTime = 0L;
    // 与网络访问同步
    public void start(String apiName){
        // The raw milliseconds are kept for the cost calculation, while the bean gets the
        // formatted text.
        startTime = System.currentTimeMillis();
        bean.time = format.format(startTime);
        bean.apiName = apiName;
    }

    // 与网络访问回调同步
    public void success(){
        bean.tag = ReportBean.TAG_REPORT;
        // 0|耗时(毫秒)
        long costTime = System.currentTimeMillis() - startTime;
        // For example, a call that took 350 ms gives other = "0|350".
        bean.other = "0|" + costTime;
        handleReport();
    }

    public void failure(int errCode, String errMsg){
        // An error code of -1 is tagged as a network error and any other code as a general error;
        // errMsg goes into other unchanged.
        if (errCode == -1){
            bean.tag = ReportBean.TAG_NET_ERROR;
        } else {
            bean.tag = ReportBean.TAG_ERROR;
        }
        bean.other = errMsg;
        handleReport();
    }

    private synchronized void handleReport(){
        // apiName must have been set by start; calling success or failure first throws
        // NullPointerException here.
        if (!bean.apiName.equals(ReportRsp.class.getSimpleName())) { // report 自身不进行上报
            // Account id, IP and network type are read when the call finishes, not at start, so
            // they reflect the state at that moment.
            bean.accountId = String.valueOf(TWLoginModel.getInstance().getCurrentLoginInfo().accountId);
            bean.IP = IP;
            bean.netType = String.valueOf(netType.value);

            if (reportType == REPORT_RIGHT_NOW){
                // 立刻上报
                DLog.d(TAG, "report right now:" + bean);
                reports.add(bean);
                reportToNet();
            } else if (reportType == REPORT_IN_CACHE_PING){
                // 等待ping上报
                pingReport(bean);
            } else if (reportType == REPORT_NONE){
                // 不进行上报
                DLog.d(TAG, "report none");
            }
        }
    }

    public static final int MAX_REPORT_COUNT_IN_FILE = 100;
    /**
     * 上报后立刻清空应用缓存和文件缓存
     */
    private static void reportToNet(){
        DLog.d(TAG, "reportToNet " + reports.size() + " report");
        // An empty queue sends nothing and leaves the cache file untouched.
        if(CollectionUtils.isNotEmpty(reports)) {
            NetManager.getInstance().report(new NetManager.INetListener() {
                @Override
                public void onSuccess(TWLoginRspBase rsp) {
                    DLog.d(TAG, "reportToNet onSuccess");
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    DLog.e(TAG, "reportToNet onFailure:" + errCode + "," + errMsg);
                }
            }, reports);
            // The vector is cleared and the file deletion is queued right after the upload is
            // handed to NetManager, whatever its later result; a failure is only logged.
            clearReport();
        }
    }

    private static void pingReport(final ReportBean bean){
        // Every bean enters the in-memory queue first, including the ping's own bean, so a ping
        // report uploads itself together with everything queued before it.
        reports.add(bean);
        if (bean.apiName.equals(PingRsp.class.getSimpleName()) && NetworkUtils.isConnected(TWLoginManager.getContext())){
            DLog.d(TAG, "report with ping:" + bean);
            reportToNet();
        } else {
            // Otherwise the bean is also appended to the cache file on a pool thread, so
            // syncReport can reload it later.
            ThreadHelper.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    DLog.d(TAG,"cacheReport:" + bean);
                    try {
                        writeReportToFile(bean);
                        // Once more than MAX_REPORT_COUNT_IN_FILE (100) beans are queued, both the
                        // queue and the file are dropped; the 101st cached bean clears all 101.
                        if (reports.size() > MAX_REPORT_COUNT_IN_FILE){
                            clearReport();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void syncReport(){
        ThreadHelper.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The vector is replaced, not merged, with what the file holds; a read error
                    // clears both the queue and the file instead.
                    List<ReportBean> fileReport = readReportsFromFile();
                    reports.clear();
                    reports.addAll(fileReport);
                    DLog.d(TAG, "syncReport:" + reports);
                } catch (IOException e) {
                    e.printStackTrace();
                    DLog.e(TAG, "syncReport error, then clearReport file");
                    clearReport();
                }
            }
        });
    }

    private static void clearReport(){
        // The vector is emptied at once on the caller's thread, while the file is deleted later on
        // a pool thread.
        reports.clear();
        ThreadHelper.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG, "clearReport");
                try {
                    clearReportFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static final String REPORT_CACHE = "twloginReport";
    private static File getFile(){
        // Creates the file when it is absent; a creation failure is only printed and the File
        // object is still returned.
        final File file = new File(TWLoginManager.getContext().getFilesDir(), REPORT_CACHE);
        if (!file.exists()) {
            try{
                file.createNewFile();
                DLog.d(TAG, "create new report file");
            }catch(IOException e1) {
                e1.printStackTrace();
            }
        }
        return file;
    }

    private static List<ReportBean> readReportsFromFile() throws IOException {
        List<ReportBean> lines = new ArrayList<>();
        File file = new File(TWLoginManager.getContext().getFilesDir(), REPORT_CACHE);
        // A missing file yields an empty list.
        if (file.exists()) {
            FileReader fileReader = new FileReader(file);
            BufferedReader reader = new BufferedReader(fileReader);
            String line;
            while(true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Each line is parsed on its own; a line that throws while parsing is skipped
                // without stopping the read, and null results, such as from an empty line, are
                // skipped too.
                try{
                    ReportBean bean = null;
                    bean = new Gson().fromJson(line, ReportBean.class);
                    if (bean != null){
                        lines.add(bean);
                    }
                } catch (Exception e){

                }
            }
            reader.close();
        }
        return lines;
    }

    // 将数据追加到缓存文件中
    private static void writeReportToFile(ReportBean report) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(getFile(), "rw");
        // Seeking to the end makes this an append; each bean becomes one JSON line ended with
        // CRLF, which readLine splits back into single entries.
        raf.seek(raf.length());
        // getBytes uses the platform default charset, the same one FileReader reads with.
        raf.write(report.toJsonString().getBytes());
        raf.write("\r\n".getBytes());
        raf.close();
    }

    private static void clearReportFile() throws IOException {
        File file = new File(TWLoginManager.getContext().getFilesDir(), REPORT_CACHE);
        if (file.exists()){
            file.delete();
            DLog.d(TAG, "delete report file");
        }
    }
}
