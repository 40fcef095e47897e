/*
 * Records performance reports for the Record_PerformanceReport command by placing a list of
 * records in a RecordPerformanceReportReq and serializing it with ThriftSerializer. Replies decode
 * as RecordPerformanceReportRsp, and every reply passes validateResponse. The only constructor
 * requires a ResponseCallback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportReq;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class RecordPerformanceReportRequest extends ApiRequest {

    public RecordPerformanceReportRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Record_PerformanceReport;
    }

    @Override
    public String getRequestName() {
        return RecordPerformanceReportReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        RecordPerformanceReportReq request = new RecordPerformanceReportReq();
        // Only the first argument is read, as a raw List whose element type is not checked here.
        // Further arguments are ignored, and an empty argument list throws
        // ArrayIndexOutOfBoundsException.
        request.setRecords((List) params[0]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return RecordPerformanceReportRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
