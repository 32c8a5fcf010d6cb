package com.brinofen.doloton.host;

import com.brinofen.doloton.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: the app as a phone runs it, with the back-end stand-in on this
 * machine. It starts the LAUNCHER activity, then takes a person's input from standard input, one
 * command a line, printing the screen (and saving a PNG under target/screens/) after each. The
 * device's clock runs on with real time, between commands too, as a phone's does:
 * <pre>
 * tap ID [POSITION [CHILD_ID]]   touch ID X Y   touch X Y [X2 Y2]   drag ID DY
 * swipe ID up|down|left|right   type ID TEXT...   submit ID   leave ID   back   dialog positive|negative
 * grant   deny   start ACTIVITY [key=value...]   restart   time MS   show   quit
 * </pre>
 * Not named *Test: the test run leaves it out; `exec:exec@start` runs it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shot;

    @Test
    public void run() throws Exception {
        try (Host host = new Host()) {
            host.autoGrant = null;
            host.realTime = true;
            System.out.println("back-end stand-in on " + RuntimeEnvironment.getApplication().getString(R.string.base_url));
            host.launch();
            print(host);
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                try {
                    for (String read; (read = in.readLine()) != null; ) {
                        lines.add(read);
                    }
                } catch (IOException ignored) {
                    // the input ended
                }
                lines.add("quit");
            });
            reader.setDaemon(true);
            reader.start();
            System.out.print("> ");
            System.out.flush();
            while (true) {
                String line = lines.poll(50, TimeUnit.MILLISECONDS);
                List<String> words = line == null ? null : Arrays.asList(line.trim().split("\\s+"));
                if (words != null && words.get(0).equals("quit")) {
                    break;
                }
                try {
                    if (words == null) {
                        // no command yet: the device runs on, as a phone does while nobody touches it
                        host.settle();
                        continue;
                    }
                    run(host, words.get(0), words);
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e.getMessage());
                }
                print(host);
                System.out.print("> ");
                System.out.flush();
            }
        }
    }

    private static void run(Host host, String command, List<String> words) {
        switch (command) {
            case "tap":
                if (words.size() > 2) {
                    host.tap(words.get(1), Integer.parseInt(words.get(2)), words.size() > 3 ? words.get(3) : null);
                } else {
                    host.tap(words.get(1));
                }
                break;
            case "type":
                host.type(words.get(1), String.join(" ", words.subList(2, words.size())));
                break;
            case "submit":
                host.submit(words.get(1));
                break;
            case "swipe":
                host.swipe(words.get(1), words.get(2));
                break;
            case "leave":
                host.leave(words.get(1));
                break;
            case "drag":
                host.drag(words.get(1), Integer.parseInt(words.get(2)));
                break;
            case "back":
                host.back();
                break;
            case "dialog":
                host.dialogButton(words.size() > 1 ? words.get(1) : "positive");
                break;
            case "touch":
                if (!words.get(1).matches("[0-9.]+")) {
                    host.touch(words.get(1), Float.parseFloat(words.get(2)), Float.parseFloat(words.get(3)));
                    break;
                }
                float x = Float.parseFloat(words.get(1));
                float y = Float.parseFloat(words.get(2));
                host.touch(x, y, words.size() > 4 ? Float.parseFloat(words.get(3)) : x, words.size() > 4 ? Float.parseFloat(words.get(4)) : y);
                break;
            case "grant":
            case "deny":
                host.answerPermission(command.equals("grant"));
                host.settle();
                break;
            case "start":
                host.start(words.get(1), Host.extras(words.subList(2, words.size())));
                break;
            case "restart":
                host.restart();
                break;
            case "time":
                host.passTime(Long.parseLong(words.get(1)));
                break;
            case "show":
            case "":
                host.settle();
                break;
            default:
                System.out.println("! unknown command " + command);
        }
    }

    private void print(Host host) {
        for (String entry : host.log) {
            System.out.println("* " + entry);
        }
        host.log.clear();
        System.out.print(host.screen());
        String name = host.activity() == null ? "none" : host.activity().getClass().getSimpleName();
        File file = host.screenshot(new File(String.format("target/screens/%03d-%s.png", ++shot, name)));
        System.out.println("(screenshot " + file + ")");
    }
}
