/*
 * Checks a teacher's credits in Robolectric, against a StandinServer started and stopped around
 * the test. The card reached from the me tab shows the credit and its history, and its 兑换 button
 * opens the exchange's web page. ExchangeActivity is then started directly with the credit passed
 * in, and spends it. Reopening the card proves the spending reached the server.
 */
package com.qualatec.cloudcampus.me;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.garden.PointCardActivity;
import com.qualatec.cloudcampus.ui.me.ExchangeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: a teacher's credits. The me tab's 积分 shows the credit and its history and opens the
 * exchange's web page; exchanging credits for money (ExchangeActivity, which nothing in this
 * version opens) spends them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTest {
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
    public void creditsShowAndExchange() {
        Activity main = ProgramLauncher.act(logInFromStart("teacher01", "teach123"), "click:我", 3);
        Activity card = ProgramLauncher.act(main, "click:积分", 5);
        assertTrue(card instanceof PointCardActivity);
        // Positions 2 to 9 of the shown texts must be the credit, the 兑换 button, then each history
        // entry's name, time and change, newest first.
        assertShown(card, t -> List.of("620", "兑换", "发布通知", "2026-01-12 09:10", "+3", "布置作业", "2026-01-09 16:00", "+5").equals(t.subList(2, 10)));
        // the credit covers an exchange: its button opens the exchange's page
        Activity web = ProgramLauncher.act(card, "click:兑换", 3);
        assertTrue(web instanceof WebActivity);
        // The page comes from the server's own URL plus exchange.html, passed in the Intent's URL
        // extra.
        assertEquals(server.getUrl() + "exchange.html", web.getIntent().getStringExtra("URL"));
        card = ProgramLauncher.act(web, "back", 2);

        // The credit goes in under POINT_CARD_OF_COUNT as a long, 620.
        Intent intent = new Intent(card, ExchangeActivity.class).putExtra(PointCardActivity.POINT_CARD_OF_COUNT, 620L);
        Activity exchange = settle(Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get(), 2000);
        // 620 credits allow 50; after exchanging, 120 are left, so 500 were spent for 50 and the
        // rest allows 0.
        assertShown(exchange, t -> t.contains("可兑换50元"));
        exchange = ProgramLauncher.act(exchange, "click:兑换", 3);
        assertTrue(dialogs().contains("兑换成功"));
        assertShown(exchange, t -> t.containsAll(List.of("120", "可兑换0元")));
        // With nothing left to exchange, the button is disabled.
        assertFalse(exchange.findViewById(R.id.btn_exchange).isEnabled());

        // the card shows what was spent, and no exchange for the rest
        card = ProgramLauncher.act(ProgramLauncher.act(card, "back", 2), "click:积分", 5);
        List<String> shown = texts(card);
        assertEquals(List.of("120", "兑换50元"), shown.subList(2, 4));
        // The new entry at position 5 shows the 500 spent; with 120 the card no longer offers 兑换.
        assertEquals("-500", shown.get(5));
        assertFalse(shown.contains("兑换"));
    }
}
