package com.qualatec.cloudcampus.chat;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.ui.ChatActivity;
import com.qualatec.cloudcampus.module.chat.ui.ConversationsActivity;
import com.qualatec.cloudcampus.module.chat.ui.GroupChatInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: a teacher writes to a parent from the parent's card, the parent reads and answers it, and writes in the class group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void teacherAndParentChatAloneAndInTheClassGroup() {
        // the teacher opens the parent's card from the address book and 发消息 opens the chat with her
        Activity chat = ProgramLauncher.act(logInFromStart("teacher01", "teach123"),
                "click:通讯录,click:三年级一班,click:李明妈妈,click:发消息", 3);
        assertTrue(chat instanceof ChatActivity);
        assertTrue(texts(chat).contains("李明妈妈"));

        // blank text leaves 发送 hidden; text with an emoji from the panel is sent and shown
        chat = ProgramLauncher.act(chat, "type:edit_chat_text=   ", 1);
        assertFalse(shows(chat, R.id.tv_chat_send));
        chat = ProgramLauncher.act(chat, "type:edit_chat_text=明天见", 1);
        click(chat, R.id.imgView_chat_emojicon);
        GridView emojis = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.vPager_chat_emojicon)).getChildAt(0);
        ProgramLauncher.tap(emojis.getChildAt(0));
        String message = ((EditText) chat.findViewById(R.id.edit_chat_text)).getText().toString();
        assertTrue(message.startsWith("明天见") && message.length() > 3);
        chat = ProgramLauncher.act(chat, "click:发送", 2);
        assertTrue(texts(chat).contains(message));
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_chat_text)).getText().toString());

        // leaving the chat shows the conversations: hers with the message, and the class groups
        Activity list = ProgramLauncher.act(chat, "back", 3);
        assertTrue(list instanceof ConversationsActivity);
        assertTrue(texts(list).containsAll(List.of("李明妈妈", message, "三年级一班", "三年级二班")));

        // the parent, later on the same phone: the teacher's message, unread once
        Activity main = logInAs(openLogin(logOut(ProgramLauncher.act(list, "back", 3))), "parent01", "parent123");
        list = settle(ProgramLauncher.launch("yxy://conversation", 5), 6000);
        assertTrue(list instanceof ConversationsActivity);
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(List.of("王老师", message, "1", "三年级一班")));
        assertFalse(shown.contains("三年级二班"));

        // she reads and answers; the conversation is read and shows her answer
        chat = ProgramLauncher.act(list, "click:王老师", 3);
        assertTrue(texts(chat).containsAll(List.of("王老师", message)));
        list = ProgramLauncher.act(chat, "type:edit_chat_text=收到，谢谢,click:发送,back", 3);
        shown = texts(list);
        assertTrue(shown.contains("收到，谢谢"));
        assertFalse(shown.contains("1"));

        // the class group: her message, and the group's info with its teachers and parents
        chat = ProgramLauncher.act(list, "click:三年级一班,type:edit_chat_text=大家好,click:发送", 3);
        assertTrue(texts(chat).containsAll(List.of("三年级一班", "李明妈妈", "大家好")));
        Activity info = click(chat, R.id.titleBar_right_btn);
        assertTrue(info instanceof GroupChatInfoActivity);
        assertTrue(texts(info).containsAll(List.of("三年级一班", "4", "王老师", "张老师", "李明妈妈")));
        assertEquals(2, ((GridView) info.findViewById(R.id.group_chat_teacher_info_gridview)).getCount());
        assertEquals(1, ((GridView) info.findViewById(R.id.group_chat_parent_info_gridview)).getCount());
    }
}
