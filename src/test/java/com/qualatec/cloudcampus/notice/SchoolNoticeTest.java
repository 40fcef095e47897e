/*
 * Checks school notices from publishing to deletion across two logins against a fresh server with
 * two users marked as paid. staff01 is refused without a receiver, picks 王老师 and 三年级一班 in the
 * receiver chooser and publishes a notice that needs confirming. teacher01 confirms it, then
 * staff01 reads the feedback and deletes the notice. Each step hands its front Activity to the
 * next.
 */
package com.qualatec.cloudcampus.notice;

import android.app.Activity;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.module.notice.SchoolNoticeFeedbackActivity;
import com.qualatec.cloudcampus.module.notice.UnifiedNoticeListActivity;
import com.qualatec.cloudcampus.ui.common.ChooseTeacherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.ProgramLauncher.act;
import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: school staff publish a school notice to a teacher and a class, the teacher confirms it,
 * staff see who read and confirmed it and delete it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchoolNoticeTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        server.paid(20007); // notices are a paid service: the staff member and the teacher have paid
        server.paid(20001);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void staffPublishTeacherConfirmsStaffCheckAndDelete() {
        Activity list = act(logInFromStart("staff01", "staff123"), "click:学校通知", 3);
        assertTrue(list instanceof UnifiedNoticeListActivity);
        // The seeded school notice lists all its receivers joined by 、, classes before teachers.
        assertShown(list, t -> t.contains("12-01 00:00 发送给 三年级一班、三年级二班、王老师、张老师"));

        // no receiver chosen: refused; then a teacher and a class from the receiver chooser
        Activity publish = act(list, "click:发通知,type:screen_publish_content=周一升旗仪式请穿校服,click:发布", 2);
        assertToast("请选择老师");
        // The script opens the school, ticks a teacher, then drills into grade and class; the
        // chooser's summary must count one of each.
        Activity chooser = act(publish, "click:发送给,click:青山实验小学,click:王老师,click:选择班级,click:三年级,click:三年级一班", 2);
        assertTrue(chooser instanceof ChooseTeacherActivity);
        assertShown(chooser, t -> t.contains("1位老师，1个班级"));
        list = act(chooser, "click:完成,click:需要确认,click:发布", 3);
        // The new notice lists the class before the teacher, the same order as the seeded one.
        assertShown(list, t -> t.containsAll(List.of("周一升旗仪式请穿校服", "刚刚 发送给 三年级一班、王老师")));

        // the teacher, named and in the class, confirms it in the list
        Activity main = logInAs(openLogin(logOut(act(list, "back", 3))), "teacher01", "teach123");
        list = act(main, "click:通知", 3);
        // The count is 2 because the new notice joins the one teacher01 had left unconfirmed.
        assertShown(list, t -> t.containsAll(List.of("2条通知未确认", "周一升旗仪式请穿校服", "刘主任 发布于 刚刚")));
        list = act(list, "click:确认已读", 3);
        // Texts 3 and 4 must be the new notice and 已确认, so the notice is the first row and is
        // marked confirmed in place.
        assertShown(list, t -> List.of("周一升旗仪式请穿校服", "已确认").equals(t.subList(3, 5)));

        // staff see one of the four receivers confirmed, then delete the notice
        logOut(act(list, "back", 3));
        main = logIn(openLogin(ProgramLauncher.launch(null, 3)), "staff01", "staff123");
        Activity feedback = act(main, "click:学校通知,click:查看反馈", 3);
        assertTrue(feedback instanceof SchoolNoticeFeedbackActivity);
        // Four receivers in all, of whom only 王老师 confirmed, giving 1/4 read and 3/4 unread; the
        // message prints every text if the check fails.
        assertTrue(texts(feedback).toString(), texts(feedback).containsAll(List.of("1/4已读", "王老师", "3/4未读", "张老师", "李明妈妈")));
        // the school's address book (its teachers) is the staff's config: neither refused nor missing
        assertFalse(ShadowToast.showedToast("无效的数据包:GetAddressBookReq"));
        assertFalse(ShadowToast.showedToast("拉取不到配置信息，请重试"));
        // back returns to the list; 删除 asks for confirmation and 确定 gives it.
        list = clickInDialog(act(feedback, "back,click:删除", 3), "确定");
        assertShown(list, t -> !t.contains("周一升旗仪式请穿校服"));
    }
}
