/*
 * Checks the shared MessageController singleton by registering objects with @Subscribe methods,
 * posting events and comparing, in order, the strings their handlers log.
 */
package com.peldavio.tools.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Survey screens register themselves and receive the events that the survey model posts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageControllerTest {

    static class Deleted extends MessageEvent<String> {
        Deleted(String id) {
            super(id);
        }
    }

    static class Screen {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onDeleted(Deleted event) {
            got.add("screen:" + event.getData());
        }

        public void notSubscribed(Deleted event) {
            got.add("wrong");
        }
    }

    /**
     * Overrides the subscribed handler and adds a private handler for a plain String, showing that
     * an override replaces its parent's handler and that private methods and non-MessageEvent
     * types are delivered too.
     */
    static class ListScreen extends Screen {
        @Subscribe
        @Override
        public void onDeleted(Deleted event) {
            got.add("list:" + event.getData());
        }

        @Subscribe
        private void onText(String text) {
            got.add("text:" + text);
        }
    }

    @Test
    public void subscribedMethodsOfTheClassAndItsParentsGetEachEventOnce() {
        ListScreen screen = new ListScreen();
        MessageController.getInstance().register(screen);

        MessageController.getInstance().post(new Deleted("c1"));
        MessageController.getInstance().post("hi");

        // The list holds only "list:c1" and not also "screen:c1": the overriding handler runs
        // once, in place of the parent's version.
        assertEquals(List.of("list:c1", "text:hi"), screen.got);
        // The singleton outlives this test, so the screen is removed to keep it from receiving
        // events posted by later tests.
        MessageController.getInstance().unregister(screen);
    }

    @Test
    public void anUnregisteredScreenGetsNoMoreEvents() {
        Screen screen = new Screen();
        MessageController.getInstance().register(screen);
        MessageController.getInstance().unregister(screen);

        MessageController.getInstance().post(new Deleted("c2"));

        assertEquals(List.of(), screen.got);
    }
}
