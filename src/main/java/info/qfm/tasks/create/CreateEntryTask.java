/*
 * Creates a file or folder from a CreateDirRequest through the provider registered for the parent
 * Uri. It then sends a UriPair of parent and new child to the task whose id is the message's
 * callerId. Other payloads are ignored, and a failed creation throws before any reply is sent.
 */
package info.qfm.tasks.create;

import android.content.Context;
import android.net.Uri;

import info.qfm.storage.FileProperty;
import info.qfm.storage.StorageProvider;
import info.qfm.storage.StorageRegistry;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

import java.io.IOException;

public class CreateEntryTask extends BackgroundTask {

    @Override
    public void execute(Context context, TaskMessage taskMessage) throws IOException {
        if (taskMessage.payload instanceof CreateDirRequest) {
            CreateDirRequest createDirRequest = (CreateDirRequest) taskMessage.payload;
            StorageProvider storageProvider = StorageRegistry.forUri(createDirRequest.parent);
            // IS_DIR picks a directory; any other property set, including an empty one, yields a
            // plain file.
            if (createDirRequest.properties.contains(FileProperty.IS_DIR)) {
                Uri childUri = storageProvider.createDirectory(createDirRequest.parent, createDirRequest.name);
                UriPair pair = new UriPair(createDirRequest.parent, childUri);
                new TaskMessage().setTaskId(taskMessage.callerId).setPayload(pair).send(context);
            } else {
                Uri childUri = storageProvider.createFile(createDirRequest.parent, createDirRequest.name);
                UriPair pair = new UriPair(createDirRequest.parent, childUri);
                new TaskMessage().setTaskId(taskMessage.callerId).setPayload(pair).send(context);
            }
        }
    }
}
