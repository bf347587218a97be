/*
 * A Serializable class with no fields; its instances carry no data.
 */
package info.qfm.progress;

import java.io.Serializable;

public class EmptyRecord implements Serializable{
}
