package info.qfm.task;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A task that records each payload sent to it, on the sender's thread. */
public class Recorder extends BaseTask {
    /**
     * Not synchronized; read it only from the thread that sent the messages.
     */
    public final List<Object> payloads = new ArrayList<>();

    /**
     * Records in dispatch, on the sender's thread, so tests can read payloads right after send
     * without waiting.
     */
    @Override
    public void dispatch(Context context, TaskMessage message) {
        payloads.add(message.payload);
    }

    @Override
    public void execute(Context context, TaskMessage message) throws IOException {}
}
