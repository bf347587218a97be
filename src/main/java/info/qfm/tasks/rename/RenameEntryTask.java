package info.qfm.tasks.rename;

import android.content.Context;
import android.net.Uri;

import info.qfm.storage.StorageRegistry;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;
import info.qfm.tasks.create.UriPair;

import java.io.IOException;

public class RenameEntryTask extends BackgroundTask {

    @Override
    public void execute(Context context, TaskMessage taskMessage) throws IOException {
        // Payloads of any other type are ignored.
        if (taskMessage.payload instanceof RenameRequest) {
            RenameRequest request = (RenameRequest) taskMessage.payload;
            // The provider is chosen from the URI alone. An IOException from the rename
            // propagates, so no reply is sent.
            Uri renamedUri = StorageRegistry.forUri(request.uri).renameFile(request.uri, request.name);
            // The result is sent back to the caller's task id as a UriPair of the old and the new
            // URI.
            new TaskMessage().setTaskId(taskMessage.callerId).setPayload(new UriPair(request.uri, renamedUri)).send(context);
        }
    }
}
