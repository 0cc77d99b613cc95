/*
 * Lets callers log at warn level without waiting: addMessage puts a message on an unbounded queue,
 * and this thread writes the messages in order.
 */
package obvatia.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * Writes the queued messages to the log, one by one, until it is interrupted.
 */
public class MessageQueueThread extends Thread {
    private static final Logger log = Logger.getLogger(MessageQueueThread.class);
    private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    public MessageQueueThread() {
        super("MessageQueueThread");
        // As a daemon it does not hold the JVM open, so messages still queued at exit are lost.
        setDaemon(true);
    }

    public void addMessage(String message) {
        messages.add(message);
    }

    @Override
    public void run() {
        try {
            while (true) {
                log.warn(messages.take());
            }
        } catch (InterruptedException e) {
        }
    }
}
