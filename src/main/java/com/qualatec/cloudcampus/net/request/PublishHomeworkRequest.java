/*
 * Publishes homework for the Publish_Homework command. The content, photo URLs, class ids and a
 * check flag are copied from positional arguments into a PublishHomeworkReq and serialized.
 * Replies decode as PublishHomeworkRsp and are always accepted. The only constructor requires a
 * ResponseCallback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.PublishHomeworkReq;
import com.qualatec.thrift.cloudcampus.PublishHomeworkRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

import logging.core.Logger;

/**
 * Description : 发作业
 */
public class PublishHomeworkRequest extends ApiRequest {
    private static final String TAG = PublishHomeworkRequest.class.getSimpleName();

    public PublishHomeworkRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    @Override
    public Command getCmdId() {
        return Command.Publish_Homework;
    }

    @Override
    public String getRequestName() {
        return PublishHomeworkReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        // Logs the raw first argument before casting it. A non-String content is therefore still
        // logged just before the next line throws ClassCastException.
        Logger.debug("getRequestBody" + params[0]);
        PublishHomeworkReq request = new PublishHomeworkReq();
        request.setContent((String) params[0]);
        request.setPhotoURLs((List<String>) params[1]);
        request.setClassIds((List<Long>) params[2]);
        // Positions 0 to 3 must all exist. The flag is cast to Boolean, so a boolean literal
        // passed by the caller works through autoboxing.
        request.setNeedCheck((Boolean) params[3]);

        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PublishHomeworkRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }
}
