package com.dalbenex;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

// consume the msg that the socket server recv

public class Consumer extends Thread {
    private final String name;
    private Lock lock = null;
    private Condition condition = null;
    private CountDownLatch countDownLatch = null;
    private SocketServer server = null;

    Consumer(String name, Lock lock, Condition condition, CountDownLatch countDownLatch, SocketServer server) {
        this.name = name;
        this.lock = lock;
        this.condition = condition;
        this.countDownLatch = countDownLatch;
        this.server = server;
    }

    @Override
    public void run() {
        // Counting down while holding the lock means a thread that must take the same lock to
        // signal cannot signal until await releases it, so no signal is lost.
        lock.lock();
        try {
            // tell the server the consumer is ready, it starts reading msg
            countDownLatch.countDown();

            while (true) {
                // release the lock and wait for the signal of the server
                condition.await();
                Log.log(name + " consume msg：" + server.getJson().toString());
            }
        } catch (InterruptedException e) {
            // interrupted: stop consuming
        } finally {
            // await reacquires the lock even when it throws, so this unlock always pairs with the
            // lock above.
            lock.unlock();
        }
    }
}
