package com.mivaro.cus;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** mvn -q test-compile exec:exec : starts the program (FirstScreen, under Robolectric) outside surefire. */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(FirstScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App started." : "App failed to start.");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
