package com.dalbenex;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// start the socket server, the consumer and the socket client

public class Main {
    public static void main(String[] args) throws InterruptedException {
        Lock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        // A count of 1 matches the single consumer that counts down.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        SocketServer server = new SocketServer("SocketServer", lock, condition, countDownLatch);
        Consumer consumer = new Consumer("Consumer", lock, condition, countDownLatch, server);
        SocketClient client = new SocketClient("SocketClient");

        server.start();
        consumer.start();

        // let the server start listening before the client connects
        Thread.sleep(1000);
        client.start();

        // the server ends once the client has closed, then stop the consumer
        client.join();
        server.join();
        // The consumer loops until interrupted; without this its non-daemon thread keeps the JVM
        // running after main returns.
        consumer.interrupt();
    }
}
