/*
 * Runs in its own thread, connects to port 60000 on the local machine and writes two JSON objects,
 * one per line, waiting ten seconds after the first and two seconds after the second before
 * closing the connection.
 */
package com.dalbenex;

import com.google.gson.JsonObject;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.Socket;

// send data to socket server

public class SocketClient extends Thread {
    private final String name;

    // constructor
    SocketClient(String name) {
        this.name = name;
    }

    @Override
    public void run() {
        try {
            Socket client = new Socket("127.0.0.1", 60000);

            // send data
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(client.getOutputStream()));
            JsonObject msg = new JsonObject();

            // send 1st msg
            msg.addProperty("name", "sampleuser");
            msg.addProperty("age", 24);
            msg.addProperty("text", "37.1摄氏度，允许通行!");
            bufferedWriter.write(msg.toString());
            // The newline ends each message, so a reader using readLine gets one JSON object per
            // line.
            bufferedWriter.write("\n");
            // Without the flush the text stays in the writer's buffer and the server would not
            // receive it yet.
            bufferedWriter.flush();
            Log.log("SocketClient send msg：" + msg.toString());
            Thread.sleep(10000);

            // send 2nd msg
            msg.addProperty("name", "sampleuser");
            msg.addProperty("age", 18);
            msg.addProperty("text", "未隔离，禁止通行!");

            bufferedWriter.write(msg.toString());
            bufferedWriter.write("\n");
            bufferedWriter.flush();
            Log.log("SocketClient send msg：" + msg.toString());
            Thread.sleep(2000);

            client.close();
            Log.log("SocketClient closed");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSocketName() {
        return name;
    }
}
