/*
 * Runs the whole program once with standard output captured in a buffer, then checks that the
 * captured text holds two expected consumer log lines.
 */
package com.dalbenex;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MainTest {
    /**
     * Fails the test if main never returns.
     */
    @Test(timeout = 30000)
    public void consumerLogsBothMessagesOfTheClient() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // UTF-8 lets the full-width colon and Chinese text match the expected strings.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally keeps later output normal even if main throws.
            System.setOut(stdout);
        }
        String log = out.toString(StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Consumer consume msg：{\"name\":\"sampleuser\",\"age\":24,\"text\":\"37.1摄氏度，允许通行!\"}"));
        assertTrue(log, log.contains("Consumer consume msg：{\"name\":\"sampleuser\",\"age\":18,\"text\":\"未隔离，禁止通行!\"}"));
    }
}
