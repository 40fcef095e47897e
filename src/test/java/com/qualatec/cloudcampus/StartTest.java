package com.qualatec.cloudcampus;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.qualatec.cloudcampus.ui.IntroduceActivity;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.NoLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start as a new user makes it: splash, the intro's pages, then the main screen logged out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserSwipesThroughTheIntroToTheLoggedOutMainScreen() {
        Activity front = ProgramLauncher.launch(null, 5);
        assertEquals(IntroduceActivity.class, front.getClass());
        front = ProgramLauncher.act(front, "swipe", 5);
        front = ProgramLauncher.act(front, "swipe", 5);
        front = ProgramLauncher.act(front, "click:" + front.getString(R.string.introduce_enter), 5);
        assertEquals(MainActivity.class, front.getClass());

        List<String> shown = ProgramLauncher.texts(front.getWindow().getDecorView());
        for (int title : new int[]{R.string.module_yxyuan, R.string.module_class, R.string.module_lesson, R.string.module_me}) {
            assertTrue(front.getString(title), shown.contains(front.getString(title)));
        }
        front = ProgramLauncher.act(front, "click:" + front.getString(R.string.module_yxyuan), 5);
        boolean homeShown = false;
        for (Fragment fragment : ((MainActivity) front).getSupportFragmentManager().getFragments()) {
            homeShown |= fragment instanceof NoLoginFragment && fragment.getUserVisibleHint();
        }
        assertTrue("the logged-out home is tab 0", homeShown);
    }
}
