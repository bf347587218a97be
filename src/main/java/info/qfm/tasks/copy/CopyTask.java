/*
 * Copies a source entry into a target folder as a background task, handling one TransferPair per
 * message on a thread pool. A file is copied by creating a same-named file in the target and
 * streaming the bytes across. A folder is copied by creating a same-named folder and sending one
 * new message per child, so a tree is walked one level per message. Each side's provider comes
 * from the registry, so source and target may be on different storages.
 */
package info.qfm.tasks.copy;

import android.content.Context;
import android.net.Uri;

import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;
import info.qfm.storage.IoUtils;
import info.qfm.storage.StorageProvider;
import info.qfm.storage.StorageRegistry;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskExecutors;
import info.qfm.task.TaskMessage;
import info.qfm.task.TaskRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;

public class CopyTask extends BackgroundTask {

    private final ThreadPoolExecutor executor = TaskExecutors.newExecutor(8, Thread.NORM_PRIORITY);

    @Override
    public void dispatch(Context context, TaskMessage taskMessage) {
        // Each message is wrapped in a TaskRunnable and submitted to this task's own pool.
        executor.submit(new TaskRunnable(context, this, taskMessage));
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) throws IOException {
        // Messages whose payload is not a TransferPair are ignored.
        if (taskMessage.payload instanceof TransferPair) {
            TransferPair transferPair = (TransferPair) taskMessage.payload;
            if (FileDisplayUtils.isDirectory(transferPair.source))
                enqueueChildren(context, transferPair);
            else
                copyEntry(context, transferPair);
        }
    }

    private void enqueueChildren(Context context, TransferPair transferPair) throws IOException {
        FileInfo source = transferPair.source;
        FileInfo target = transferPair.target;
        StorageProvider targetStorageProvider = StorageRegistry.forFileInfo(target);

        // With the local provider, an existing folder of this name makes createDirectory throw,
        // and no child messages are sent.
        Uri newTargetUri = targetStorageProvider.createDirectory(target.uri, source.name);
        FileInfo newTargetFileInfo = targetStorageProvider.getFileInfo(newTargetUri);
        StorageProvider sourceStorageProvider = StorageRegistry.forFileInfo(source);
        Collection<FileInfo> children = sourceStorageProvider.listFiles(source.uri);
        for (FileInfo childEntry : children) {
            TransferPair newTransferPair = new TransferPair();
            newTransferPair.source = childEntry;
            newTransferPair.target = newTargetFileInfo;
            new TaskMessage().setTaskIdFrom(this).setPayload(newTransferPair).send(context);
        }

    }

    private void copyEntry(Context context, TransferPair transferPair) throws IOException {
        FileInfo source = transferPair.source;
        FileInfo target = transferPair.target;

        StorageProvider targetStorageProvider = StorageRegistry.forFileInfo(target);
        StorageProvider sourceStorageProvider = StorageRegistry.forFileInfo(source);
        // The target file is created before any byte is read; with the local provider, an existing
        // file of that name throws here.
        Uri targetUri = targetStorageProvider.createFile(target.uri, source.name);

        InputStream  is = sourceStorageProvider.openInputStream(source.uri);
        OutputStream os = targetStorageProvider.openOutputStream(targetUri);

        IoUtils.copy(is, os);
    }

}
