/*
 * Defines the school-lesson call. encodeBody sends a school id in GetLessonReq, and any non-null
 * GetLessonRsp is accepted. The class also overrides isEncryptionExempt and supplies a default
 * result holding five fixed lessons.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.openReg.GetLessonReq;
import com.qualatec.thrift.openReg.GetLessonRsp;
import com.qualatec.thrift.openReg.SchoolLesson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class GetLessonRequest extends ApiRequest{
	public GetLessonRequest(Object... args) {
		super(args);
	}
	
	@Override
	public String getRequestName() {
		return GetLessonReq.class.getSimpleName();
	}

	@Override
	public ByteBuffer encodeBody(Object... args) {
		GetLessonReq req = new GetLessonReq();
		req.setSchoolId((Long) args[0]);
		return ThriftSerializer.serialize(req);
	}

	@Override
	public Class<? extends TBase> getResponseClass() {
		return GetLessonRsp.class;
	}

	@Override
	public boolean validateResponse(TBase result) {
		return result != null;
	}
	
	@Override
	public boolean isEncryptionExempt() {
        return false;
    }
	
	@Override
	public TBase getDefaultResult() {
		GetLessonRsp rsp = new GetLessonRsp();
		List<SchoolLesson> list = new ArrayList<SchoolLesson>();
		list.add(new SchoolLesson(1L,"数学"));
		list.add(new SchoolLesson(2L,"英语"));
		list.add(new SchoolLesson(3L,"语文"));
		list.add(new SchoolLesson(4L,"社会服务与社会实践（少先队）"));
		list.add(new SchoolLesson(5L,"体育"));

		rsp.schoolLessons = list;
		return rsp;
	}
	
}
