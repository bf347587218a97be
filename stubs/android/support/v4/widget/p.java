package android.support.v4.widget;

/**
 * Stands for the support library's SwipeRefreshLayout.OnRefreshListener under its shrunk name,
 * with a() for onRefresh.
 */
public interface p extends SwipeRefreshLayout.OnRefreshListener {
  void a();

  @Override
  default void onRefresh() {
    a();
  }
}
