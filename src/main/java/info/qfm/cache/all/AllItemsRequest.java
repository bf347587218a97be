/*
 * Empty payload that asks AllItemsHandler for every provider's root items.
 */
package info.qfm.cache.all;

import java.io.Serializable;

public class AllItemsRequest implements Serializable {
}
