package com.dordatec.hyiotapp.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;

/**
 * Thread that prints whatever arrives on the static socket shared with startDevice, until the peer
 * closes the stream and read returns -1; then the socket is closed.
 */
public class Client extends Thread {
    private static String host=System.getProperty("device.host", "192.168.11.38");
    private static int port=9001;
    static Socket socket;
    /**
     * Connection errors are swallowed, so socket keeps its previous value.
     */
    public Client() {
        try {
            socket=new Socket(host, port);

        } catch (Exception e) {
        }
    }

    public void run() {
        super.run();
        try {
            String str;
            InputStream input=socket.getInputStream();
            byte[] buffer=new byte[1024];
            int length=0;
            while ((length=input.read(buffer)) != -1) {
                str = new String(buffer,0,length);
                System.out.println(str);
            }

        } catch (Exception e) {
            System.out.println("socket连接断开！");
        }
        try {
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static  void startDevice(String operation,String deviceId){
        PrintWriter out = null;
        try {
            out = new PrintWriter(socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Command is sent as "operation,deviceId" with no line ending; flush pushes it out at once.
        out.write(operation+","+deviceId);
        out.flush();

        System.out.print(new Date());
    }

    public static void main(String[] args) throws IOException {

       new Client().start();
       Client.startDevice("开","24014201a4cf12e02850" );
    }
}
