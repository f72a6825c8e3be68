/*
 * Wraps a command byte and a payload in a DataInputStream and dispatches on the command.
 * readMessage handles command 44 only: it reads an int and a UTF string in that order and passes
 * the string to Main.gI().charChat. Other commands are ignored, and read errors are swallowed.
 */
package plugin;

import weldadex.Main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class Message {

    private DataInputStream dis;

    /**
     * Overwritten by every two-argument constructor call, so it holds the most recent command.
     */
    public static byte cmd;

    public byte command;

    public Message() {
    }

    public Message(byte cm, byte[] data) {
        cmd = cm;
        this.command = cm;
        this.dis = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataInputStream reader() {
        return this.dis;
    }

    public static void readMessage(byte cmd, byte[] data) {
       try {
            Message msg = new Message(cmd, data);
            switch (cmd) {
                case 44:
                    int playerId = msg.reader().readInt();
                    String text = msg.reader().readUTF();
                    Main.gI().charChat(text);
                    break;
            } 

       } catch (Exception e) {
       }
    }
}
