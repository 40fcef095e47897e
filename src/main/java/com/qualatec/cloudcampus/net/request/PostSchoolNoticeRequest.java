/*
 * Publishes a school notice from seven positional arguments: content, confirm flag, NoticeScope,
 * photo URLs, ids, class ids and post time. encodeBody copies them into a PostSchoolNoticeReq and
 * serializes it with ThriftSerializer. Replies decode as PostSchoolNoticeRsp and always pass.
 * getCmdId returns null, and the only constructor requires a ResponseCallback.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.cloudcampus.NoticeScope;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeReq;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeRsp;
import com.qualatec.thrift.common.Command;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.thrift.TBase;

public class PostSchoolNoticeRequest extends ApiRequest {

    public PostSchoolNoticeRequest(ResponseCallback responseCallback, Object... params) {
        super(responseCallback, params);
    }

    @Override
    public Command getCmdId() {
        return null;
    }

    @Override
    public String getRequestName() {
        return PostSchoolNoticeReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... params) {
        PostSchoolNoticeReq request = new PostSchoolNoticeReq();
        request.setContent((String) params[0]);
        request.setNeedConfirm((Boolean) params[1]);
        request.setNoticeType((NoticeScope) params[2]);
        request.setPhotoURLs((List<String>) params[3]);
        // The ids list and the class id list are separate fields, filled from positions 4 and 5.
        // Swapping them still runs, because both are unchecked casts to List<Long> that inspect no
        // elements.
        request.setIds((List<Long>) params[4]);
        request.setClassIds((List<Long>) params[5]);
        // The post time must be a boxed Long. An Integer or null at position 6 fails here.
        request.setPostTime((long) params[6]);
        return ThriftSerializer.serialize(request);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return PostSchoolNoticeRsp.class;
    }

    @Override
    public boolean validateResponse(TBase response) {
        return true;
    }

}
