/*
 * Accepts a single client on port 60000 and then blocks on the latch until other threads count it
 * down. After that it reads newline-terminated JSON text, parses each line into a shared field
 * while holding the lock, and signals the condition so waiting threads can fetch it through
 * getJson. The loop stops when the client closes its side, and then the server socket is closed.
 */
package com.dalbenex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

// recv data from socket client, then handle it by the consumer

public class SocketServer extends Thread {
    private final String name;
    private Lock lock = null;
    private Condition condition = null;
    private CountDownLatch countDownLatch = null;

    Gson gson = new Gson();
    JsonObject msgFromSocket = new JsonObject();

    SocketServer(String name, Lock lock, Condition condition, CountDownLatch countDownLatch) {
        this.name = name;
        this.lock = lock;
        this.condition = condition;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void run() {
        try {
            // 开启socket服务，并监听端口，获取到客户端的连接
            ServerSocket server = new ServerSocket(60000);
            Log.log("SocketServer waiting for Client");
            Socket socket = server.accept();
            Log.log("SocketServer connected to Client");

            // socket输入流的包装类，为了调用readline方法
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            // Lines the client sends before the latch opens wait in the socket's input buffer and
            // are read once this returns.
            countDownLatch.await();

            // 用于接收的traffic数据
            String msgStr;

            Log.log("SocketServer waiting for msg");
            while ((msgStr = bufferedReader.readLine()) != null) {
                lock.lock();
                Log.log("SocketServer acquire the lock");

                // Each message replaces the previous one, so a consumer that misses a signal never
                // sees the earlier value.
                msgFromSocket = gson.fromJson(msgStr, JsonObject.class);
                Log.log("SocketServer recv msg：" + msgFromSocket.toString());

                // 通知消费者准备消费
                condition.signalAll();
                Log.log("SocketServer signalAll");

                // 必须现有锁的释放，之后消费者才能执行，并执行成功消费
                lock.unlock();
                Log.log("SocketServer release the lock");

                try {
                    // The pause gives signalled threads time to take the lock and read this
                    // message before the next one overwrites the field.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // readLine returns null once the client closes the connection, which ends the loop.
            server.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get traffic from socket
    public JsonObject getJson() {
        // Holds the last parsed message, or an empty object if no message has arrived yet.
        return msgFromSocket;
    }

    public String getSocketName() {
        return name;
    }
}
