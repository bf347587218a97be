/*
 * Serializable copy job: the entry to copy and the folder it goes into.
 */
package info.qfm.tasks.copy;

import info.qfm.storage.FileInfo;

import java.io.Serializable;

public class TransferPair implements Serializable {

    public FileInfo source;
    public FileInfo target;
}
