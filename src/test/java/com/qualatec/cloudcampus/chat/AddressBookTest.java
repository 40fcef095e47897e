package com.qualatec.cloudcampus.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.profile.UserProfileActivity;
import com.qualatec.cloudcampus.ui.address.AddressHomeActivity;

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

/** Job: the address book's classes and members, a member's card, calling from it, and today's calls under 最近通话. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressBookTest {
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
    public void teacherCallsAParentFromHerCardAndParentsSeeNoPhones() {
        // the teacher's classes; no calls yet
        Activity book = ProgramLauncher.act(logInFromStart("teacher01", "teach123"), "click:通讯录", 3);
        assertTrue(book instanceof AddressHomeActivity);
        assertShown(book, t -> t.containsAll(List.of("通讯录", "最近通话", "三年级一班", "三年级二班")));
        assertShown(book, t -> !t.contains("李明妈妈"));
        // the tab strip, drawn as its screen draws it, marks the shown tab with its green line
        View tabs = book.findViewById(R.id.indicator);
        View page = (View) tabs.getParent();
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        assertEquals(0xFF39B54A, drawn.getPixel(tabs.getLeft() + 5, tabs.getBottom() - 1));

        // a class's members in pinyin order under their initials, each with a phone button
        Activity members = ProgramLauncher.act(book, "click:三年级一班", 3);
        List<String> shown = texts(members);
        assertEquals(List.of("L", "李明", "李明妈妈", "Z", "张老师"), shown.subList(shown.indexOf("L"), shown.indexOf("张老师") + 1));
        assertTrue(shows(members, R.id.item_address_list_phone_icon));

        // her card: school and class, phone; 打电话 hands the number to the dialer
        Activity card = ProgramLauncher.act(members, "click:李明妈妈", 3);
        assertTrue(card instanceof UserProfileActivity);
        assertShown(card, t -> t.containsAll(List.of("李明妈妈", "青山实验小学 三年级一班", "13900000001", "打电话", "发消息")));
        ProgramLauncher.act(card, "click:打电话", 2);
        Intent dial = ProgramLauncher.handedOut.get(ProgramLauncher.handedOut.size() - 1);
        assertEquals("tel:13900000001", dial.getDataString());

        // back to the main screen and into the address book again: the call is under 最近通话
        book = ProgramLauncher.act(card, "back,back,back,click:通讯录", 3);
        assertTrue(book instanceof AddressHomeActivity);
        book = ProgramLauncher.act(book, "swipe", 2);
        assertShown(book, t -> t.containsAll(List.of("李明妈妈", "刚刚")));

        // a parent sees no phone buttons in the list, and a student's card has no 打电话; nor her calls the teacher's
        Activity main = logInAs(openLogin(logOut(ProgramLauncher.act(book, "back", 3))), "parent01", "parent123");
        book = ProgramLauncher.act(main, "click:通讯录", 3);
        assertShown(book, t -> !t.contains("刚刚"));
        members = ProgramLauncher.act(book, "click:三年级一班", 3);
        assertShown(members, t -> t.containsAll(List.of("王老师", "张老师", "李明")));
        assertFalse(shows(members, R.id.item_address_list_phone_icon));
        card = ProgramLauncher.act(members, "click:李明", 3);
        assertShown(card, t -> t.containsAll(List.of("李明", "发消息")));
        assertShown(card, t -> !t.contains("打电话"));
    }
}
